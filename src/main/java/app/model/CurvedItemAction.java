/*
 * Click action for a curved navigation item. It ignores disabled items and fires the reselect
 * action when the item is already selected. Unless the owner's enabledCell flag is set, it then
 * notifies the listener, selects the cell passing true, and runs the click action.
 */
package app.model;

import caldabex.reflex.widget.CurvedTopNavigationView;

import java.util.Objects;

public final class CurvedItemAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final CurvedTopNavigationView.Model item;
    public final CurvedTopNavigationView navView;
    public final TopNavigationItem owner;

    public CurvedItemAction(
        CurvedTopNavigationView.Model item,
        CurvedTopNavigationView navView,
        TopNavigationItem owner
    ) {
        super(0);
        this.item = item;
        this.navView = navView;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        if (!item.enabled) {
            return kotlin.Unit.INSTANCE;
        }

        // This check runs before the branch below, so a reselected item still goes through the
        // listener, selection and click steps when enabledCell is false.
        if (navView.selectedId == item.id) {
            navView.reselectAction.invoke(item);
        }

        if (!owner.enabledCell) {
            CurvedTopNavigationView.Listener listener = navView.getListener();
            if (listener != null) {
                listener.onItemSelected(item);
            }
            navView.selectCell(item.id, true);
            navView.clickAction.invoke(item);
        } else {
            // With enabledCell set, the only step is a null check on navView, and the selection
            // does not change.
            Objects.requireNonNull(navView);
        }

        return kotlin.Unit.INSTANCE;
    }
}
