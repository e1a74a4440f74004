/*
 * Builds a watch-face preview from view_reflex_play_plus_watchface, with three text lines in a
 * stats container and two image views. The constructor inflates the layout into this
 * ConstraintLayout and keeps the binding. setWallpaperData maps the WallpaperData top, middle and
 * bottom texts onto topText, subtitleText and nameText with a single colour, then positions the
 * block. The two setImage overloads target different views: a Bitmap goes to avatar, and a string
 * goes to watchface through loadWatchFaceImage. Each setter rereads the public binding field and
 * throws UninitializedPropertyAccessException when it is null.
 */
package app.dashboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.databinding.ProfileHeaderBinding3;
import app.sync2.AppHelpersKt;
import app.settings.WallpaperData;

import java.util.LinkedHashMap;
import androidx.databinding.DataBindingUtil;

public final class PlayPlusWatchfaceLayout extends ConstraintLayout {
    public ProfileHeaderBinding3 binding;

    /**
     * The middle text lands in subtitleText and the bottom text in nameText. Each view gets its
     * text before its colour, and all three use pData.color.
     */
    public final void setWallpaperData(WallpaperData pData) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pData, "data");
        ProfileHeaderBinding3 profileHeaderBinding = this.binding;
        if (profileHeaderBinding != null) {
            profileHeaderBinding.topText.setText(pData.topText);
            profileHeaderBinding = this.binding;
            if (profileHeaderBinding != null) {
                profileHeaderBinding.topText.setTextColor(pData.color);
                profileHeaderBinding = this.binding;
                if (profileHeaderBinding != null) {
                    profileHeaderBinding.subtitleText.setText(pData.middleText);
                    profileHeaderBinding = this.binding;
                    if (profileHeaderBinding != null) {
                        profileHeaderBinding.subtitleText.setTextColor(pData.color);
                        profileHeaderBinding = this.binding;
                        if (profileHeaderBinding != null) {
                            profileHeaderBinding.nameText.setText(pData.bottomText);
                            profileHeaderBinding = this.binding;
                            if (profileHeaderBinding != null) {
                                profileHeaderBinding.nameText.setTextColor(pData.color);

                                // Only statsLayout is repositioned: 80 is Gravity.BOTTOM, 17
                                // Gravity.CENTER and 48 Gravity.TOP. Positions outside these three
                                // keep the previous gravity, and a null position throws
                                // NullPointerException at the switch.
                                switch (pData.position) {
                                    case BOTTOM:
                                        profileHeaderBinding = this.binding;
                                        if (profileHeaderBinding != null) {
                                            profileHeaderBinding.statsLayout.setGravity(80);
                                            break;
                                        }
                                        // The Kotlin helper always throws, so the throw null after
                                        // it only ends the branch for Java and is never reached.
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    case MIDDLE:
                                        profileHeaderBinding = this.binding;
                                        if (profileHeaderBinding != null) {
                                            profileHeaderBinding.statsLayout.setGravity(17);
                                            break;
                                        }
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    case TOP:
                                        profileHeaderBinding = this.binding;
                                        if (profileHeaderBinding != null) {
                                            profileHeaderBinding.statsLayout.setGravity(48);
                                            break;
                                        }
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    default:
                                        break;
                                }
                                return;
                            }
                            // A failure at an inner check leaves the texts and colours set before
                            // it in place; nothing is rolled back.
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
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Fills the avatar view, not watchface, so a bitmap and a string-loaded image can appear at
     * once in separate views.
     */
    public final void setImage(Bitmap pImage) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pImage, "image");
        ProfileHeaderBinding3 profileHeaderBinding = this.binding;
        if (profileHeaderBinding != null) {
            profileHeaderBinding.avatar.setImageBitmap(pImage);
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Routes the string through loadWatchFaceImage into the watchface view; the avatar set by the
     * Bitmap overload is left untouched.
     */
    public final void setImage(String pImage) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pImage, "image");
        ProfileHeaderBinding3 profileHeaderBinding = this.binding;
        if (profileHeaderBinding != null) {
            String str = pImage;
            AppHelpersKt.loadWatchFaceImage(profileHeaderBinding.watchface, str);
            return;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * The binding is assigned as the last step of construction, so the setters work on any fully
     * built instance.
     */
    public PlayPlusWatchfaceLayout(Context paramContext) {
        super(paramContext);
        new LinkedHashMap<Object, Object>();
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        ProfileHeaderBinding3 profileHeaderBinding = (ProfileHeaderBinding3) DataBindingUtil.inflate(layoutInflater,
                com.titan.smartworld.R.layout.view_reflex_play_plus_watchface, this, true, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(profileHeaderBinding, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = profileHeaderBinding;
    }
}
