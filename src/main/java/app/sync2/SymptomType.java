/*
 * Lists the symptoms a user can record, each with display text from getTitle; titles don't always
 * echo the constant name, e.g. BREAST_TENDERNESS shows "Tender Breast", so display getTitle, not
 * name().
 */
package app.sync2;

public enum SymptomType {
    NONE("None"),
    ABDOMINAL_CRAMPS("Abdominal Cramps"),
    DIARRHOEA("Diarrhoea"),
    CONSTIPATION("Constipation"),
    BACK_PAIN("Back Pain"),
    LEG_CRAMPS("Leg Cramps"),
    TIREDNESS("Tiredness"),
    BREAST_TENDERNESS("Tender Breast"),
    BLOATING("Bloating"),
    ACNE("Acne"),
    HEADACHE("Head aches");

    private final String title;

    SymptomType(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }
}
