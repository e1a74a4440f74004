/*
 * Shows one appreciation as a card, either as a badge image or as a level view. The constructor
 * inflates the view_appreciation layout into this ConstraintLayout, wires the close button and
 * hands a root-view task to runWhenShown. Callers then pass the data to setAppreciation, which
 * stores it, gives it to the binding as view model and calls bindAppreciation to choose which of
 * the two views is visible. For badges, setImage fills imageView from a locally loaded bitmap when
 * one exists, and otherwise from the network through Glide.
 */
package app.dashboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.titan.smartworld.R;

import java.util.LinkedHashMap;

import app.databinding.HeaderBinding;
import app.util2.CommonUtils;
import app.callbacks.CountryCodeClickBinder;
import app.sync2.AppHelpersKt;
import caldabex.reflex.callbacks.ClickHandler;
import caldabex.reflex.callbacks.DoneListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingComponent;

public final class AppreciationView extends ConstraintLayout {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Assigned once in the constructor. Every method reads it through a null check that throws
     * UninitializedPropertyAccessException, so it must not be cleared while the card is in use.
     */
    public HeaderBinding binding;

    /**
     * Starts at 1 in the constructor and is replaced only through setPosition.
     */
    public int position;

    /**
     * The last value passed to setAppreciation; it is null until that call.
     */
    public Appreciation appreciation;

    /**
     * Holds whatever setCallback was given, which may be null.
     */
    public DoneListener clickHandler;

    public AppreciationView(Context ctx) {
        super(ctx);
        this.position = 1;
        Intrinsics.checkNotNullParameter(ctx, "context");
        new LinkedHashMap<>();
        LayoutInflater from = LayoutInflater.from(getContext());
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Inflates view_appreciation with attachToParent true, so the layout's views become
        // children of this card and the binding already refers to them. The null argument means no
        // custom binding component is used.
        HeaderBinding inflate = (HeaderBinding)DataBindingUtil.inflate(
                from,
                R.layout.view_appreciation,
                this,
                true,
                null
        );
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflate;
        // The close button's listener is a ClickHandler built around this card, so the action it
        // takes lives in that class.
        inflate.closeButton.setOnClickListener(new ClickHandler(this, 25));
        HeaderBinding headerBinding = this.binding;
        if (headerBinding != null) {
            View root = headerBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            // The BottomMarginUpdater task for this card is handed to runWhenShown together with
            // the root view, instead of being run now while the view is still being constructed.
            AppHelpersKt.runWhenShown(root, new BottomMarginUpdater(this));
            if (this.appreciation != null) {
                HeaderBinding headerBinding1 = this.binding;
                if (headerBinding1 != null) {
                    headerBinding1.setViewModel(this.appreciation);
                    Appreciation appreciation1 = this.appreciation;
                    if (appreciation1 != null) {
                        bindAppreciation(appreciation1);
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Fills imageView for a badge, keyed by the appreciation id turned into a string. A bitmap
     * returned by loadBadgeBitmap is set directly. On null, downloadBadge is called with the same
     * key and Glide loads a remote .png for the id into imageView, so the card gets an image in
     * both cases.
     */
    private final void setImage(Appreciation appreciation) {
        Bitmap d = CommonUtils.loadBadgeBitmap(
                getContext(),
                String.valueOf(appreciation.id)
        );
        if (d == null) {
            CommonUtils.downloadBadge(
                    getContext(),
                    String.valueOf(appreciation.id)
            );
            String urlHere = CountryCodeClickBinder.
                    appendAndJoin(
                            new StringBuilder().append("https://cdn.example/badges/"),
                    appreciation.id,
                    ".png"
            );
            // Glide.with ties the request to this view's context, and into() sets the loaded
            // result on imageView.
            RequestBuilder<Drawable> build = Glide.with(getContext()).load(urlHere);
            HeaderBinding headerBinding = this.binding;
            if (headerBinding != null) {
                build.into(headerBinding.imageView);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            HeaderBinding headerBinding2 = this.binding;
            if (headerBinding2 != null) {
                headerBinding2.imageView.setImageBitmap(d);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    /**
     * Sets visibility by appreciation type: BADGES requests the image, shows imageView and hides
     * levelView, while LEVELS does the reverse without touching the image. Any other type leaves
     * both visibilities as they were. GONE also takes the hidden view out of layout. The type must
     * be non-null, because a switch on a null enum throws NullPointerException.
     */
    public final void bindAppreciation(Appreciation appreciation) {
        AppreciationType type = appreciation.type;
        switch (type) {
            case BADGES: {
                // The image is requested before imageView is made visible, so a bitmap found
                // locally is already set when the view appears.
                setImage(appreciation);
                HeaderBinding headerBinding = this.binding;
                if (headerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View levelView = headerBinding.levelView;
                Intrinsics.checkNotNullExpressionValue(levelView, "binding.levelView");
                levelView.setVisibility(View.GONE);
                HeaderBinding headerBinding1 = this.binding;
                if (headerBinding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View imageView = headerBinding1.imageView;
                Intrinsics.checkNotNullExpressionValue(imageView, "binding.imageView");
                imageView.setVisibility(View.VISIBLE);
                break;
            }
            case LEVELS: {
                HeaderBinding headerBinding2 = this.binding;
                if (headerBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View levelView = headerBinding2.levelView;
                Intrinsics.checkNotNullExpressionValue(levelView, "binding.levelView");
                levelView.setVisibility(View.VISIBLE);
                HeaderBinding headerBinding3 = this.binding;
                if (headerBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View imageView = headerBinding3.imageView;
                Intrinsics.checkNotNullExpressionValue(imageView, "binding.imageView");
                imageView.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Stores the appreciation first. When binding exists, it then sets the appreciation as the
     * layout's view model and updates visibility through bindAppreciation. With a null binding the
     * value is only stored and nothing on screen changes.
     */
    public final void setAppreciation(Appreciation appreciation) {
        Intrinsics.checkNotNullParameter(appreciation, "appreciation");
        this.appreciation = appreciation;
        HeaderBinding headerBinding = this.binding;
        if (headerBinding != null) {
            if (headerBinding != null) {
                headerBinding.setViewModel(appreciation);
                bindAppreciation(appreciation);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    /** The listener told when the card is done with (the screen shows the next card). */
    public final void setCallback(DoneListener callback) {
        this.clickHandler = callback;
    }

    public final void setPosition(int position) {
        // Only stored; nothing on screen changes by itself.
        this.position = position;
    }
}
