/*
 * Click listener tied to one navigation item at a fixed position; every click, whatever that
 * position, calls the owner's handleIconClick.
 */
package app.model;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final int position;
    public final TopNavigationItem owner;

    public ActionClickListener(TopNavigationItem owner, int position) {
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Cases 0, 1 and any other value all make the same call.
        switch (position) {
            case 0:
                owner.handleIconClick();
                return;
            case 1:
                owner.handleIconClick();
                return;
            default:
                owner.handleIconClick();
                return;
        }
    }
}
