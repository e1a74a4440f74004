/*
 * Implements a two-slot text picker that reads two strings from styled XML attributes and shows
 * them in an inflated data-binding layout. The constructor stores both strings, fills the slots
 * through updateTexts(true) and attaches a TwoPickerClickListener to each slot, with index 1 for
 * the second view and 0 for the first. updateTexts is the only place the slot texts are set, and
 * it reads the stored primaryText and secondaryText fields.
 */
package caldabex.reflex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.sync2.UiStyleHolder;

import com.titan.smartworld.R;

import app.model.StringCallback;
import app.model.TwoPickerClickListener;

import java.util.LinkedHashMap;

import app.databinding.TextPairBinding2;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.DataBindingComponent;

public final class TwoPickerView extends LinearLayout {
    public static final int DEFAULT = 0;
    public StringCallback listener;
    public TextPairBinding2 binding;
    public String primaryText;
    public String secondaryText;

    public TwoPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap<>();
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        int i = TextPairBinding2.NONE;
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        TextPairBinding2 inflate = (TextPairBinding2) DataBindingUtil.inflate(inflater, R.layout.view_two_picker, this, true, null);
        this.binding = inflate;
        // Attribute index 1 becomes primaryText and index 0 becomes secondaryText.
        // TypedArray.getString returns null for an attribute left unset in XML.
        final TypedArray obtainStyledAttributes = this.getContext().obtainStyledAttributes(attrs, UiStyleHolder.verticalRangeAttrs);
        this.primaryText = obtainStyledAttributes.getString(1);
        this.secondaryText = obtainStyledAttributes.getString(0);
        this.updateTexts(true);
        // Recycling returns the TypedArray to the pool, so it must not be read after this line.
        // Both strings were already copied into fields.
        obtainStyledAttributes.recycle();
        binding.secondView.setOnClickListener(new TwoPickerClickListener(this, 1));
        binding.firstView.setOnClickListener(new TwoPickerClickListener(this, 0));
    }

    // Shows the primary text in the second slot when selected, otherwise swaps the two texts.
    public final void updateTexts(final boolean selected) {
        // With primary "A" and secondary "B", true gives second "A" and first "B", while false
        // gives second "B" and first "A".
        if (selected) {
            binding.setSecondText(this.primaryText);
            binding.setFirstText(this.secondaryText);
            return;
        }
        binding.setSecondText(this.secondaryText);
        binding.setFirstText(this.primaryText);
    }
}
