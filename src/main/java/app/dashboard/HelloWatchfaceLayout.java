/*
 * Renders a watch-face preview from view_reflex_hello_watchface: an image plus three text lines
 * inside a text container. The constructor inflates the layout into this ConstraintLayout and
 * stores the generated binding, and the setters push values through it. setWallpaperData copies
 * the three texts, one colour and a vertical placement from a WallpaperData. The setImage
 * overloads fill the watchface view from a Bitmap or from a string given to loadWatchFaceImage.
 * Every setter rereads the public binding field at each step and throws
 * UninitializedPropertyAccessException if it is null.
 */
package app.dashboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.databinding.SummaryRowBinding;
import app.sync2.AppHelpersKt;
import app.settings.WallpaperData;

import java.util.LinkedHashMap;
import androidx.databinding.DataBindingUtil;

public final class HelloWatchfaceLayout extends ConstraintLayout {
    public SummaryRowBinding binding;

    /**
     * Applies the texts in top, middle, bottom order, each followed by its colour, and then moves
     * the text container. All three lines share pData.color.
     */
    public final void setWallpaperData(WallpaperData pData) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pData, "data");
        SummaryRowBinding summaryRowBinding = this.binding;
        if (summaryRowBinding != null) {
            summaryRowBinding.topText.setText(pData.topText);
            SummaryRowBinding summaryRowBinding2 = this.binding;
            if (summaryRowBinding2 != null) {
                summaryRowBinding2.topText.setTextColor(pData.color);
                SummaryRowBinding summaryRowBinding3 = this.binding;
                if (summaryRowBinding3 != null) {
                    summaryRowBinding3.middleText.setText(pData.middleText);
                    SummaryRowBinding summaryRowBinding4 = this.binding;
                    if (summaryRowBinding4 != null) {
                        summaryRowBinding4.middleText.setTextColor(pData.color);
                        SummaryRowBinding summaryRowBinding5 = this.binding;
                        if (summaryRowBinding5 != null) {
                            summaryRowBinding5.bottomText.setText(pData.bottomText);
                            SummaryRowBinding summaryRowBinding6 = this.binding;
                            if (summaryRowBinding6 != null) {
                                summaryRowBinding6.bottomText.setTextColor(pData.color);

                                // Gravity constants: 80 is Gravity.BOTTOM, 17 is Gravity.CENTER
                                // and 48 is Gravity.TOP. The whole text block moves within
                                // textContainer while the lines keep their order. Any other
                                // position value leaves the previous gravity in place, and a null
                                // position throws NullPointerException at the switch.
                                switch (pData.position) {
                                    case BOTTOM:
                                        SummaryRowBinding summaryRowBinding7 = this.binding;
                                        if (summaryRowBinding7 != null) {
                                            summaryRowBinding7.textContainer.setGravity(80);
                                            break;
                                        }
                                        // The Kotlin helper always throws, so the throw null after
                                        // it is never reached and only ends the branch for Java.
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    case MIDDLE:
                                        summaryRowBinding5 = this.binding;
                                        if (summaryRowBinding5 != null) {
                                            summaryRowBinding5.textContainer.setGravity(17);
                                            break;
                                        }
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    case TOP:
                                        summaryRowBinding5 = this.binding;
                                        if (summaryRowBinding5 != null) {
                                            summaryRowBinding5.textContainer.setGravity(48);
                                            break;
                                        }
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    default:
                                        break;
                                }
                                return;
                            }
                            // Failing at one of these inner checks leaves the texts and colours
                            // applied before it in place; nothing already set is undone.
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Reached when binding is null at the first read, before any text or colour has changed.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Sets the bitmap straight into the watchface view, replacing any image loaded earlier through
     * the string overload.
     */
    public final void setImage(Bitmap pImage) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pImage, "image");
        SummaryRowBinding summaryRowBinding = this.binding;
        if (summaryRowBinding != null) {
            summaryRowBinding.watchface.setImageBitmap(pImage);
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Passes the watchface view and the string to loadWatchFaceImage; what the string must hold is
     * decided there, not here.
     */
    public final void setImage(String pImage) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pImage, "image");
        SummaryRowBinding summaryRowBinding = this.binding;
        if (summaryRowBinding != null) {
            String str = pImage;
            AppHelpersKt.loadWatchFaceImage(summaryRowBinding.watchface, str);
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Inflating with attachToRoot true makes the layout this view's child, so the binding is ready
     * before any setter can be called.
     */
    public HelloWatchfaceLayout(Context paramContext) {
        super(paramContext);
        new LinkedHashMap<Object, Object>();
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        SummaryRowBinding summaryRowBinding = (SummaryRowBinding) DataBindingUtil.inflate(layoutInflater,
                com.titan.smartworld.R.layout.view_reflex_hello_watchface, this, true, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(summaryRowBinding, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = summaryRowBinding;
    }
}
