/*
 * Builds a bottom-sheet color picker that lays out a fixed palette of color resource ids in a
 * 13-column grid inside a recycler view. Picks are routed through an adapter callback that wraps
 * this dialog, and the close button gets its own click handler. The sheet ignores outside taps and
 * back presses. The layout manager is created lazily, but it is first requested inside the
 * constructor, so it already exists once construction finishes.
 */
package app.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapters.ColorPickerAdapter2;
import app.databinding.RecyclerBinding2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.titan.smartworld.R;

import caldabex.reflex.callbacks.ClickHandler;

import java.util.ArrayList;
import androidx.databinding.DataBindingUtil;
import kotlin.collections.CollectionsKt;

public final class ColorPickerDialog extends BaseBottomSheetDialog<RecyclerBinding2> {
    public final Context context;
    public final OptionSelectListener listener;
    /**
     * Holds a GridLayoutManager created on the first getValue call; that call is made once, when
     * the recycler view is configured.
     */
    public final kotlin.Lazy layoutManagerLazy;

    public ColorPickerDialog(Context context, ViewGroup viewGroup, final OptionSelectListener optionSelectListener) {
        this.context = context;
        this.listener = optionSelectListener;
        // Lazily creates the 13-column grid for the color palette
        final class LayoutManagerInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final Object invoke() {
                // Thirteen columns match the thirteen hues in the palette, so each grid row holds
                // one shade level.
                return new GridLayoutManager(ColorPickerDialog.this.context, 13);
            }

            public LayoutManagerInitializer() {
                // Zero is the arity of this no-argument function.
                super(0);
            }
        }
        // Passed to kotlin lazy, which runs invoke at most once and caches the resulting grid.
        LayoutManagerInitializer initializer = new LayoutManagerInitializer();
        this.layoutManagerLazy = kotlin.LazyKt.lazy(initializer);
        // The palette has 117 entries: 13 hues, teal through white_black, repeated at nine shade
        // levels from 100 to 900 and ordered shade by shade. With 13 columns, position n lands at
        // row n / 13 and column n % 13; for example position 14, blue200, sits at row 1, column 1,
        // directly below blue100. Adding or reordering hues without changing the span count breaks
        // this row-per-shade layout.
        ArrayList integers = CollectionsKt.arrayListOf(new Integer[]{
                Integer.valueOf(R.color.teal100), Integer.valueOf(R.color.blue100), Integer.valueOf(R.color.purple100), Integer.valueOf(R.color.violet100),
                Integer.valueOf(R.color.pink100), Integer.valueOf(R.color.red100), Integer.valueOf(R.color.dark_orange100), Integer.valueOf(R.color.orange100),
                Integer.valueOf(R.color.light_orange100), Integer.valueOf(R.color.yellow100), Integer.valueOf(R.color.green100), Integer.valueOf(R.color.dark_green100),
                Integer.valueOf(R.color.white_black100), Integer.valueOf(R.color.teal200), Integer.valueOf(R.color.blue200), Integer.valueOf(R.color.purple200),
                Integer.valueOf(R.color.violet200), Integer.valueOf(R.color.pink200), Integer.valueOf(R.color.red200), Integer.valueOf(R.color.dark_orange200),
                Integer.valueOf(R.color.orange200), Integer.valueOf(R.color.light_orange200), Integer.valueOf(R.color.yellow200), Integer.valueOf(R.color.green200),
                Integer.valueOf(R.color.dark_green200), Integer.valueOf(R.color.white_black200), Integer.valueOf(R.color.teal300), Integer.valueOf(R.color.blue300),
                Integer.valueOf(R.color.purple300), Integer.valueOf(R.color.violet300), Integer.valueOf(R.color.pink300), Integer.valueOf(R.color.red300),
                Integer.valueOf(R.color.dark_orange300), Integer.valueOf(R.color.orange300), Integer.valueOf(R.color.light_orange300), Integer.valueOf(R.color.yellow300),
                Integer.valueOf(R.color.green300), Integer.valueOf(R.color.dark_green300), Integer.valueOf(R.color.white_black300), Integer.valueOf(R.color.teal400),
                Integer.valueOf(R.color.blue400), Integer.valueOf(R.color.purple400), Integer.valueOf(R.color.violet400), Integer.valueOf(R.color.pink400),
                Integer.valueOf(R.color.red400), Integer.valueOf(R.color.dark_orange400), Integer.valueOf(R.color.orange400), Integer.valueOf(R.color.light_orange400),
                Integer.valueOf(R.color.yellow400), Integer.valueOf(R.color.green400), Integer.valueOf(R.color.dark_green400), Integer.valueOf(R.color.white_black400),
                Integer.valueOf(R.color.teal500), Integer.valueOf(R.color.blue500), Integer.valueOf(R.color.purple500), Integer.valueOf(R.color.violet500),
                Integer.valueOf(R.color.pink500), Integer.valueOf(R.color.red500), Integer.valueOf(R.color.dark_orange500), Integer.valueOf(R.color.orange500),
                Integer.valueOf(R.color.light_orange500), Integer.valueOf(R.color.yellow500), Integer.valueOf(R.color.green500), Integer.valueOf(R.color.dark_green500),
                Integer.valueOf(R.color.white_black500), Integer.valueOf(R.color.teal600), Integer.valueOf(R.color.blue600), Integer.valueOf(R.color.purple600),
                Integer.valueOf(R.color.violet600), Integer.valueOf(R.color.pink600), Integer.valueOf(R.color.red600), Integer.valueOf(R.color.dark_orange600),
                Integer.valueOf(R.color.orange600), Integer.valueOf(R.color.light_orange600), Integer.valueOf(R.color.yellow600), Integer.valueOf(R.color.green600),
                Integer.valueOf(R.color.dark_green600), Integer.valueOf(R.color.white_black600), Integer.valueOf(R.color.teal700), Integer.valueOf(R.color.blue700),
                Integer.valueOf(R.color.purple700), Integer.valueOf(R.color.violet700), Integer.valueOf(R.color.pink700), Integer.valueOf(R.color.red700),
                Integer.valueOf(R.color.dark_orange700), Integer.valueOf(R.color.orange700), Integer.valueOf(R.color.light_orange700), Integer.valueOf(R.color.yellow700),
                Integer.valueOf(R.color.green700), Integer.valueOf(R.color.dark_green700), Integer.valueOf(R.color.white_black700), Integer.valueOf(R.color.teal800),
                Integer.valueOf(R.color.blue800), Integer.valueOf(R.color.purple800), Integer.valueOf(R.color.violet800), Integer.valueOf(R.color.pink800),
                Integer.valueOf(R.color.red800), Integer.valueOf(R.color.dark_orange800), Integer.valueOf(R.color.orange800), Integer.valueOf(R.color.light_orange800),
                Integer.valueOf(R.color.yellow800), Integer.valueOf(R.color.green800), Integer.valueOf(R.color.dark_green800), Integer.valueOf(R.color.white_black800),
                Integer.valueOf(R.color.teal900), Integer.valueOf(R.color.blue900), Integer.valueOf(R.color.purple900), Integer.valueOf(R.color.violet900),
                Integer.valueOf(R.color.pink900), Integer.valueOf(R.color.red900), Integer.valueOf(R.color.dark_orange900), Integer.valueOf(R.color.orange900),
                Integer.valueOf(R.color.light_orange900), Integer.valueOf(R.color.yellow900), Integer.valueOf(R.color.green900), Integer.valueOf(R.color.dark_green900),
                Integer.valueOf(R.color.white_black900)
        });
        // The sheet is created before inflation because getBottomSheetBuilder is used right after
        // to configure it and set its content.
        this.bottomSheetBuilder = new BottomSheetDialog(context);
        getBottomSheetBuilder().setCanceledOnTouchOutside(false);
        getBottomSheetBuilder().setCancelable(false);
        // Inflated without attaching to the parent; the sheet takes the root view through
        // setContentView.
        RecyclerBinding2 binding = (RecyclerBinding2) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_upload_font_multi_color_picker, viewGroup, false, null);
        this.binding = binding;
        getBottomSheetBuilder().setContentView(getBinding().getRoot());
        ((RecyclerBinding2) getBinding()).recyclerView.setLayoutManager((GridLayoutManager) this.layoutManagerLazy.getValue());
        // The preceding statement's getValue call ran the lazy initializer and attached the grid.
        // The adapter receives the palette list and an AlertCallbackAdapter wrapping this dialog,
        // which is the path a chosen color takes back.
        getBinding().recyclerView.setAdapter(new ColorPickerAdapter2(context, integers, new AlertCallbackAdapter(this)));
        ((RecyclerBinding2) getBinding()).closeButton.setOnClickListener(new ClickHandler(this, 13));
    }

    /**
     * Closes the sheet; with outside taps and back presses disabled above, closing depends on
     * calls such as this one.
     */
    public final void dismissDialog() {
        getBottomSheetBuilder().dismiss();
    }
}
