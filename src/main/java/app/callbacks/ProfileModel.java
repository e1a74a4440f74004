/*
 * Data holder pairing a fixed integer id with a text value and an icon drawable that can be
 * changed. Equality and hashing cover all three fields.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;
import app.util.Builders;

public final class ProfileModel {

    public final int id;
    /**
     * value and icon can be reassigned, which changes hashCode; an instance changed while stored
     * in a hash-based collection may no longer be found.
     */
    public String value;
    public Drawable icon;

    @Override
    public final String toString() {
        return Builders.newBuilder("ProfileModel(id=").append(this.id).append(", value=").append(this.value).append(", icon=").append(this.icon).append(')').toString();
    }

    public ProfileModel(int i, String str, Drawable drawable) {
        this.id = i;
        this.value = str;
        this.icon = drawable;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileModel)) {
            return false;
        }
        ProfileModel profileModel = (ProfileModel) obj;
        if (this.id != profileModel.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, profileModel.value)) {
            return false;
        }
        return Intrinsics.areEqual(this.icon, profileModel.icon);
    }

    public final int hashCode() {
        int i = this.id * 31;
        String str = this.value;
        // A null value or icon adds 0; for example, id 2 with both null gives (2*31 + 0)*31 + 0 =
        // 1922.
        int hashCode = (i + (str == null ? 0 : str.hashCode())) * 31;
        Drawable drawable = this.icon;
        return hashCode + (drawable != null ? drawable.hashCode() : 0);
    }
}
