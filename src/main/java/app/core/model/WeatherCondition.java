package app.core.model;

/**
 * The weather icon a Reflex Slay band shows for a forecast: none, clear sky, clouds or rain
 * (WeatherSender.toIconType maps the weather service's condition codes to it).
 */
public enum WeatherCondition {
    NONE,
    CLEAR,
    CLOUD,
    RAIN
}
