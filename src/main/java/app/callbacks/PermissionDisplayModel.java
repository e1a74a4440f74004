/*
 * Display model for one permission row: name, description, icon and whether the row is selected.
 * equals and hashCode use all four fields, and toString prints them.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;

import hash.HashUtils;

public final class PermissionDisplayModel {
    public String permissionName;
    public String permissionDescription;
    public Drawable iconDrawable;
    /**
     * Starts false on construction and is a public mutable field; changing it alters equals and
     * hashCode.
     */
    public boolean selected;

    public PermissionDisplayModel(String permissionName, String permissionDescription, Drawable iconDrawable) {
        this.permissionName = permissionName;
        this.permissionDescription = permissionDescription;
        this.iconDrawable = iconDrawable;
        this.selected = false;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on the name directly, so a null permissionName throws here while equals
        // tolerates it.
        int hash = this.permissionName.hashCode() * 31;
        int combined = HashUtils.mix(this.permissionDescription, hash, 31);
        Drawable icon = this.iconDrawable;
        // A null icon contributes 0, and the sum is multiplied by 31 before the selected flag is
        // added.
        int withIcon = (combined + (icon == null ? 0 : icon.hashCode())) * 31;
        // The selected flag adds 1 or 0, so two models differing only in selection hash one apart.
        return withIcon + (this.selected ? 1 : 0);
    }

    @Override
    public final String toString() {
        return app.util.Builders.newBuilder("PermissionDisplayModel(permissionName=").append(this.permissionName)
                .append(", permissionDescription=").append(this.permissionDescription).append(", iconDrawable=").append(this.iconDrawable)
                .append(", selected=").append(this.selected).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PermissionDisplayModel)) {
            return false;
        }
        PermissionDisplayModel permissionDisplayModel = (PermissionDisplayModel) other;
        // The comparison helper treats two nulls as equal, so null names, descriptions or icons
        // compare without throwing.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.permissionName, permissionDisplayModel.permissionName)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.permissionDescription, permissionDisplayModel.permissionDescription)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.iconDrawable, permissionDisplayModel.iconDrawable)) {
            return false;
        }
        return this.selected == permissionDisplayModel.selected;
    }
}
