/*
 * Three protection states, each with a display title such as "Protected" that getTitle returns.
 */
package app.sync2;

public enum ProtectionStatus {
    NONE("None"),
    PROTECTED("Protected"),
    UNPROTECTED("Unprotected");

    private final String title;

    ProtectionStatus(String str) {
        this.title = str;
    }

    public final String getTitle() {
        return this.title;
    }
}
