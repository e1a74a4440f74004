/*
 * Sends a weather forecast to the connected device as three packets: type 67 with current
 * conditions and the city name, type 66 with seven daily entries, and type 124 with the unit
 * system. Each part fetches the manager's sender again and is skipped when there is none. A
 * DispatchRunnable is posted 200 ms later in every case. weatherForecast must be set before
 * execute, because it is read without a null check.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import app.auth.TokenAuthenticator;
import app.bluetooth.MessageSender;
import app.core.model.UnitSystem2;
import app.core.model.WeatherForecast2.UnitWeatherForecast;
import protocol.WeatherEntry;
import app.response.ParcelUtils;
import transport.CommandSender;

public final class WeatherCommand implements DafitCommand {

  public DataCallback<Boolean> callback;

  public UnitWeatherForecast weatherForecast;

  public final UUID uuid;

  public WeatherCommand(DataCallback<Boolean> dataCallback) {
    uuid = UUID.randomUUID();
    callback = dataCallback;
  }

  /** The callback and the UUID under the names DispatchRunnable reads them by. */
  public final DataCallback<Boolean> getStatusFlow() {
    return callback;
  }

  public final UUID getRequestId() {
    return uuid;
  }

  @Override
  public void execute() {
    UnitWeatherForecast unitWeatherForecast = weatherForecast;
    String cityName = unitWeatherForecast.cityName;
    int airQuality = unitWeatherForecast.airQuality;
    int currentTemp = unitWeatherForecast.currentTemp;
    byte[] buildPacker;
    // The current condition becomes a one-byte icon code through WeatherIconMapper, which throws
    // for unmapped types.
    int mapWeatherIcon = WeatherIconMapper.mapWeatherIcon(unitWeatherForecast.weatherCond);
    DafitManager dafitManager = DafitManager.INSTANCE;
    Objects.requireNonNull(dafitManager, "Dafit communication manager is not initialized.");
    CommandSender commandSender = dafitManager.getSender();
    if (commandSender != null) {
      MessageSender messageSender = (MessageSender) commandSender;
      byte[] paddedLocationName;
      byte[] cityBytes;
      // An empty or null city name leaves buildPacker null, and that null is what writeBytes
      // receives.
      if (TextUtils.isEmpty(cityName)) {
        buildPacker = null;
      } else {
        String weatherSpeed = "";
        if (TextUtils.isEmpty(weatherSpeed)) {
          weatherSpeed = null;
        }
        // A label longer than four characters is cut to its first four before the padding step.
        if (!TextUtils.isEmpty(weatherSpeed) && weatherSpeed.length() > 4) {
          weatherSpeed = weatherSpeed.substring(0, 4);
        }
        // Left-pad the label to four characters with spaces
        StringBuilder paddedLocationNameBuilder = new StringBuilder();
        int labelLength = 0;
        if (!TextUtils.isEmpty(weatherSpeed)) {
          labelLength = weatherSpeed.length();
        }
        for (int pad = labelLength; pad < 4; pad++) {
          paddedLocationNameBuilder.append(" ");
        }
        if (!TextUtils.isEmpty(weatherSpeed)) {
          paddedLocationNameBuilder.append(weatherSpeed);
        }
        String paddedLocationName2 = paddedLocationNameBuilder.toString();
        try {
          // unicodebigunmarked is UTF-16 big-endian without a byte-order mark, so every char
          // becomes exactly two bytes and the four-char label becomes eight.
          paddedLocationName = paddedLocationName2.getBytes("unicodebigunmarked");
        }
        catch (UnsupportedEncodingException unsupportedEncodingException) {
          unsupportedEncodingException.printStackTrace();
          paddedLocationName = null;
        }
        if (cityName.endsWith("\u5e02")) {
          cityName = cityName.substring(0, cityName.length() - 1);
        }
        if (cityName.length() > 30) {
          cityName = cityName.substring(0, 30);
        }
        try {
          cityBytes = cityName.getBytes("unicodebigunmarked");
        }
        catch (UnsupportedEncodingException unsupportedEncodingException2) {
          unsupportedEncodingException2.printStackTrace();
          cityBytes = null;
        }
        // Header: air quality flag, icon, temperature and, if present, two bytes of air quality
        int dataOffset = 3;
        // An air quality of zero or below is sent as absent, with flag 0 and a 3-byte header. A
        // positive value takes flag 1 and two more header bytes at indexes 3 and 4.
        if (airQuality <= 0) {
          buildPacker = new byte[cityBytes.length + paddedLocationName.length + 3];
          buildPacker[0] = (byte) 0;
        } else {
          buildPacker = new byte[cityBytes.length + paddedLocationName.length + 5];
          buildPacker[0] = (byte) 1;
          System.arraycopy(TokenAuthenticator.toBigEndianShort(airQuality), 0, buildPacker, 3, 2);
          dataOffset = 5;
        }
        buildPacker[1] = (byte) mapWeatherIcon;
        buildPacker[2] = (byte) currentTemp;
        // Example: city "Paris" (10 bytes) with air quality 42 gives 10 + 8 + 5 = 23 bytes, with
        // the label at 5–12 and the city at 13–22. Without air quality it gives 21 bytes, with the
        // label at 3–10 and the city at 11–20.
        System.arraycopy(paddedLocationName, 0, buildPacker, dataOffset, paddedLocationName.length);
        System.arraycopy(cityBytes, 0, buildPacker, paddedLocationName.length + dataOffset, cityBytes.length);
        buildPacker = ParcelUtils.buildPacket(67, buildPacker);
      }
      messageSender.writeBytes(buildPacker);
    }
    // The seven daily entries are built even when no sender exists, and each day's condition goes
    // through the same icon mapping.
    List<WeatherEntry> arrayList = new ArrayList<>();
    UnitWeatherForecast forecast = weatherForecast;
    arrayList.add(new WeatherEntry(WeatherIconMapper.mapWeatherIcon(forecast.weatherCond1), forecast.minTemp1, forecast.maxTemp1));
    arrayList.add(new WeatherEntry(WeatherIconMapper.mapWeatherIcon(forecast.weatherCond2), forecast.minTemp2, forecast.maxTemp2));
    arrayList.add(new WeatherEntry(WeatherIconMapper.mapWeatherIcon(forecast.weatherCond3), forecast.minTemp3, forecast.maxTemp3));
    arrayList.add(new WeatherEntry(WeatherIconMapper.mapWeatherIcon(forecast.weatherCond4), forecast.minTemp4, forecast.maxTemp4));
    arrayList.add(new WeatherEntry(WeatherIconMapper.mapWeatherIcon(forecast.weatherCond5), forecast.minTemp5, forecast.maxTemp5));
    arrayList.add(new WeatherEntry(WeatherIconMapper.mapWeatherIcon(forecast.weatherCond6), forecast.minTemp6, forecast.maxTemp6));
    arrayList.add(new WeatherEntry(WeatherIconMapper.mapWeatherIcon(forecast.weatherCond7), forecast.minTemp7, forecast.maxTemp7));
    DafitManager dafitManager2 = DafitManager.INSTANCE;
    Objects.requireNonNull(dafitManager2, "Dafit communication manager is not initialized.");
    CommandSender commandSender2 = dafitManager2.getSender();
    if (commandSender2 != null) {
      MessageSender messageSender2 = (MessageSender) commandSender2;
      // Three bytes per day: icon, first and second temperature value
      byte[] bs = new byte[21];
      int offset = 0;
      // Each pass writes three bytes and moves offset on by three, so seven entries fill indexes 0
      // to 20 exactly, and the offset bound stops any further entry from writing past the array.
      for (int index = 0; index < arrayList.size() && offset < 21; index++) {
        WeatherEntry weatherEntry = arrayList.get(index);
        int minTemp = weatherEntry.minTemp;
        int maxTemp = weatherEntry.maxTemp;
        int icon = weatherEntry.icon;
        int next = offset + 1;
        bs[offset] = (byte) icon;
        offset = next + 1;
        bs[next] = (byte) minTemp;
        bs[offset] = (byte) maxTemp;
        offset++;
      }
      buildPacker = ParcelUtils.buildPacket(66, bs);
      messageSender2.writeBytes(buildPacker);
    }
    DafitManager dafitManager3 = DafitManager.INSTANCE;
    Objects.requireNonNull(dafitManager3, "Dafit communication manager is not initialized.");
    CommandSender commandSender3 = dafitManager3.getSender();
    if (commandSender3 != null) {
      // Only METRIC sends 0; every other unit system sends 1.
      byte b = (byte) (forecast.unitSystem == UnitSystem2.METRIC ? (byte) 0 : (byte) 1);
      buildPacker = ParcelUtils.buildPacket(124, new byte[] { b });
      ((MessageSender) commandSender3).writeBytes(buildPacker);
    }
    // This is posted on the main looper even when no packet was written.
    new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 1), 200L);
  }
}
