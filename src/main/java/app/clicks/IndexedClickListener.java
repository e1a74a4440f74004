package app.clicks;

import android.view.View;

import app.settings.AlarmListAdapter;
import app.settings.AlarmModel;

/**
 * A click handler picked by index, holding its owner and the item it acts on. 11: an alarm row of
 * AlarmListAdapter, which hands the row's alarm to the adapter's listener as selected (the alarm
 * dialog opens its editor). Other indexes do nothing.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object item;
    public final int index;

    public IndexedClickListener(Object owner, Object item, int index) {
        this.owner = owner;
        this.item = item;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (this.index == 11) {
            ((AlarmListAdapter) this.owner).listener.onSelect((AlarmModel) this.item);
        }
    }
}
