package app.dashboard.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.Registry;
import com.google.crypto.tink.aead.AeadConfig;
import crypto.aessiv.AesSivKeyManager;
import com.google.crypto.tink.daead.DeterministicAeadConfig;
import com.google.crypto.tink.daead.DeterministicAeadWrapper;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import com.google.gson.Gson;

import app.sync2.AppHelpersKt;
import app.sync2.LocationUpdate;

import caldabex.reflex.Reflex;
import caldabex.reflex.UserPersonalInfo;
import caldabex.reflex.api.model.GetAvgPeriodLengthAndCycleLengthModel;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.ProviderException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.KeyGenerator;

import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

import titan.commons.FavouriteContact;
import titan.commons.WomenHealthInfo;

/**
 * Preferences stored encrypted in the private "reflex_encrypt" file. All setup runs in the static
 * block, and any failure there aborts class initialisation, so every later use of the class fails
 * too.
 */
public final class SecurePrefs {

    public static final SecurePrefs INSTANCE = new SecurePrefs();

    public static final EncryptedSharedPreferences prefs;

    public static String appId;

    static {
        try {
            // Validate the master key spec and create the key in the Android keystore if it is missing
            KeyGenParameterSpec spec = MasterKeys.AES256_GCM_SPEC;
            if (spec.getKeySize() != 256) {
                throw new IllegalArgumentException("invalid key size, want 256 bits got " + spec.getKeySize() + " bits");
            }
            if (!Arrays.equals(spec.getBlockModes(), new String[]{"GCM"})) {
                throw new IllegalArgumentException("invalid block mode, want GCM got " + Arrays.toString(spec.getBlockModes()));
            }
            // The purposes form a bit mask with encrypt as 1 and decrypt as 2, so a key usable for
            // both gives 1 | 2 = 3.
            if (spec.getPurposes() != 3) {
                throw new IllegalArgumentException("invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got " + spec.getPurposes());
            }
            if (!Arrays.equals(spec.getEncryptionPaddings(), new String[]{"NoPadding"})) {
                throw new IllegalArgumentException("invalid padding mode, want NoPadding got " + Arrays.toString(spec.getEncryptionPaddings()));
            }
            // A key that needs user authentication for every single use is rejected; when
            // authentication is required, the validity window must be at least one second.
            if (spec.isUserAuthenticationRequired() && spec.getUserAuthenticationValidityDurationSeconds() < 1) {
                throw new IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
            }
            String keystoreAlias = spec.getKeystoreAlias();
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android keystore has to be loaded, with no input stream, before its aliases can
            // be queried.
            keyStore.load(null);
            // An existing key is reused rather than replaced, so keysets already protected by it
            // stay readable.
            if (!keyStore.containsAlias(keystoreAlias)) {
                try {
                    KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                    keyGenerator.init(spec);
                    keyGenerator.generateKey();
                } catch (ProviderException e) {
                    // ProviderException is unchecked; it becomes a checked security exception,
                    // which the outer catch then rethrows unchanged.
                    throw new GeneralSecurityException(e.getMessage(), e);
                }
            }
            String masterKeyAlias = spec.getKeystoreAlias();
            Context context = Reflex.companion.getContext();
            EncryptedSharedPreferences.PrefKeyEncryptionScheme keyScheme = EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV;
            EncryptedSharedPreferences.PrefValueEncryptionScheme valueScheme = EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM;
            // Reading the field runs the config class's static initialisation
            int daeadConfig = DeterministicAeadConfig.a;
            // Both deterministic and ordinary AEAD support must be registered before the keyset
            // handles below are turned into primitives.
            Registry.registerKeyManager(new AesSivKeyManager(), true);
            Registry.registerPrimitiveWrapper(new DeterministicAeadWrapper());
            AeadConfig.a();
            Context applicationContext = context.getApplicationContext();

            // Keyset used to encrypt preference keys
            AndroidKeysetManager.Builder keyBuilder = new AndroidKeysetManager.Builder();
            keyBuilder.e = keyScheme.getKeyTemplate();
            // The key and value keysets use separate fixed names but share one master key alias.
            keyBuilder.d(applicationContext, "__androidx_security_crypto_encrypted_prefs_key_keyset__");
            String keyUri = "android-keystore://" + masterKeyAlias;
            if (!keyUri.startsWith("android-keystore://")) {
                throw new IllegalArgumentException("key URI must start with android-keystore://");
            }
            keyBuilder.c = keyUri;
            AndroidKeysetManager keyManager = keyBuilder.build();
            KeysetHandle keyHandle;
            synchronized (keyManager) {
                keyHandle = keyManager.b.b();
            }

            // Keyset used to encrypt preference values
            AndroidKeysetManager.Builder valueBuilder = new AndroidKeysetManager.Builder();
            valueBuilder.e = valueScheme.getKeyTemplate();
            valueBuilder.d(applicationContext, "__androidx_security_crypto_encrypted_prefs_value_keyset__");
            String valueUri = "android-keystore://" + masterKeyAlias;
            if (!valueUri.startsWith("android-keystore://")) {
                throw new IllegalArgumentException("key URI must start with android-keystore://");
            }
            valueBuilder.c = valueUri;
            AndroidKeysetManager valueManager = valueBuilder.build();
            KeysetHandle valueHandle;
            synchronized (valueManager) {
                valueHandle = valueManager.b.b();
            }
            // Names are encrypted deterministically, so the same name always maps to the same
            // stored entry and can be looked up. Values use ordinary AEAD, where equal values need
            // not encrypt alike.
            DeterministicAead deterministicAead = keyHandle.getPrimitive(DeterministicAead.class);
            Aead aead = valueHandle.getPrimitive(Aead.class);
            prefs = new EncryptedSharedPreferences(applicationContext.getSharedPreferences("reflex_encrypt", Context.MODE_PRIVATE), aead, deterministicAead);

            // The app id is created only when missing or blank and is reused afterwards, so it
            // stays stable across launches while this file survives.
            String appId1 = prefs.getString("pref_app_id", null);
            boolean isAppIdEmpty = appId1 == null || StringsKt.isBlank(appId1);
            if (isAppIdEmpty) {
                // Reading the field makes sure the helper class is initialised
                int helpersFlag = AppHelpersKt.initFlag;
                String uuid = UUID.randomUUID().toString();

                // Dashes are removed and the rest upper-cased, giving 32 hex characters. For
                // example, "123e4567-e89b-12d3-a456-426614174000" becomes
                // "123E4567E89B12D3A456426614174000".
                String appIdZ = StringsKt.replace(uuid, "-", "", false);
                Locale locale = Locale.ROOT;

                String result = appIdZ.toUpperCase(locale);
                // Set in memory before the asynchronous apply(), so the value is usable at once
                // even if the write has not reached disk yet.
                appId = result;
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("pref_app_id", result);
                edit.apply();
            } else {
                appId = prefs.getString("pref_app_id", null);
            }
            // After this block appId is never null.
            if (appId == null) {
                appId = "";
            }
        } catch (Throwable throwable) {
            // Lets checked exceptions out of the static block; the runtime reports them as an
            // initialiser failure.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * A missing entry reads as "", which Gson parses to null. That case returns Kotlin's empty
     * list, which cannot be modified.
     */
    public List<FavouriteContact> getFavouriteContacts() {
        List<FavouriteContact> readValue = (new Gson()).fromJson(
                prefs.getString("pref_favourite_contacts", ""),
                (new FavouriteContactsType()).b
        );
        return (readValue != null) ? (readValue) : (List) EmptyList.INSTANCE;
    }

    public List<FavouriteContact> getTempFavouriteContacts() {
        List<FavouriteContact> readValue = (new Gson()).fromJson(
                prefs.getString("pref_temp_favourite_contacts", ""),
                (new TempFavouriteContactsType()).b
        );
        return (readValue != null) ? (readValue) : (List) EmptyList.INSTANCE;
    }

    public String getLeaderBoardLocation() {
        return prefs.getString("pref_leader_board_location", null);
    }

    /**
     * When nothing is stored, this returns a freshly built default object rather than null.
     */
    public UserPersonalInfo getTempUserInfo() {
        Gson gson = new Gson();
        UserPersonalInfo readValue = gson.fromJson(prefs.getString("pref_temp_user_info", null), UserPersonalInfo.class);
        return (readValue != null) ? (readValue) : new UserPersonalInfo(null, null, null, null, null, null, null, 0.0f, null, 0.0f, null, 0L, 0, 0, 16383, null);
    }

    public String getMobileNumber() {
        return prefs.getString("pref_mobile_number", null);
    }

    public String getRefreshToken() {
        return prefs.getString("pref_refresh_token", null);
    }

    public String getSessionToken() {
        return prefs.getString("pref_session_token", null);
    }

    /**
     * Returns null when no location has been saved.
     */
    public LocationUpdate getUserLastLocation() {
        Gson gson = new Gson();
        return gson.fromJson(prefs.getString("pref_user_last_location", null), LocationUpdate.class);
    }

    public UserPersonalInfo getUserInfo() {
        Gson gson = new Gson();
        UserPersonalInfo readValue = gson.fromJson(prefs.getString("pref_user_info", null), UserPersonalInfo.class);
        return (readValue != null) ? (readValue) : new UserPersonalInfo(null, null, null, null, null, null, null, 0.0f, null, 0.0f, null, 0L, 0, 0, 16383, null);
    }

    public String getWeatherKey() {
        return prefs.getString("pref_weather_key", null);
    }

    /**
     * Returns null when nothing has been saved; getWomenHealth below behaves the same way.
     */
    public GetAvgPeriodLengthAndCycleLengthModel getWomenHealthAvgInfo() {
        Gson gson = new Gson();
        return gson.fromJson(prefs.getString("pref_women_health_avg_info", null), GetAvgPeriodLengthAndCycleLengthModel.class);
    }

    public WomenHealthInfo getWomenHealth() {
        Gson gson = new Gson();
        return gson.fromJson(prefs.getString("pref_women_health", null), WomenHealthInfo.class);
    }

    /**
     * Falls back to a default object, so callers never receive null.
     */
    public WomenHealthInfo getWomenHealthEnteredData() {
        Gson gson = new Gson();
        WomenHealthInfo readValue = gson.fromJson(prefs.getString("pref_women_health_entered_data", null), WomenHealthInfo.class);
        return (readValue != null) ? (readValue) : new WomenHealthInfo(0L, 0, 0, 7, null);
    }

    /**
     * Setters write asynchronously with apply(), so a failed write is not reported. For the JSON
     * setters, passing null stores the text "null". That reads back as null, so the getter returns
     * its default.
     */
    public void setTempUserInfo(UserPersonalInfo userPersonalInfo) {
        SharedPreferences.Editor edit = prefs.edit();
        String writeValueAsString = (new Gson()).toJson(userPersonalInfo);
        edit.putString("pref_temp_user_info", writeValueAsString);
        edit.apply();
    }

    public void setFavouriteContacts(List<FavouriteContact> favouriteContacts) {
        SharedPreferences.Editor edit = prefs.edit();
        String writeValueAsString = (new Gson()).toJson(favouriteContacts);
        edit.putString("pref_favourite_contacts", writeValueAsString);
        edit.apply();
    }

    public void setMobileNumber(String mobileNumber) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("pref_mobile_number", mobileNumber);
        edit.apply();
    }

    public void setRefreshToken(String refreshToken) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("pref_refresh_token", refreshToken);
        edit.apply();
    }

    public void setSessionToken(String sessionToken) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("pref_session_token", sessionToken);
        edit.apply();
    }

    public void setTempFavouriteContacts(List<FavouriteContact> list) {
        SharedPreferences.Editor edit = prefs.edit();
        String writeValueAsString = (new Gson()).toJson(list);
        edit.putString("pref_temp_favourite_contacts", writeValueAsString);
        edit.apply();
    }

    public void setUserLastLocation(LocationUpdate locationUpdate) {
        SharedPreferences.Editor edit = prefs.edit();
        String writeValueAsString = (new Gson()).toJson(locationUpdate);
        edit.putString("pref_user_last_location", writeValueAsString);
        edit.apply();
    }

    public void setUserInfo(UserPersonalInfo userPersonalInfo) {
        SharedPreferences.Editor edit = prefs.edit();
        String writeValueAsString = (new Gson()).toJson(userPersonalInfo);
        edit.putString("pref_user_info", writeValueAsString);
        edit.apply();
    }

    public void setWeatherKey(String weatherKey) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("pref_weather_key", weatherKey);
        edit.apply();
    }

    /**
     * No getter in this class reads this key.
     */
    public void setUserWeatherLocation(LocationUpdate locationUpdate) {
        SharedPreferences.Editor edit = prefs.edit();
        String writeValueAsString = (new Gson()).toJson(locationUpdate);
        edit.putString("pref_user_weather_location", writeValueAsString);
        edit.apply();
    }


    public void setWomenHealthAvgInfo(GetAvgPeriodLengthAndCycleLengthModel getAvgPeriodLengthAndCycleLengthModel) {
        SharedPreferences.Editor edit = prefs.edit();
        String writeValueAsString = (new Gson()).toJson(getAvgPeriodLengthAndCycleLengthModel);
        edit.putString("pref_women_health_avg_info", writeValueAsString);
        edit.apply();
    }

    public void setWomenHealth(WomenHealthInfo womenHealthInfo) {
        SharedPreferences.Editor edit = prefs.edit();
        String writeValueAsString = (new Gson()).toJson(womenHealthInfo);
        edit.putString("pref_women_health", writeValueAsString);
        edit.apply();
    }

    public void setWomenHealthEnteredData(WomenHealthInfo womenHealthInfo) {
        SharedPreferences.Editor edit = prefs.edit();
        String writeValueAsString = (new Gson()).toJson(womenHealthInfo);
        edit.putString("pref_women_health_entered_data", writeValueAsString);
        edit.apply();
    }

    // Rethrows checked exceptions from the key setup without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
