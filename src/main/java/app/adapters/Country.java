/*
 * Holds one country entry. The name and code are fixed, while index, maxLength and selected can
 * change; index and maxLength both start at -1. Equality and hashing cover all five fields, so
 * changing index, maxLength or selected also changes a Country's equality and hash.
 */
package app.adapters;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class Country {
   public final String name;
   public final String code;
   public int index;
   public int maxLength;
   public boolean selected;

   /**
    * Returns the first character of the name, lowercased in the device's default locale; an empty
    * name makes substring throw.
    */
   public final String initialLowercase() {
      String name = this.name;
      Locale locale = Locale.getDefault();
      String lowerCase = name.toLowerCase(locale);
      String initial = lowerCase.substring(0, 1);
      return initial;
   }

   public Country(String name, String code, boolean selected) {
      this.name = name;
      this.code = code;
      this.index = -1;
      this.maxLength = -1;
      this.selected = selected;
   }

   @Override
   public final String toString() {
      return "Country(name=" + this.name + ", code=" + this.code + ", index=" + this.index + ", maxLength=" + this.maxLength + ", selected=" + this.selected + ')';
   }

   @Override
   public final int hashCode() {
      int result = this.name.hashCode() * 31;
      // This is the usual 31-multiplier combination over name, code, index and maxLength, with
      // selected adding 1 or 0 at the end.
      result = (((this.code.hashCode() + result) * 31 + this.index) * 31 + this.maxLength) * 31;
      return result + (this.selected ? 1 : 0);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Country)) {
         return false;
      } else {
         Country country = (Country)other;
         if (!Intrinsics.areEqual(this.name, country.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.code, country.code)) {
            return false;
         } else if (this.index != country.index) {
            return false;
         } else if (this.maxLength != country.maxLength) {
            return false;
         } else {
            return this.selected == country.selected;
         }
      }
   }
}
