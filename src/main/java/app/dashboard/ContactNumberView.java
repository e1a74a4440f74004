/*
 * Displays one contact number as a row with a tick image and divider views, clickable as a whole.
 * The constructor inflates item_contact_number, looks up each required child by id and builds a
 * ContactNumberBinding from them. If any child is missing, it throws naming that child's id.
 * Callers then set the number text and the tick visibility through the binding.
 */
package app.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import caldabex.reflex.callbacks.ClickHandler;

import com.titan.smartworld.R;

import kotlin.jvm.internal.Intrinsics;

import app.annotations.ContactNumberBinding;

import androidx.viewbinding.ViewBindings;

public final class ContactNumberView extends ConstraintLayout {

    public static final int DEFAULT_VALUE = 0;

    public UpdateCallback listener;

    public ContactNumberBinding binding;

    public final ContactNumberBinding getBinding() {
        return this.binding;
    }

    public ContactNumberView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflating with attachToRoot false returns the layout's own root rather than this view,
        // so it can be bound and then added by hand.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_contact_number, this, false);
        addView(view);
        // The layout's root must be a ConstraintLayout, or this cast throws.
        ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
        // Each lookup first records its id in myCheckedId, so on failure the message names the
        // first view that was not found.
        int myCheckedId = R.id.img_tick;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.img_tick);

        if (imageView != null) {
            myCheckedId = R.id.tv_contact_number;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_contact_number);

            if (textView != null) {
                myCheckedId = R.id.view_horizontal;
                View view2 = ViewBindings.findChildViewById(view, R.id.view_horizontal);

                if (view2 != null) {
                    myCheckedId = R.id.view_vertical1;
                    View view3 = ViewBindings.findChildViewById(view, R.id.view_vertical1);

                    if (view3 != null) {
                        myCheckedId = R.id.view_vertical2;
                        View view4 = ViewBindings.findChildViewById(view, R.id.view_vertical2);

                        if (view4 != null) {
                            // The root layout is passed twice, once as the binding root and once
                            // as rootLayout, which receives the click handler.
                            this.binding = new ContactNumberBinding(constraintLayout2, constraintLayout2, imageView, textView, view2, view3, view4);
                            ((ConstraintLayout) this.binding.rootLayout).setOnClickListener(new ClickHandler(this, 26));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of the recorded id goes into
        // the exception.
        String resourceName = view.getResources().getResourceName(myCheckedId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns one of the View visibility constants for the tick image.
     */
    public final int getTickVisibility() {
        ContactNumberBinding contactNumberBinding = binding;

        if (contactNumberBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return ((ImageView) contactNumberBinding.tick).getVisibility();
    }

    public final void setNumberText(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        ContactNumberBinding contactNumberBinding = binding;

        if (contactNumberBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((TextView) contactNumberBinding.numberText).setText(str);
    }

    /**
     * Expects View.VISIBLE, INVISIBLE or GONE, passed unchanged to the tick image.
     */
    public final void setTickVisibility(int visibility) {
        ContactNumberBinding contactNumberBinding = binding;

        if (contactNumberBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageView) contactNumberBinding.tick).setVisibility(visibility);
    }
}
