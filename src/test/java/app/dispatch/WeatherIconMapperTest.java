/*
 * Pins WeatherIconMapper.mapWeatherIcon for seven weather types, one for each of the codes 0, 1
 * and 3 to 7; no type here maps to 2.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;

import app.core.model.WeatherType;

import org.junit.Test;

/** The Dafit weather packets' icon code: each weather type falls in one of eight codes. */
public class WeatherIconMapperTest {
    @Test
    public void weatherTypesShareTheBandsEightIconCodes() {
        // Each assertion checks one type only, so other types that share a code are not covered.
        assertEquals(0, WeatherIconMapper.mapWeatherIcon(WeatherType.PARTLY_CLOUDY));
        assertEquals(1, WeatherIconMapper.mapWeatherIcon(WeatherType.FOGGY));
        assertEquals(3, WeatherIconMapper.mapWeatherIcon(WeatherType.THUNDER_SHOWER));
        assertEquals(4, WeatherIconMapper.mapWeatherIcon(WeatherType.SLEET));
        assertEquals(5, WeatherIconMapper.mapWeatherIcon(WeatherType.SUNNY));
        assertEquals(6, WeatherIconMapper.mapWeatherIcon(WeatherType.DUST));
        assertEquals(7, WeatherIconMapper.mapWeatherIcon(WeatherType.HAZE));
    }
}
