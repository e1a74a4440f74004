/*
 * Fans one handle call out to a list of menu listeners. The list holds a single MenuItemListener
 * when the config reports enabled, and is empty otherwise.
 */
package app.annotations;

import android.content.Context;

import java.util.ArrayList;

public final class CompositeMenuListener implements MenuListener {
    public final ArrayList menuListeners;

    public CompositeMenuListener(Context context, MenuConfig config) {
        this.menuListeners = new ArrayList();
        if (config.isEnabled()) {
            this.menuListeners.add(new MenuItemListener(context, config));
        }
    }

    @Override
    public final void handle(app.events.ResultSink widget) {
        ArrayList menuListeners = this.menuListeners;
        // Listeners run in insertion order, and with an empty list handle does nothing.
        for (MenuListener next : (ArrayList<MenuListener>) menuListeners) {
            next.handle(widget);
        }
    }
}
