package app.callbacks;

/**
 * Sections of information, each with a numeric id.
 */
public enum AboutSection {
    /**
     * Ids run 1 to 7 in declaration order, one above ordinal(); look sections up by getId.
     */
    APP_VERSION(1),
    FIRMWARE_VERSION(2),
    TERMS_AND_CONDITIONS(3),
    PRIVACY_POLICY(4),
    USER_MANUAL(5),
    ABOUT_THE_PRODUCTS(6),
    ABOUT_THE_COMPANY(7);

    /**
     * The unique identifier for the section.
     */
    private final int id;


     AboutSection(int id) {
        this.id = id;
    }

    /**
     * Retrieves the unique ID associated with the section.
     *
     * @return The ID of the section.
     */
    public final int getId() {
        return id;
    }
}
