/*
 * Holds one navigation menu entry: its id, long and short names, two icons, and the mutable
 * selected and canExpand flags. Every constructor funnels into the seven-argument one, which also
 * copies menuId into id. equals and hashCode cover menuId, both names, both icons and both flags,
 * so two items are equal only when all of these match.
 */
package app.model;

import android.graphics.drawable.Drawable;

import java.util.Objects;

public final class NavMenuItem {
    public final int menuId;
    /** The same id as menuId, as the bar's click handler reads it. */
    public final int id;
    public final String name;
    public final String shortName;
    public final Drawable primaryIcon;
    public final Drawable secondaryIcon;
    /**
     * Mutable and part of equals and hashCode, so changing it on an item stored in a HashSet, or
     * used as a HashMap key, leaves the item under its old hash.
     */
    public boolean selected;
    public boolean canExpand;

    /**
     * @param defaultValue bit mask of defaulted arguments; 0x20 resets selected, 0x40 sets canExpand
     */
    public NavMenuItem(int menuId, String name, String shortName, Drawable primaryIcon, Drawable secondaryIcon, boolean selected, int defaultValue) {
        // For example, defaultValue 0x20 forces selected to false whatever was passed, 0x40 makes
        // canExpand true, and 0x60 does both. With 0, selected is kept as passed and canExpand is
        // false.
        this(menuId, name, shortName, primaryIcon, secondaryIcon, (defaultValue & 0x20) != 0 ? false : selected, (defaultValue & 0x40) != 0);
    }

    /** An item that starts unselected and does not expand (the health screen's bar items). */
    public NavMenuItem(int menuId, String name, String shortName, Drawable primaryIcon, Drawable secondaryIcon) {
        this(menuId, name, shortName, primaryIcon, secondaryIcon, false, false);
    }

    /** An item that does not expand, selected or not. */
    public NavMenuItem(int menuId, String name, String shortName, Drawable primaryIcon, Drawable secondaryIcon, boolean selected) {
        this(menuId, name, shortName, primaryIcon, secondaryIcon, selected, false);
    }

    public NavMenuItem(int menuId, String name, String shortName, Drawable primaryIcon, Drawable secondaryIcon, boolean selected, boolean canExpand) {
        this.menuId = menuId;
        this.id = menuId;
        this.name = name;
        this.shortName = shortName;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.selected = selected;
        this.canExpand = canExpand;
    }

    /**
     * id is left out because it always equals menuId; the icons are compared with Drawable.equals.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof NavMenuItem))
            return false;
        NavMenuItem that = (NavMenuItem) other;
        if (this.menuId != that.menuId)
            return false;
        if (!Objects.equals(this.name, that.name))
            return false;
        if (!Objects.equals(this.shortName, that.shortName))
            return false;
        if (!Objects.equals(this.primaryIcon, that.primaryIcon))
            return false;
        if (!Objects.equals(this.secondaryIcon, that.secondaryIcon))
            return false;
        if (this.selected != that.selected)
            return false;
        return this.canExpand == that.canExpand;
    }

    @Override
    public final int hashCode() {
        // Mixes the same fields as equals in the same order, multiplying by 31 at each step, with
        // null counted as 0 and booleans as 1 or 0, so equal items hash alike.
        int result = menuId;

        result = result * 31 +  (name == null ? 0 : name.hashCode());
        result = result * 31 + (shortName == null ? 0 : shortName.hashCode());
        result = result * 31 + (primaryIcon == null ? 0 : primaryIcon.hashCode());
        result = result * 31 + (secondaryIcon == null ? 0 : secondaryIcon.hashCode());

        int selectedParam = selected ? 1 : 0;
        result = result * 31 + selectedParam;

        int canExpandParam = canExpand ? 1 : 0;
        result = result * 31 + canExpandParam;

        return result;
    }

    @Override
    public final String toString() {
        StringBuilder out = new StringBuilder();

        // Prints menuId under the label id and names the type NavMenu.
        out.append("NavMenu(id=").append(this.menuId).append(", ")
                .append("name=").append(this.name).append(", ")
                .append("shortName=").append(this.shortName).append(", ")
                .append("primaryIcon=").append(this.primaryIcon).append(", ")
                .append("secondaryIcon=").append(this.secondaryIcon).append(", ")
                .append("selected=").append(this.selected).append(", ")
                .append("canExpand=").append(this.canExpand)
                .append(')');

        return  out.toString();
    }
}
