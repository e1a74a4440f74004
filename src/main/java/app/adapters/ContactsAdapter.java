/*
 * Lists phone contacts in a RecyclerView, with one card per entry of displayList. A header entry
 * shows only its name; any other entry shows a picture or a coloured initial plus one tappable row
 * per phone number. Selections are kept as (contact index, number index) pairs in selectedPairs
 * and counted in selectedCount. The constructor seeds them from numbers already ticked on contacts
 * with a positive listOrder, and ContactToggleCallback changes them through setContactChecked,
 * with each change reported to the listener. Two helpers scale a bitmap and save it as a PNG in
 * app-private storage.
 */
package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.titan.smartworld.R;

import app.dashboard.ContactNumberView;

import app.dashboard.data.ReflexPreferences;

import app.databinding.ProfileHeaderBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.ui.BindingViewHolder;

public final class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Source list; the first number of each selectedPairs entry is an index into this list, found
     * with indexOf.
     */
    public final ArrayList<Contact> contacts;
    public final Context context;
    /**
     * Starts as a copy of contacts holding the same Contact objects; it backs the rows and their
     * adapter positions.
     */
    public final ArrayList<Contact> displayList;
    public final OnItemPositionListener listener;
    /**
     * Upper bound on selectedCount, read once from the favourite-contacts config;
     * ContactToggleCallback refuses new ticks at or above it.
     */
    public final int maxSelectable;
    public int selectedCount;
    /**
     * Each pair is (index in contacts, index in that contact's numbersList) for one ticked number.
     */
    public ArrayList<Pair<Integer, Integer>> selectedPairs;

    public ContactsAdapter(Context context, ArrayList<Contact> contacts, OnItemPositionListener listener) {
        this.context = context;
        this.contacts = contacts;
        this.listener = listener;
        this.selectedPairs = new ArrayList<>();
        this.displayList = new ArrayList<>();
        this.maxSelectable = ReflexPreferences.INSTANCE.getFavouriteContactsConfig().getCount();
        this.displayList.addAll(contacts);
        // Restore the numbers already saved as favourites, in their saved order
        ArrayList<Contact> orderedContacts = new ArrayList<>();
        for (Contact contact : contacts) {
            if (contact.listOrder > 0) {
                orderedContacts.add(contact);
            }
        }
        List<Contact> sortedContacts = CollectionsKt.sortedWith(orderedContacts, new ContactOrderComparator<>());
        for (Contact contact : sortedContacts) {
            int index = 0;
            for (Pair<String, Boolean> number : contact.numbersList) {
                int nextIndex = index + 1;
                // Guards the running index against int overflow, which can only happen after more
                // than Integer.MAX_VALUE numbers.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // Example: a contact with listOrder 1 at contacts index 3 whose numbers are [(x,
                // false), (y, true)] adds the pair (3, 1). Contacts with listOrder 0 or less are
                // skipped even when a number is ticked.
                if (number.getSecond()) {
                    this.selectedPairs.add(new Pair<>(Integer.valueOf(this.contacts.indexOf(contact)), Integer.valueOf(index)));
                }
                index = nextIndex;
            }
        }
        // The count starts at the number of restored pairs and is reported once, so the listener
        // sees the initial count during construction.
        this.listener.onPositionSelected(this.selectedCount = this.selectedPairs.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding viewDataBinding = ViewBindingInflater.inflate(parent, "parent", R.layout.item_all_contacts, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "viewDataBinding");
        return new BindingViewHolder(viewDataBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder viewHolder = (BindingViewHolder) holder;
        ProfileHeaderBinding binding = (ProfileHeaderBinding) viewHolder.getBinding();
        Object obj = this.displayList.get(viewHolder.getAbsoluteAdapterPosition());
        Intrinsics.checkNotNullExpressionValue(obj, "contactsDisplayList[hold\u2026.absoluteAdapterPosition]");
        Contact contact = (Contact) obj;
        ViewGroup layoutContainer = binding.llContactViews;
        Intrinsics.checkNotNullExpressionValue(layoutContainer, "binding.llContactViews");
        // Visibility values are Android View constants: 0 is visible, 4 is invisible but keeps its
        // space, and 8 is gone.
        if (contact.isHeader) {
            binding.headerText.setVisibility(0);
            binding.contentLayout.setVisibility(8);
            binding.headerText.setText(contact.name);
        } else {
            binding.headerText.setVisibility(8);
            binding.contentLayout.setVisibility(0);
            binding.nameText.setText(contact.name);
            // Glide loads the picture with a default placeholder; without a picture, the
            // upper-cased initial is shown on a background tinted with the contact's colour
            // resource.
            if (contact.contactPicture != null) {
                binding.avatarView.setVisibility(0);
                binding.subtitleText.setVisibility(8);
                RequestManager requestManager = Glide.with(this.context);
                Uri picture = contact.contactPicture;
                ((RequestBuilder) requestManager.asDrawable().load(picture).placeholder(R.drawable.default_profile_picture)).into(binding.avatarView);
            } else {
                binding.avatarView.setVisibility(8);
                binding.subtitleText.setVisibility(0);
                TextView textView = binding.subtitleText;
                String initial = contact.initial().toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(initial, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                textView.setText(initial);
                binding.subtitleText.setBackgroundTintList(ColorStateList.valueOf(this.context.getColor(contact.color)));
            }
            // A rebind of the same holder, for example after notifyItemChanged, would otherwise
            // stack a second set of number rows.
            layoutContainer.removeAllViews();
            if (contact.numbersList.size() > 0) {
                int index = 0;
                for (Pair<String, Boolean> number : contact.numbersList) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    ContactNumberView numberView = new ContactNumberView(this.context);
                    layoutContainer.addView(numberView);
                    // A single number hides all three connector parts. With several numbers, the
                    // first shows only the marker and the last shows both lines, while middle rows
                    // keep the layout's own visibility.
                    if (contact.numbersList.size() <= 1) {
                        numberView.getBinding().topLine.setVisibility(4);
                        numberView.getBinding().firstMarker.setVisibility(4);
                        numberView.getBinding().bottomLine.setVisibility(4);
                    } else if (index == 0) {
                        numberView.getBinding().topLine.setVisibility(4);
                        numberView.getBinding().firstMarker.setVisibility(0);
                        numberView.getBinding().bottomLine.setVisibility(4);
                    } else if (index == contact.numbersList.size() - 1) {
                        numberView.getBinding().topLine.setVisibility(0);
                        numberView.getBinding().firstMarker.setVisibility(4);
                        numberView.getBinding().bottomLine.setVisibility(0);
                    }
                    // Each row gets its own callback bound to this holder and to its index in
                    // numbersList, which setContactChecked later uses.
                    numberView.listener = new ContactToggleCallback(numberView, this, holder, index);
                    numberView.setNumberText(number.getFirst());
                    if (number.getSecond()) {
                        numberView.setTickVisibility(0);
                    } else {
                        numberView.setTickVisibility(4);
                    }
                    index = nextIndex;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.displayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView reuses a
        // holder only for the same position.
        return position;
    }

    /**
     * Writes the bitmap as <index>.png in the app-private reflex_contact_avatars directory,
     * replacing any earlier file for that index, and returns its absolute path. Any exception is
     * printed and an empty string is returned instead.
     */
    public final String saveAvatar(int index, Bitmap bitmap) {
        try {
            String fileName = index + ".png";
            File directory = this.context.getDir("reflex_contact_avatars", 0).getAbsoluteFile();
            Intrinsics.checkNotNullExpressionValue(directory, "context.getDir(\"reflex_c\u2026ODE_PRIVATE).absoluteFile");
            if (!directory.exists()) {
                directory.mkdir();
            }
            File file = new File(directory, fileName);
            try (FileOutputStream stream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.flush();
                stream.close();
            }
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
            return absolutePath;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Replaces the pair at numberIndex with the same number text and the new tick, first in the
     * contact found in contacts and then in displayList, and then records or drops the matching
     * (contacts index, numberIndex) pair. The contact must be in both lists, or indexOf gives -1
     * and get throws.
     */
    public final void setContactChecked(Contact contact, int numberIndex, boolean isChecked) {
        Contact contact2 = this.contacts.get(this.contacts.indexOf(contact));
        ArrayList<Contact> arrayList = this.contacts;
        contact2.numbersList.set(numberIndex, new Pair<>(arrayList.get(arrayList.indexOf(contact)).numbersList.get(numberIndex).getFirst(), Boolean.valueOf(isChecked)));
        Contact contact3 = this.displayList.get(this.displayList.indexOf(contact));
        ArrayList<Contact> arrayList2 = this.displayList;
        contact3.numbersList.set(numberIndex, new Pair<>(arrayList2.get(arrayList2.indexOf(contact)).numbersList.get(numberIndex).getFirst(), Boolean.valueOf(isChecked)));
        if (isChecked) {
            this.selectedPairs.add(new Pair<>(Integer.valueOf(this.contacts.indexOf(contact)), Integer.valueOf(numberIndex)));
        } else {
            // Removes the first equal pair, since Kotlin pairs compare by value; removing an
            // absent pair does nothing.
            this.selectedPairs.remove(new Pair<>(Integer.valueOf(this.contacts.indexOf(contact)), Integer.valueOf(numberIndex)));
        }
        notifyItemChanged(this.displayList.indexOf(contact));
    }

    /**
     * Scales by independent x and y factors, so the aspect ratio may change; for example, 200x100
     * to 100x100 gives factors 0.5 and 1.0. Filtering is off, so pixels are sampled without
     * smoothing.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(((float) targetWidth) / ((float) width), ((float) targetHeight) / ((float) height));
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(\n          \u2026, matrix, false\n        )");
        return createBitmap;
    }
}
