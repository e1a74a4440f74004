package caldabex.reflex.touchhelper;

/**
 * A row holder that changes its look while it is dragged or swiped.
 */
public interface ItemTouchHelperViewHolder {
    void onItemSelected();

    void onItemClear();
}
