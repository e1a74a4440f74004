/*
 * Bridges page selection callbacks to a bottom navigation bar. It keeps the bar's selected
 * position in step and reports item ids to the bar's nav-select listener when one is set.
 */
package app.model;

import caldabex.reflex.widget.BottomNavBar;

public final class BottomNavClickHandler implements SelectionListener {
    public final BottomNavBar bar;

    @Override
    public final void onPageSelected(int index) {
        // Reports the id stored on the item at index, not the index itself, and sends nothing when
        // no listener is set.
        IndexListener navSelectListener = bar.getNavSelectListener();
        if (navSelectListener != null) {
            navSelectListener.onNavSelected(bar.items.get(index).id);
        }
    }

    @Override
    public final void onPageUnselected(int index) {
        // Example: with position 2 selected, a callback for 2 sets -1 and reports -1, while a
        // callback for 3 selects 3 and reports item 3's id.
        if (bar.getSelectedPosition() == index) {
            // Tapping the selected item again clears the selection
            bar.setSelectedPosition(-1);
            IndexListener navSelectListener = bar.getNavSelectListener();
            if (navSelectListener != null) {
                navSelectListener.onNavSelected(-1);
            }
        } else {
            bar.setSelectedPosition(index);
            IndexListener navSelectListener = bar.getNavSelectListener();
            if (navSelectListener != null) {
                navSelectListener.onNavSelected(bar.items.get(index).id);
            }
        }
    }

    public BottomNavClickHandler(BottomNavBar bar) {
        this.bar = bar;
    }
}
