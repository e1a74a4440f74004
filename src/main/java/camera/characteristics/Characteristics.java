/*
 * Immutable description of one camera: its id, lens position, orientation and mirroring. toString,
 * equals and hashCode all derive from these four fields.
 */
package camera.characteristics;

import kotlin.jvm.internal.Intrinsics;
import app.util.Builders;
import camera.DeviceOrientation;

public final class Characteristics {
    public final int cameraId;
    public final LensPosition lensPosition;
    public final DeviceOrientation cameraOrientation;
    public final boolean mirrored;

    public Characteristics(int cameraId, LensPosition lensPosition, DeviceOrientation cameraOrientation, boolean mirrored) {
        this.cameraId = cameraId;
        this.lensPosition = lensPosition;
        this.cameraOrientation = cameraOrientation;
        this.mirrored = mirrored;
    }

    @Override
    public final String toString() {
        return Builders.newBuilder("Characteristics(cameraId=").append(cameraId).append(", lensPosition=").append(lensPosition)
                .append(", cameraOrientation=").append(cameraOrientation).append(", isMirrored=").append(mirrored).append(")").toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so this instanceof test accepts only exact Characteristics
        // instances.
        if (o instanceof Characteristics) {
            Characteristics other = (Characteristics) o;
            // Intrinsics.areEqual compares with null safety, so two null lens positions or
            // orientations count as equal.
            return cameraId == other.cameraId
                    && Intrinsics.areEqual(lensPosition, other.lensPosition)
                    && Intrinsics.areEqual(cameraOrientation, other.cameraOrientation)
                    && mirrored == other.mirrored;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes ((id*31 + h(lens))*31 + h(orientation))*31 + mirrored. With id 1, both fields
        // null and mirrored true, that is 31 → 961 → 29791 → 29792, and a null field contributes
        // 0.
        int result = cameraId * 31;
        result = (result + (lensPosition != null ? lensPosition.hashCode() : 0)) * 31;
        result = (result + (cameraOrientation != null ? cameraOrientation.hashCode() : 0)) * 31;
        return result + (mirrored ? 1 : 0);
    }
}
