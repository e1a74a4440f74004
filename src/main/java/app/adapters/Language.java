/*
 * Value type for a language choice holding a name, a flag drawable and mutable index, maxLength
 * and selected state, with equality and hashing over all five fields.
 */
package app.adapters;

import android.graphics.drawable.Drawable;

import java.util.Locale;
import java.util.Objects;

public final class Language {
    public final String name;
    public final Drawable flag;
    public int index;
    public int maxLength;
    public boolean selected;

    /**
     * Lowercases the name in the device's default locale and returns its first character, so
     * "English" gives "e"; an empty name throws StringIndexOutOfBoundsException.
     */
    public final String getInitial() {
        String lowerCaseName = this.name.toLowerCase(Locale.getDefault());
        return lowerCaseName.substring(0, 1);
    }

    @Override
    public final String toString() {
        return "Language(name=" + this.name + ", code=" + this.flag + ", index=" + this.index + ", maxLength=" + this.maxLength + ", selected=" + this.selected + ')';
    }


    public Language(String name, Drawable flag, boolean selected) {
        this.name = name;
        this.flag = flag;
        // Index and maxLength start at -1 until a caller assigns them.
        this.index = -1;
        this.maxLength = -1;
        this.selected = selected;
    }

    /**
     * Folds the fields in declaration order with multiplier 31 and adds 1 when selected; name and
     * flag must be non-null here. Because index, maxLength and selected are mutable and take part,
     * changing them alters the hash of an object already in a hash-based collection.
     */
    @Override
    public final int hashCode() {
        int result = this.name.hashCode();
        result = result * 31 + this.flag.hashCode();
        result = ((result * 31 + Integer.hashCode(this.index)) * 31 + Integer.hashCode(this.maxLength)) * 31;
        int selectedHash = this.selected ? 1 : 0;
        return result + (selectedHash != 0 ? 1 : 0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Language)) {
            return false;
        } else {
            Language language = (Language) other;
            // Objects.equals lets a null name or flag match another null.
            if (!Objects.equals(this.name, language.name)) {
                return false;
            } else if (!Objects.equals(this.flag, language.flag)) {
                return false;
            } else if (this.index != language.index) {
                return false;
            } else if (this.maxLength != language.maxLength) {
                return false;
            } else {
                return this.selected == language.selected;
            }
        }
    }


}
