/*
 * Holds the three text lines, colour and vertical position of a wallpaper, with field-wise
 * equality, hashing and a text form. Every new instance starts with empty top and bottom text, the
 * current time as middle text, colour -1 and position BOTTOM, whatever arguments are passed to the
 * constructor. Only middleText is final; changing any other field alters equality and the hash.
 */
package app.settings;

import android.text.format.DateFormat;

import caldabex.reflex.Reflex;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import app.util2.CommonUtils;
import app.util.Builders;
import hash.HashUtils;

public final class WallpaperData {
    public String bottomText;
    public int color;
    public final String middleText;
    public VerticalPosition position;
    public String topText;

    public WallpaperData() {
        // The no-argument form passes nulls and zero, and all fields take the defaults the other
        // constructor sets.
        this(null, null, null, 0, null, 31, null);
    }

    public WallpaperData(String topText, String middleText, String bottomText, int color, VerticalPosition verticalPosition, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // The device's 24-hour setting picks the format: CommonUtils.timeFormat() in 24-hour mode,
        // "hh:mm" otherwise, so 14:05 appears as "02:05" with no AM/PM. The time is captured once
        // and never refreshed.
        String formattedTime = (DateFormat.is24HourFormat(Reflex.Companion.getContext()) ? CommonUtils.timeFormat() : CommonUtils.newDateFormat("hh:mm")).format(new Date());
        Intrinsics.checkNotNullExpressionValue(formattedTime, "if (DateFormat.is24HourF\u2026mat(\n        Date()\n    )");
        VerticalPosition defaultPosition = VerticalPosition.BOTTOM;
        Intrinsics.checkNotNullParameter(defaultPosition, "position");
        this.topText = "";
        this.middleText = formattedTime;
        this.bottomText = "";
        this.color = -1;
        this.position = defaultPosition;
    }

    public final int getColor() {
        return this.color;
    }

    public final String getTopText() {
        return this.topText;
    }

    public final String getMiddleText() {
        return this.middleText;
    }

    public final String getBottomText() {
        return this.bottomText;
    }

    public final VerticalPosition getPosition() {
        return this.position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WallpaperData)) {
            return false;
        }
        WallpaperData wallpaperData = (WallpaperData) obj;
        if (!Intrinsics.areEqual(this.topText, wallpaperData.topText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.middleText, wallpaperData.middleText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bottomText, wallpaperData.bottomText)) {
            return false;
        }
        if (this.color != wallpaperData.color) {
            return false;
        }
        // Enum constants are compared by reference.
        return this.position == wallpaperData.position;
    }

    @Override
    public final int hashCode() {
        // The three texts are folded in order through HashUtils.combine with multiplier 31, then
        // the colour is added, and the position's hash is added last. An enum's hashCode is an
        // identity hash, so the value can differ between processes.
        return this.position.hashCode() + ((HashUtils.combine(this.bottomText, HashUtils.combine(this.middleText, this.topText.hashCode() * 31, 31), 31) + this.color) * 31);
    }

    @Override
    public final String toString() {
        String top = this.topText;
        String middle = this.middleText;
        String bottom = this.bottomText;
        int colorValue = this.color;
        VerticalPosition verticalPosition = this.position;
        // The builder starts with "WallpaperData(topText=", and the fields follow in the order
        // they are declared in equals.
        StringBuilder sb = Builders.newBuilder("WallpaperData(topText=");
        sb.append(top);
        sb.append(", middleText=");
        sb.append(middle);
        sb.append(", bottomText=");
        sb.append(bottom);
        sb.append(", color=");
        sb.append(colorValue);
        sb.append(", position=");
        sb.append(verticalPosition);
        sb.append(")");
        return sb.toString();
    }
}
