/*
 * Immutable value holding decoded video width and height, the rotation still to be applied and the
 * pixel aspect ratio. It offers Bundle serialization and field-by-field equality. UNKNOWN is zero
 * by zero with no rotation and square pixels.
 */
package player.core;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public final class VideoSize implements Bundleable {
    public static final VideoSize UNKNOWN = new VideoSize(0, 0, 0, 1.0f);
    public final int height;
    public final float pixelWidthHeightRatio;
    public final int unappliedRotationDegrees;
    public final int width;

    public VideoSize(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        this.width = width;
        this.height = height;
        this.unappliedRotationDegrees = unappliedRotationDegrees;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
    }

    public static String fieldKey(int i) {
        // Bundle keys are the field indices written in base 36, so indices 0 to 3 become the keys
        // "0" to "3"; renumbering them would break bundles already written.
        return Integer.toString(i, 36);
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(fieldKey(0), this.width);
        bundle.putInt(fieldKey(1), this.height);
        bundle.putInt(fieldKey(2), this.unappliedRotationDegrees);
        bundle.putFloat(fieldKey(3), this.pixelWidthHeightRatio);
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoSize)) {
            return false;
        }
        VideoSize videoSize = (VideoSize) obj;
        // The ratio is compared with float ==, so a NaN ratio is equal only through the identity
        // check above.
        return this.width == videoSize.width && this.height == videoSize.height && this.unappliedRotationDegrees == videoSize.unappliedRotationDegrees && this.pixelWidthHeightRatio == videoSize.pixelWidthHeightRatio;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in base 31 from a seed of 7 (7 * 31 = 217), then the ratio's raw bits
        // are added. For example, width 1, height 1, rotation 0 and ratio 1.0f give 6495399 +
        // 1065353216 = 1071848615, and larger values wrap in int arithmetic.
        return Float.floatToRawIntBits(this.pixelWidthHeightRatio) + ((((((this.width + 217) * 31) + this.height) * 31) + this.unappliedRotationDegrees) * 31);
    }
}
