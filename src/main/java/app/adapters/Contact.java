/*
 * Value type for one contact row or header, with a list of numbers, a picture and the mutable
 * index, listOrder and color slots. equals and hashCode both use all nine fields, so two contacts
 * are equal only when every field matches. The constructor follows Kotlin's default-argument form:
 * a bit mask picks which trailing ints fall back to -1. initial() gives the lowercase first
 * character of the name.
 */
package app.adapters;

import app.util.Builders;

import android.net.Uri;

import hash.HashUtils;

import java.util.ArrayList;
import java.util.Locale;

public final class Contact {
    public final String id;
    public final String name;
    /**
     * Each pair holds a number string and a boolean flag. The list is mutable and part of equals
     * and hashCode, so changing it changes the hash of a Contact already stored as a set element
     * or map key.
     */
    public ArrayList<kotlin.Pair<String, Boolean>> numbersList;
    public final Uri contactPicture;
    public final boolean isFavourite;
    public final boolean isHeader;
    /**
     * index, listOrder and color are mutable and also hashed, so the same rule applies to them.
     */
    public int index;
    public int listOrder;
    public int color;

    /**
     * Mask bits 0x40, 0x80 and 0x100 replace index, listOrder and color with -1, and other bits
     * have no effect. For example, a mask of 0x180 keeps index but sets listOrder and color to -1.
     * The marker argument is ignored.
     */
    public Contact(String id, String name, ArrayList numbersList, Uri contactPicture, boolean isFavourite,
            boolean isHeader, int index, int listOrder, int color, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        // Bits of the mask select the default value of the trailing int fields.
        int resolvedIndex = (defaultsMask & 0x40) != 0 ? -1 : index;
        int resolvedListOrder = (defaultsMask & 0x80) != 0 ? -1 : listOrder;
        int resolvedColor = (defaultsMask & 0x100) != 0 ? -1 : color;
        this.id = id;
        this.name = name;
        this.numbersList = numbersList;
        this.contactPicture = contactPicture;
        this.isFavourite = isFavourite;
        this.isHeader = isHeader;
        this.index = resolvedIndex;
        this.listOrder = resolvedListOrder;
        this.color = resolvedColor;
    }

    /**
     * Lowercases the name with the default locale, then takes its first UTF-16 unit; "Ivan" gives
     * "i", but under a Turkish locale the result is a dotless i. An empty name throws
     * StringIndexOutOfBoundsException.
     */
    public final String initial() {
        String string2 = this.name;
        Locale locale = Locale.getDefault();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String lowerCase = string2.toLowerCase(locale);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
        String first = lowerCase.substring(0, 1);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(first, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return first;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with a multiplier of 31, mixing the name in
        // through HashUtils.mix. A null picture counts as 0 and each boolean counts as 1 or 0.
        int result = this.id.hashCode() * 31;
        int withName = HashUtils.mix(this.name, result, 31);
        int withNumbers = (this.numbersList.hashCode() + withName) * 31;
        Uri picture = this.contactPicture;
        int withPicture = (withNumbers + (picture == null ? 0 : picture.hashCode())) * 31;
        int favourite = this.isFavourite ? 1 : 0;
        // The conditional reduces to favourite itself, either 1 or 0; the same holds for header
        // below.
        int withFavourite = (withPicture + (favourite != 0 ? 1 : favourite)) * 31;
        int header = this.isHeader ? 1 : 0;
        return (((withFavourite + (header == 0 ? header : 1)) * 31 + this.index) * 31 + this.listOrder) * 31 + this.color;
    }

    @Override
    public final String toString() {
        return Builders.newBuilder("Contact(id=").append(this.id).append(", name=").append(this.name)
                .append(", numbersList=").append(this.numbersList).append(", contactPicture=")
                .append(this.contactPicture).append(", isFavourite=").append(this.isFavourite)
                .append(", isHeader=").append(this.isHeader).append(", index=").append(this.index)
                .append(", listOrder=").append(this.listOrder).append(", color=").append(this.color).append(')').toString();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Contact)) {
            return false;
        }
        Contact other = (Contact) object;
        // Intrinsics.areEqual allows null on either side, so contacts with a null name or picture
        // still compare by value.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.numbersList, other.numbersList)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.contactPicture, other.contactPicture)) {
            return false;
        }
        if (this.isFavourite != other.isFavourite) {
            return false;
        }
        if (this.isHeader != other.isHeader) {
            return false;
        }
        if (this.index != other.index) {
            return false;
        }
        if (this.listOrder != other.listOrder) {
            return false;
        }
        return this.color == other.color;
    }
}
