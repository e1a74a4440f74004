/*
 * Mutable row state for one permission: display text and icon, its PermissionType, and the
 * selected, isMandatory and isGranted flags that the adapter and request dialog read and change.
 * equals, hashCode and toString cover all seven fields.
 */
package app.permission.ui;

import android.graphics.drawable.Drawable;


import hash.HashUtils;
import app.util.Builders;

public final class
PermissionDisplayModel {
    public String permissionDescription;
    public Drawable iconDrawable;
    public String permissionName;
    /**
     * Whether the row's description is expanded; PermissionAdapter reads it on each bind.
     */
    public boolean selected;
    public PermissionType permissionType;
    public boolean isMandatory;
    public boolean isGranted;

    public PermissionDisplayModel(String permissionName, String permissionDescription, Drawable iconDrawable, PermissionType permissionType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissionType, "permissionType");
        this.permissionName = permissionName;
        this.permissionDescription = permissionDescription;
        this.iconDrawable = iconDrawable;
        // New entries start collapsed, mandatory and not granted; callers change these fields
        // directly afterwards.
        this.selected = false;
        this.permissionType = permissionType;
        this.isMandatory = true;
        this.isGranted = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PermissionDisplayModel) {
            PermissionDisplayModel other = (PermissionDisplayModel) obj;
            // Text and icon compare with null-safe equals; every other field must match exactly.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.permissionName, other.permissionName) || !kotlin.jvm.internal.Intrinsics.areEqual(this.permissionDescription, other.permissionDescription) || !kotlin.jvm.internal.Intrinsics.areEqual(this.iconDrawable, other.iconDrawable) || this.selected != other.selected || this.permissionType != other.permissionType || this.isMandatory != other.isMandatory || this.isGranted != other.isGranted) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order, multiplying by 31 between steps; permissionName
        // must be non-null here, as its hashCode is called directly.
        int descriptionHash = HashUtils.mix(this.permissionDescription, this.permissionName.hashCode() * 31, 31);
        Drawable drawable = this.iconDrawable;
        // A null icon counts as 0.
        int hashCode = (descriptionHash + (drawable == null ? 0 : drawable.hashCode())) * 31;
        int selectedHash = this.selected ? 1 : 0;
        // Because selected and isGranted take part and are mutable, the hash changes when a row is
        // toggled or granted.
        int typeHash = (this.permissionType.hashCode() + ((hashCode + selectedHash) * 31)) * 31;
        int mandatoryHash = this.isMandatory ? 1 : 0;
        int mandatoryResult = (typeHash + mandatoryHash) * 31;
        int grantedHash = this.isGranted ? 1 : 0;
        return mandatoryResult + grantedHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = Builders.newBuilder("PermissionDisplayModel(permissionName=");
        builder.append(this.permissionName);
        builder.append(", permissionDescription=");
        builder.append(this.permissionDescription);
        builder.append(", iconDrawable=");
        builder.append(this.iconDrawable);
        builder.append(", selected=");
        builder.append(this.selected);
        builder.append(", permissionType=");
        builder.append(this.permissionType);
        builder.append(", isMandatory=");
        builder.append(this.isMandatory);
        builder.append(", isGranted=");
        return builder.append(this.isGranted).append(')').toString();
    }
}
