/*
 * Groups a possibly null bitmap, an integer color, a boolean placement flag and two
 * ConnectionState values into one record. All five fields are public and writable, and equals and
 * hashCode read all of them. An instance changed after being hashed no longer matches its earlier
 * hash.
 */
package app.core.model;

import android.graphics.Bitmap;
import kotlin.jvm.internal.Intrinsics;

//DafitWallpaperWatchface
public final class WallpaperWatchface {
    public Bitmap bitmapImage;
    public int color;
    public boolean timePositionAtTop;
    public ConnectionState belowElement;
    public ConnectionState aboveElement;

    @Override
    public final String toString() {
        return "DafitWallpaperWatchface(bitmapImage=" + this.bitmapImage + ", color=" + this.color + ", timePositionAtTop=" + this.timePositionAtTop + ", belowElement=" + this.belowElement + ", aboveElement=" + this.aboveElement + ')';
    }

    /**
     * Only the two ConnectionState arguments are null-checked. bitmapImage may be null, and both
     * equals and hashCode handle that case.
     */
    public WallpaperWatchface(Bitmap bitmapImage, int color, boolean timePositionAtTop, ConnectionState belowElement, ConnectionState aboveElement) {
        Intrinsics.checkNotNullParameter(belowElement, "belowElement");
        Intrinsics.checkNotNullParameter(aboveElement, "aboveElement");
        this.bitmapImage = bitmapImage;
        this.color = color;
        this.timePositionAtTop = timePositionAtTop;
        this.belowElement = belowElement;
        this.aboveElement = aboveElement;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof WallpaperWatchface)) {
                return false;
            } else {
                WallpaperWatchface that = (WallpaperWatchface)other;
                // Intrinsics.areEqual is null-safe and otherwise defers to the bitmap's own
                // equals.
                if (!Intrinsics.areEqual(this.bitmapImage, that.bitmapImage)) {
                    return false;
                } else if (this.color != that.color) {
                    return false;
                } else if (this.timePositionAtTop != that.timePositionAtTop) {
                    return false;
                } else if (this.belowElement != that.belowElement) {
                    return false;
                } else {
                    return this.aboveElement == that.aboveElement;
                }
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // belowElement and aboveElement are dereferenced without a null guard. This holds only
        // while no caller assigns null to these public fields after construction.
        return ((((this.bitmapImage == null ? 0 : this.bitmapImage.hashCode()) * 31 + this.color) * 31 + (this.timePositionAtTop ? 1 : 0)) * 31 + this.belowElement.hashCode()) * 31 + this.aboveElement.hashCode();
    }
}
