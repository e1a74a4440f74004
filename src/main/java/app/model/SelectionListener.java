package app.model;

/**
 * A listener notified when pages are selected or unselected.
 */
public interface SelectionListener {

    /**
     * @param page the index of the selected page
     */
    void onPageSelected(int page);

    /**
     * @param page the index of the unselected page
     */
    void onPageUnselected(int page);

}
