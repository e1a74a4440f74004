package flags;

import app.common.AppHolder;

/** The flag values delivered to the measurement code: AppHolder's supplier. */
public final class FlagRegistry {
    public static final FlagRegistry INSTANCE = new FlagRegistry();

    public final AppHolder.Supplier supplier = AppHolder.application;

    private FlagRegistry() {
    }
}
