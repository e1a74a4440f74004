/*
 * Applies text and compound-drawable settings to Android TextViews. applyVectorTextParams turns a
 * VectorTextSpec into a VectorTextViewParams that holds its one drawable on the chosen side, then
 * hands it to the VectorTextView. applyCompoundDrawables resolves sizes, one drawable for each
 * side, tint and padding from such params and sets them on a TextView. applyTextParams sets text,
 * size, gravity, color and typeface from a TextSpec.
 */
package app.view;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import callbacks.ErrorCallback;

import com.skydoves.balloon.vectortext.VectorTextView;

import compat.ContextDrawables;

import device.protocol.HexUtils;

import kotlin.NoWhenBranchMatchedException;

import forms.DrawableSide;
import forms.TextSpec;
import forms.VectorTextSpec;

import html.HtmlParser;

import kotlin.Unit;

import textparams.VectorTextViewParams;

public final class VectorTextViews {
    public static final void applyCompoundDrawables(TextView textView, VectorTextViewParams vectorTextViewParams) {
        Drawable tintDrawable;
        Intrinsics.checkNotNullParameter(textView, "<this>");
        Intrinsics.checkNotNullParameter(vectorTextViewParams, "vectorTextViewParams");
        // Height is resolved in order: the explicit iconHeight, then the heightRes dimension, then
        // the defaultSizeRes dimension, else null. For example, with only defaultSizeRes set,
        // width and height both come from that one dimension.
        Integer height = vectorTextViewParams.iconHeight;
        if (height == null) {
            Number heightRes = vectorTextViewParams.heightRes;
            if (heightRes == null) {
                height = null;
            } else {
                int intValue = heightRes.intValue();
                height = Integer.valueOf(textView.getContext().getResources().getDimensionPixelSize(intValue));
            }
            if (height == null) {
                Number defaultSizeRes = vectorTextViewParams.defaultSizeRes;
                if (defaultSizeRes == null) {
                    height = null;
                } else {
                    int intValue = defaultSizeRes.intValue();
                    height = Integer.valueOf(textView.getContext().getResources().getDimensionPixelSize(intValue));
                }
            }
        }
        // Width follows the same order as height, using iconWidth and widthRes before the shared
        // defaultSizeRes.
        Integer width = vectorTextViewParams.iconWidth;
        if (width == null) {
            Number widthRes = vectorTextViewParams.widthRes;
            if (widthRes == null) {
                width = null;
            } else {
                int intValue = widthRes.intValue();
                width = Integer.valueOf(textView.getContext().getResources().getDimensionPixelSize(intValue));
            }
            if (width == null) {
                Number defaultSizeRes = vectorTextViewParams.defaultSizeRes;
                if (defaultSizeRes == null) {
                    width = null;
                } else {
                    int intValue = defaultSizeRes.intValue();
                    width = Integer.valueOf(textView.getContext().getResources().getDimensionPixelSize(intValue));
                }
            }
        }
        // For each side, an explicit Drawable wins over a resource id, and a side with neither
        // stays null.
        Drawable startSource = vectorTextViewParams.startDrawable;
        if (startSource == null) {
            Number startRes = vectorTextViewParams.startRes;
            if (startRes != null) {
                startSource = ContextDrawables.getDrawable(textView.getContext(), startRes.intValue());
            }
        }
        if (startSource == null) {
            tintDrawable = null;
        } else {
            Context context = textView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // Every present drawable gets the same width, height and tint, and null sizes are
            // passed through as they are.
            tintDrawable = HexUtils.resize(startSource, context, width, height);
            HexUtils.applyTint(tintDrawable, vectorTextViewParams.tintColor);
        }
        Drawable endSource = vectorTextViewParams.endDrawable;
        if (endSource == null) {
            Number endRes = vectorTextViewParams.endRes;
            if (endRes != null) {
                endSource = ContextDrawables.getDrawable(textView.getContext(), endRes.intValue());
            }
        }
        Drawable tintDrawable2;
        if (endSource == null) {
            tintDrawable2 = null;
        } else {
            Context context = textView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            tintDrawable2 = HexUtils.resize(endSource, context, width, height);
            HexUtils.applyTint(tintDrawable2, vectorTextViewParams.tintColor);
        }
        Drawable bottomSource = vectorTextViewParams.bottomDrawable;
        if (bottomSource == null) {
            Number bottomRes = vectorTextViewParams.bottomRes;
            if (bottomRes != null) {
                bottomSource = ContextDrawables.getDrawable(textView.getContext(), bottomRes.intValue());
            }
        }
        Drawable tintDrawable3;
        if (bottomSource == null) {
            tintDrawable3 = null;
        } else {
            Context context = textView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            tintDrawable3 = HexUtils.resize(bottomSource, context, width, height);
            HexUtils.applyTint(tintDrawable3, vectorTextViewParams.tintColor);
        }
        Drawable topSource = vectorTextViewParams.topDrawable;
        if (topSource == null) {
            Number topRes = vectorTextViewParams.topRes;
            if (topRes != null) {
                topSource = ContextDrawables.getDrawable(textView.getContext(), topRes.intValue());
            }
        }
        Drawable tintDrawable4;
        if (topSource == null) {
            tintDrawable4 = null;
        } else {
            Context context = textView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            tintDrawable4 = HexUtils.resize(topSource, context, width, height);
            HexUtils.applyTint(tintDrawable4, vectorTextViewParams.tintColor);
        }
        // setCompoundDrawablesWithIntrinsicBounds takes left, top, right, bottom. In RTL the start
        // drawable goes on the right and the end drawable on the left, while top and bottom keep
        // their places.
        if (vectorTextViewParams.isRtl) {
            textView.setCompoundDrawablesWithIntrinsicBounds(tintDrawable2, tintDrawable4, tintDrawable, tintDrawable3);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(tintDrawable, tintDrawable4, tintDrawable2, tintDrawable3);
        }
        // A pixel padding value wins, drawablePaddingRes is used only when it is null, and with
        // neither set the padding is left unchanged.
        Number drawablePadding = vectorTextViewParams.drawablePadding;
        Unit unit = null;
        if (drawablePadding != null) {
            textView.setCompoundDrawablePadding(drawablePadding.intValue());
            unit = Unit.INSTANCE;
        }
        // unit is non-null exactly when the pixel padding was applied above.
        if (unit != null || vectorTextViewParams.drawablePaddingRes == null) {
            return;
        }
        textView.setCompoundDrawablePadding(textView.getContext().getResources().getDimensionPixelSize(vectorTextViewParams.drawablePaddingRes.intValue()));
    }

    public static final void applyVectorTextParams(VectorTextView vectorTextView, VectorTextSpec vectorTextParams) {
        // Without a drawable the view is left untouched.
        if (vectorTextParams.drawable != null) {
            int width = vectorTextParams.iconWidth;
            int height = vectorTextParams.iconHeight;
            int padding = vectorTextParams.iconPadding;
            Integer tint = vectorTextParams.tint;
            // Integer.MIN_VALUE marks that no tint is wanted and becomes null. tint itself must be
            // non-null, or the unboxing throws.
            if (!(tint.intValue() != Integer.MIN_VALUE)) {
                tint = null;
            }
            VectorTextViewParams vectorTextViewParams = new VectorTextViewParams(null, null, null, null, Integer.valueOf(padding), Integer.valueOf(width), Integer.valueOf(height), null, tint, null, null, null, 119295);
            // Only the chosen side gets the drawable, and its resource id is cleared so only the
            // drawable describes that side; the other sides keep what the constructor gave them.
            DrawableSide drawableSide = vectorTextParams.side;
            switch (drawableSide) {
                case START:
                    vectorTextViewParams.startDrawable = vectorTextParams.drawable;
                    vectorTextViewParams.startRes = null;
                    break;
                case TOP:
                    vectorTextViewParams.topDrawable = vectorTextParams.drawable;
                    vectorTextViewParams.topRes = null;
                    break;
                case BOTTOM:
                    vectorTextViewParams.bottomDrawable = vectorTextParams.drawable;
                    vectorTextViewParams.bottomRes = null;
                    break;
                case END:
                    vectorTextViewParams.endDrawable = vectorTextParams.drawable;
                    vectorTextViewParams.endRes = null;
                    break;
                // Any other side places no drawable, but the padding, size and tint params are
                // still set on the view.
                default:
                    break;
            }
            vectorTextView.setDrawableTextViewParams(vectorTextViewParams);
        }
    }

    public static final void applyTextParams(TextView textView, TextSpec textSpec) {
        Unit unit;
        CharSequence text;
        if (textSpec.isHtml) {
            String html = textSpec.text.toString();
            // On API 24 and later Html.fromHtml is called with flags 0, and below that the
            // one-argument Html.fromHtml is used.
            int sdk = Build.VERSION.SDK_INT;
            text = sdk >= 24 ? Html.fromHtml(html, 0) : sdk >= 24 ? HtmlParser.fromHtml(html, 0) : Html.fromHtml(html);
        } else if (textSpec.isHtml) {
            throw new NoWhenBranchMatchedException();
        } else {
            // Plain text is set exactly as given, with no HTML parsing.
            text = textSpec.text;
        }
        textView.setText(text);
        textView.setTextSize(textSpec.textSize);
        textView.setGravity(textSpec.gravity);
        textView.setTextColor(textSpec.textColor);
        Typeface typeface = textSpec.typeface;
        // A given typeface is used as it is and textStyle is ignored. With none given, the view's
        // current typeface is restyled with textStyle instead.
        if (typeface == null) {
            unit = null;
        } else {
            textView.setTypeface(typeface);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            textView.setTypeface(textView.getTypeface(), textSpec.textStyle);
        }
    }

}
