/*
 * Closed set of preview targets a camera can draw into: one variant wraps a SurfaceTexture, the
 * other carries no data. Both are value types whose equals, hashCode and toString agree, so two
 * surfaces compare equal exactly when their wrapped content does.
 */
package app.camera3;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.SurfaceTexture;

import app.util.Builders;

import java.util.Objects;

public abstract class PreviewSurface {

    public static final class TextureSurface extends PreviewSurface {
        public final SurfaceTexture surfaceTexture;

        @Override
        public String toString() {
            return Builders.newBuilder("Texture(surfaceTexture=").append(this.surfaceTexture).append(")").toString();
        }

        public TextureSurface(android.graphics.SurfaceTexture surfaceTexture) {
            super();
            this.surfaceTexture = surfaceTexture;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof TextureSurface)) {
                    return false;
                } else {
                    TextureSurface surface = (TextureSurface)other;
                    // Intrinsics.areEqual is null-safe, so two wrappers of a null texture are
                    // equal.
                    if (!Intrinsics.areEqual(this.surfaceTexture, surface.surfaceTexture)) {
                        return false;
                    }
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            SurfaceTexture texture = this.surfaceTexture;
            // A null texture hashes to 0, matching equals treating two nulls as equal.
            return texture != null ? texture.hashCode() : 0;
        }
    }

    public static final class SurfaceHolderSurface extends PreviewSurface {

        @Override
        public String toString() {
            return "Surface(surfaceHolder=null)";
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof SurfaceHolderSurface)) {
                    return false;
                } else {
                    Objects.requireNonNull((SurfaceHolderSurface)other);
                    // Both sides compare null to null, so any two instances are equal, which keeps
                    // equals consistent with the constant hash of 0.
                    if (!Intrinsics.areEqual((Object)null, (Object)null)) {
                        return false;
                    }
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            return 0;
        }
    }
}
