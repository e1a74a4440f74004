package app.profile;

import app.common.AppHolder;

/** The flag values delivered to the measurement code, as ImageUtils reads them: AppHolder's supplier. */
public final class UserProfile2 {
    public static final AppHolder.Supplier instance = AppHolder.application;

    private UserProfile2() {
    }
}
