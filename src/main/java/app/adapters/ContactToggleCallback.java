/*
 * Handles a tap on one phone number row inside a contact card. It toggles that number's tick
 * through the adapter, keeps the adapter's selected count in step and reports the new count to the
 * adapter's listener. Once the count has reached the adapter's configured maximum, a new selection
 * is refused with a short toast.
 */
package app.adapters;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.ContactNumberView;
import app.dashboard.UpdateCallback;

import kotlin.jvm.internal.Intrinsics;

import app.ui.BindingViewHolder;

public final class ContactToggleCallback implements UpdateCallback {
    public final ContactsAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int numberIndex;
    public final ContactNumberView numberView;

    public ContactToggleCallback(ContactNumberView numberView, ContactsAdapter contactsAdapter, RecyclerView.ViewHolder holder, int numberIndex) {
        this.numberView = numberView;
        this.adapter = contactsAdapter;
        this.holder = holder;
        this.numberIndex = numberIndex;
    }

    @Override
    public final void onUpdate() {
        if (this.numberView.getTickVisibility() == View.VISIBLE) {
            ContactsAdapter contactsAdapter = this.adapter;
            // The contact is looked up from the holder's current adapter position at tap time, not
            // the bind-time position, so the holder must be a BindingViewHolder still attached to
            // this adapter.
            Object obj = contactsAdapter.displayList.get(((BindingViewHolder) this.holder).getAbsoluteAdapterPosition());
            Intrinsics.checkNotNullExpressionValue(obj, "contactsDisplayList[hold\u2026.absoluteAdapterPosition]");
            contactsAdapter.setContactChecked((Contact) obj, this.numberIndex, false);
            this.adapter.selectedCount--;
        } else {
            ContactsAdapter contactsAdapter3 = this.adapter;
            if (contactsAdapter3.selectedCount >= contactsAdapter3.maxSelectable) {
                Toast.makeText(contactsAdapter3.context, "Maximum contacts selection reached", Toast.LENGTH_SHORT).show();
                // Returning here skips the count change and the listener call, so a refused tap
                // leaves all state unchanged.
                return;
            }
            ContactsAdapter contactsAdapter4 = this.adapter;
            Object obj2 = contactsAdapter4.displayList.get(((BindingViewHolder) this.holder).getAbsoluteAdapterPosition());
            Intrinsics.checkNotNullExpressionValue(obj2, "contactsDisplayList[hold\u2026.absoluteAdapterPosition]");
            contactsAdapter4.setContactChecked((Contact) obj2, this.numberIndex, true);
            this.adapter.selectedCount++;
        }
        this.adapter.listener.onPositionSelected(this.adapter.selectedCount);
    }
}
