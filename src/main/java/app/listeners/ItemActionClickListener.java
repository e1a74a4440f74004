package app.listeners;

import android.view.View;

import api.request.Badge2;
import app.adapters.BadgesAdapter;
import app.adapters.SettingsAdapter;
import app.adapters.SettingsNavigation;

/**
 * A row's click handed to its list's listener. Kind 3 is a badge of the badges list
 * (onItemSelected with the badge); any other kind is a child row of the settings list
 * (onSettingClick with the row's setting id).
 */
public final class ItemActionClickListener implements View.OnClickListener {
    public final Object adapter;
    public final Object item;
    public final int kind;

    public ItemActionClickListener(Object adapter, Object item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 3:
                ((BadgesAdapter) this.adapter).listener.onItemSelected((Badge2) this.item);
                return;
            default:
                ((SettingsAdapter) this.adapter).listener.onSettingClick(((SettingsNavigation) this.item).settingsChild.id);
        }
    }
}
