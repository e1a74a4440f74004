/*
 * Lists the discharge kinds a user can pick, each holding display text from getTitle, such as "Egg
 * White" for EGG_WHITE.
 */
package app.sync2;

public enum DischargeType {
    NONE("None"),
    WATERY("Watery"),
    CREAMY("Creamy"),
    STICKY("Sticky"),
    DRY("Dry"),
    EGG_WHITE("Egg White"),
    OTHER("Other");
    
    private final String title;

    DischargeType(String str) {
        this.title = str;
    }

    public final String getTitle() {
        return this.title;
    }
}
