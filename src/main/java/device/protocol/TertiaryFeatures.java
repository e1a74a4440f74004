package device.protocol;

/**
 * The band's tertiary features, one flag each, from the supported-features report.
 */
public final class TertiaryFeatures {
    public final boolean energyFunction;
    public final boolean drinkingReminder;
    public final boolean temperatureSwitchOn24Hours;

    public TertiaryFeatures(boolean energyFunction, boolean drinkingReminder, boolean temperatureSwitchOn24Hours) {
        this.energyFunction = energyFunction;
        this.drinkingReminder = drinkingReminder;
        this.temperatureSwitchOn24Hours = temperatureSwitchOn24Hours;
    }
}
