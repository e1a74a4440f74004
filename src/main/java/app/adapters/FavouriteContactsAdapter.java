/*
 * Backs a reorderable, swipe-to-delete list of favourite contacts. A drag move swaps the two
 * entries, gives both their new positions and reports the move to the callback; a dismissal
 * removes the entry from the list. normalizeContacts renumbers every entry by its position and
 * strips each phone number down to digits and '+', returning the contacts in their current order.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;

import app.databinding.SwipeItemBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import listeners.SwipeClickListener;

import app.sync2.AppHelpersKt;

import titan.commons.FavouriteContact;

import touch.ItemTouchCallback;

import app.ui.BindingViewHolder;

public final class FavouriteContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchCallback {
    public final ArrayList<FavouriteContact> contacts;
    public final Callback listener;

    public FavouriteContactsAdapter(ArrayList<FavouriteContact> arrayList, Callback callback) {
        this.contacts = arrayList;
        this.listener = callback;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Each of the two entries gets its new 1-based position before the swap; for example,
        // moving 0 to 1 gives the first entry order 2 and the second order 1. Only these two
        // entries are renumbered, so a move across more than one row is a swap, not a shift.
        this.contacts.get(fromPosition).setListOrder(toPosition + 1);
        this.contacts.get(toPosition).setListOrder(fromPosition + 1);
        Collections.swap(this.contacts, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        this.listener.onComplete();
    }

    @Override
    public void onItemDismiss(int position) {
        // Removal leaves the listOrder of the remaining entries unchanged and does not call the
        // callback.
        this.contacts.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Nothing happens when a drag or swipe ends, since each move has already been reported.
     */
    @Override
    public void onClearView() {
    }

    @Override
    public int getItemCount() {
        return this.contacts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding viewDataBinding = ViewBindingInflater.inflate(parent, "parent", R.layout.item_favourite_contact, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "viewDataBinding");
        return new BindingViewHolder(viewDataBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SwipeItemBinding binding = (SwipeItemBinding) ((BindingViewHolder) holder).getBinding();
        Object obj = this.contacts.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "dataList[position]");
        FavouriteContact contact = (FavouriteContact) obj;
        binding.titleView.setText(contact.getName());
        binding.messageView.setText(contact.getNumber());
        binding.swipeLayout.setOnSwipeItemClickListener(new SwipeClickListener(this, holder, 5));
    }

    /**
     * Mutates each contact in place, setting a 0-based listOrder (unlike the 1-based values from
     * onItemMove) and replacing the number, and returns the same objects in a new list in the same
     * order.
     */
    public final List<FavouriteContact> normalizeContacts() {
        ArrayList<FavouriteContact> result = new ArrayList<>();
        Iterator<FavouriteContact> iterator = this.contacts.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            FavouriteContact contact = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            contact.setListOrder(index);
            String number = contact.getNumber();
            int flags = 0;
            // A null number becomes the empty string rather than staying null.
            String cleanedNumber = "";
            if (number != null) {
                // Drop invisible characters first, then keep only digits and '+'
                Pattern pattern = Pattern.compile("[^+\\p{L}\\p{N}\\p{P}\\p{Sc}\\p{Z}]");
                Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
                String printableNumber = pattern.matcher(number).replaceAll("");
                Intrinsics.checkNotNullExpressionValue(printableNumber, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                Pattern digitsPattern = Pattern.compile("[^+\\d]");
                Intrinsics.checkNotNullExpressionValue(digitsPattern, "compile(pattern)");
                // For example, "+1 (555) 010-2030" passes the first step unchanged and becomes
                // "+15550102030" here.
                cleanedNumber = digitsPattern.matcher(printableNumber).replaceAll("");
                Intrinsics.checkNotNullExpressionValue(cleanedNumber, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
            }
            contact.setNumber(cleanedNumber);
            result.add(contact);
            index = nextIndex;
        }
        return result;
    }
}
