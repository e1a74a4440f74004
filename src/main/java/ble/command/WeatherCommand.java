/*
 * Sends a weather forecast to the watch in one of two packet layouts chosen by the watch's
 * capabilities, and reports the outcome through a Boolean DataCallback. execute starts the timer,
 * registers the listener with the shared BleCommandManager under this command's uuid, and copies
 * the WeatherForecast into a WeatherInfo. It then writes either a 19-byte packet (capability 8192,
 * checked first) or a 14-byte packet (capability 2). On the 8192 path the WeatherInfo is also left
 * on the session as pendingWeather, with retryCount reset. Status 51 in onResult ends the request
 * with TRUE; a timeout or a null forecast reports FALSE.
 */
package ble.command;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.Objects;
import java.util.UUID;

import session.ActiveRequest;
import ble.CommandListener;
import codec.TextCodec;
import app.dispatch.TimedCommand;
import protocol.CommandStatus;
import entity.WeatherInfo;
import features.CalendarDefaults;
import app.logging.Logger2;
import app.core.model.WeatherForecast;
import app.vision.ImageUtils;

public final class WeatherCommand extends TimedCommand implements Command {
    /**
     * Must be set before execute; null makes execute report FALSE at once without registering or
     * sending.
     */
    public WeatherForecast weatherInfo;
    public DataCallback<Boolean> callback;
    public final UUID uuid = UUID.randomUUID();

    public UUID getUuid() {
        return this.uuid;
    }

    public final CommandListener listener = new CommandListener() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onProgress(int percentage) {
        }

        @Override
        public void onPacket(boolean isSent, int statusCode, byte[] data) {
        }

        @Override
        public void onStatusChanged(int power, int charging, int dnd, CommandStatus commandStatus) {
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onServiceReady() {
        }

        @Override
        public void onDisconnected() {
        }

        @Override
        public void onCancelled() {
        }

        @Override
        public void onResult(boolean isOk, int statusCode) {
            Logger2.log("WSWeatherCommand.class , Result =" + isOk + ", Status= " + statusCode, null, 6);
            // Only status 51 counts as success; anything else is logged and left to the timer.
            if (statusCode == 51) {
                WeatherCommand.this.release();
                WeatherCommand.this.callback.onData(new CommandResult.Success<>(Boolean.TRUE));
                BleCommandManager manager = BleCommandManager.instance;
                Objects.requireNonNull(manager, "Communication manager is not initialized.");
                manager.removeRequest(WeatherCommand.this.getUuid());
            }
        }
    };

    @Override
    public void execute() {
        this.start();
        WeatherForecast forecast = this.weatherInfo;
        if (forecast != null) {
            BleCommandManager manager = BleCommandManager.instance;
            Objects.requireNonNull(manager, "Communication manager is not initialized.");
            manager.registerCallback(this.getUuid(), this.listener);
            BleCommandManager currentManager = BleCommandManager.instance;
            Objects.requireNonNull(currentManager, "Communication manager is not initialized.");

            ActiveRequest sessionHelper = currentManager.sessionHelper;
            WeatherInfo weatherData = null;
            // With no session, weatherData stays null, nothing is sent and the log line shows
            // null; the request then ends by timeout with FALSE.
            if (sessionHelper != null) {
                // Each forecast field is passed by position, so the argument order must match the
                // WeatherInfo constructor; the packets below read only today's, tomorrow's and the
                // city fields back from it.
                weatherData = new WeatherInfo(
                        forecast.weatherCode,
                        forecast.currentDayTemp,
                        forecast.currentDayMaxTemp,
                        forecast.currentDayMinTemp,
                        forecast.airQuality,
                        forecast.todayPollution,
                        forecast.secondDayWeatherCode,
                        forecast.secondDayMaxTemp,
                        forecast.secondDayMinTemp,
                        forecast.thirdDayWeatherCode,
                        forecast.thirdDayMaxTemp,
                        forecast.thirdDayMinTemp,
                        forecast.fourthDayWeatherCode,
                        forecast.fourthDayMaxTemp,
                        forecast.fourthDayMinTemp,
                        forecast.fifthDayWeatherCode,
                        forecast.fifthDayMaxTemp,
                        forecast.fifthDayMinTemp,
                        forecast.sixthDayWeatherCode,
                        forecast.sixthDayMaxTemp,
                        forecast.sixthDayMinTemp,
                        forecast.seventhDayWeatherCode,
                        forecast.seventhDayMaxTemp,
                        forecast.seventhDayMinTemp
                );

                if (CalendarDefaults.hasCapability(sessionHelper.context, 8192)) {
                    ImageUtils.logInfo("支持7天天气, 同步7天的天气");
                    // Stores the full forecast on the session and resets its retry counter before
                    // sending; this packet itself carries only today's values and the city name.
                    sessionHelper.pendingWeather = weatherData;
                    sessionHelper.retryCount = 0;
                    String currentWeather = weatherData.currenWeatherCode;
                    int todayWeather = weatherData.todayWeatherCode;
                    int todayPollution = weatherData.todayPollution;
                    int todayAQI = weatherData.todayAQI;
                    int currentTemp = weatherData.currentTemp;
                    int todayMinTemp = weatherData.todayMinTemp;
                    String city = weatherData.city;
                    // Weather codes are Strings encoded by encodeWeather, the numeric fields go
                    // through encodeValue, and only the low byte of each result is written.
                    int currentWeatherValue = sessionHelper.encodeWeather(currentWeather);
                    int todayWeatherValue = sessionHelper.encodeValue(todayWeather);
                    int pollutionValue = sessionHelper.encodeValue(todayPollution);
                    int aqiValue = sessionHelper.encodeValue(todayAQI);
                    // Layout: bytes 0 and 1 are a fixed header, 2 current weather, 3 zero, 4
                    // today's weather, 5 pollution, 6 AQI, 7-8 current temperature, 9-10 today's
                    // minimum, 11-18 city bytes; unfilled bytes stay 0 from the array allocation.
                    byte[] command = new byte[19];
                    command[0] = (byte)-53;
                    command[1] = (byte)1;
                    command[2] = (byte)(currentWeatherValue & 255);
                    command[3] = (byte)0;
                    command[4] = (byte)(todayWeatherValue & 255);
                    command[5] = (byte)(pollutionValue & 255);
                    command[6] = (byte)(aqiValue & 255);
                    command[7] = (byte)((currentTemp & '\uff00') >> 8);
                    command[8] = (byte)(currentTemp & 255);
                    command[9] = (byte)((todayMinTemp & '\uff00') >> 8);
                    command[10] = (byte)(todayMinTemp & 255);
                    // A null or empty city leaves bytes 11 to 18 at zero.
                    if (!TextUtils.isEmpty(city)) {
                        try {
                            byte[] cityBytes = city.getBytes("GB2312");
                            if (cityBytes != null) {
                                // The GB2312 bytes pass through the context's TextCodec encode and
                                // decode, and the bytes copied are those that decode returns, not
                                // the raw GB2312 ones.
                                String encodedCity = TextCodec.forContext(sessionHelper.context).encode(cityBytes);
                                byte[] byteBuffer = TextCodec.forContext(sessionHelper.context).decode(encodedCity);
                                if (byteBuffer != null) {
                                    int length = byteBuffer.length;
                                    // The city name takes at most 8 bytes, starting at index 11
                                    if (length > 0) {
                                        // At most 8 bytes fit: a 12-byte name keeps its first 8 in
                                        // indexes 11 to 18, while a 5-byte name fills 11 to 15 and
                                        // leaves 16 to 18 zero.
                                        if (length > 8) {
                                            for (int index = 0; index < 8; ++index) {
                                                command[index + 11] = byteBuffer[index];
                                            }
                                        } else {
                                            for (int index = 0; index < length; ++index) {
                                                command[index + 11] = byteBuffer[index];
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (UnsupportedEncodingException exception) {
                            // An unsupported encoding is only printed; the packet is still sent,
                            // without the city.
                            exception.printStackTrace();
                        }
                    }

                    sessionHelper.sendPacket(command);
                } else {
                    // The two-day layout is used only when the seven-day capability is absent, and
                    // it does not touch pendingWeather or retryCount.
                    if (CalendarDefaults.hasCapability(sessionHelper.context, 2)) {
                        ImageUtils.logInfo("支持2天天气, 同步2天的天气");
                        String currentWeather = weatherData.currenWeatherCode;
                        int todayWeather = weatherData.todayWeatherCode;
                        int todayPollution = weatherData.todayPollution;
                        int todayAQI = weatherData.todayAQI;
                        int currentTemp = weatherData.currentTemp;
                        int todayMinTemp = weatherData.todayMinTemp;
                        String tomorrowWeather = weatherData.tomorrowWeatherCode;
                        int tomorrowMaxTemp = weatherData.tomorrowMaxTemp;
                        int tomorrowMinTemp = weatherData.tomorrowMinTemp;
                        int currentWeatherValue = sessionHelper.encodeWeather(currentWeather);
                        int todayWeatherValue = sessionHelper.encodeValue(todayWeather);
                        int pollutionValue = sessionHelper.encodeValue(todayPollution);
                        int aqiValue = sessionHelper.encodeValue(todayAQI);
                        int tomorrowWeatherValue = sessionHelper.encodeWeather(tomorrowWeather);
                        int tomorrowMaxValue = sessionHelper.encodeValue(tomorrowMaxTemp);
                        int tomorrowMinValue = sessionHelper.encodeValue(tomorrowMinTemp);
                        // Layout: header byte, current weather, zero, today's weather, pollution,
                        // AQI, current temperature high and low, today's minimum high and low,
                        // tomorrow's weather, zero, then tomorrow's maximum and minimum as one
                        // byte each.
                        byte[] command = new byte[]{
                                (byte)-54,
                                (byte)(currentWeatherValue & 255),
                                (byte)0,
                                (byte)(todayWeatherValue & 255),
                                (byte)(pollutionValue & 255),
                                (byte)(aqiValue & 255),
                                (byte)((currentTemp & '\uff00') >> 8),
                                (byte)(currentTemp & 255),
                                (byte)((todayMinTemp & '\uff00') >> 8),
                                (byte)(todayMinTemp & 255),
                                (byte)(tomorrowWeatherValue & 255),
                                (byte)0,
                                (byte)(tomorrowMaxValue & 255),
                                (byte)(tomorrowMinValue & 255)};
                        sessionHelper.sendPacket(command);
                    } else {
                        // With neither capability no packet is sent, yet the listener stays
                        // registered and the timer runs, so the caller receives FALSE on timeout.
                        ImageUtils.logInfo("不支持2天天气, 也不支持7天天气");
                    }
                }
            }

            Logger2.log(new StringBuilder("Watch Curv Weather info Command: ").append(weatherData).toString(), null, 6);
        } else {
            this.release();
            // This class reports every outcome as a Success wrapping TRUE or FALSE, never through
            // a failure result.
            this.callback.onData(new CommandResult.Success<>(Boolean.FALSE));
            BleCommandManager manager = BleCommandManager.instance;
            Objects.requireNonNull(manager, "Communication manager is not initialized.");
            manager.removeRequest(this.getUuid());
        }
    }

    public WeatherCommand(DataCallback<Boolean> callback) {
        super(10000L, 1);
        this.callback = callback;
    }

    @Override
    public void onTimeout() {
        Logger2.log("WSWeatherCommand.class , App Time out triggered", null, 6);
        this.release();
        this.callback.onData(new CommandResult.Success<>(Boolean.FALSE));
        BleCommandManager manager = BleCommandManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        manager.removeRequest(this.getUuid());
    }

    /**
     * Stops the timer begun in execute and unregisters this uuid's listener; each ending of the
     * request calls it before the callback runs, and removeRequest follows the callback.
     */
    public void release() {
        this.stop();
        BleCommandManager manager = BleCommandManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        manager.unregisterCallbacks(this.getUuid());
    }

}
