package app.dashboard.data;

import android.content.Context;
import android.content.SharedPreferences;

import storage.PrefsStore;

import caldabex.reflex.Reflex;

/**
 * Boolean flags kept in the private "decision_preference" file. Other code reading that file must
 * use the same key strings, so renaming a key sends its stored value back to the default.
 */
public final class DecisionPrefs {

    /**
     * Opened when the class is first loaded, so the context must already be available before any
     * member here is used.
     */
    public static final SharedPreferences prefs = Reflex.companion.getContext().getSharedPreferences("decision_preference", Context.MODE_PRIVATE);

    public static final DecisionPrefs INSTANCE = new DecisionPrefs();

    public boolean getCanShowSleepMusic() {
        return prefs.getBoolean("pref_can_show_sleep_music", false);
    }

    public void setCanShowSleepMusic(boolean canShowSleepMusic) {
        PrefsStore.putBoolean(prefs, "pref_can_show_sleep_music", canShowSleepMusic);
    }

    /**
     * Defaults to true, and this class has no setter for it.
     */
    public boolean getWeather() {
        return prefs.getBoolean("pref_weather", true);
    }

    public boolean getBandSetUpDone() {
        return prefs.getBoolean("pref_band_set_up_done", false);
    }

    public void setBandSetUpDone(boolean bandSetUpDone) {
        PrefsStore.putBoolean(prefs, "pref_band_set_up_done", bandSetUpDone);
    }

    public boolean getSettingsSyncedToBand() {
        return prefs.getBoolean("pref_settings_synced_to_band", false);
    }

    public void setSettingsSyncedToBand(boolean settingsSyncedToBand) {
        PrefsStore.putBoolean(prefs, "pref_settings_synced_to_band", settingsSyncedToBand);
    }

    /**
     * Defaults to true, so location counts as denied until false has been stored.
     */
    public boolean getLocationDenied() {
        return prefs.getBoolean("pref_location_denied", true);
    }

    public void setLocationDenied(boolean locationDenied) {
        PrefsStore.putBoolean(prefs, "pref_location_denied", locationDenied);
    }

    public boolean getUserDisconnected() {
        return prefs.getBoolean("pref_user_disconnected", false);
    }

    public void setUserDisconnected(boolean userDisconnected) {
        PrefsStore.putBoolean(prefs, "pref_user_disconnected", userDisconnected);
    }

    public boolean getUserProfileUpdate() {
        return prefs.getBoolean("pref_user_profile_update", false);
    }

    public void setUserProfileUpdate(boolean userProfileUpdate) {
        PrefsStore.putBoolean(prefs, "pref_user_profile_update", userProfileUpdate);
    }

    public boolean getBandPaired() {
        return prefs.getBoolean("pref_band_paired", false);
    }

    public void setBandPaired(boolean bandPaired) {
        PrefsStore.putBoolean(prefs, "pref_band_paired", bandPaired);
    }

    /**
     * The setters from here down have no matching getter in this class; any reader of these keys
     * must use the same strings.
     */
    public void setFotaSynced(boolean isFotaSynced) {
        PrefsStore.putBoolean(prefs, "pref_is_fota_synced", isFotaSynced);
    }

    public void setSettingsSaved(boolean isSettingsSaved) {
        PrefsStore.putBoolean(prefs, "pref_settings_saved", isSettingsSaved);
    }

    public void setSyncGamingProfile(boolean setSyncGamingProfile) {
        PrefsStore.putBoolean(prefs, "pref_sync_gaming_profile", setSyncGamingProfile);
    }
    public void setTimeSet(boolean isTimeSet) {
        PrefsStore.putBoolean(prefs, "pref_time_set", isTimeSet);
    }

    public void setAskForReview(boolean askForReview) {
        PrefsStore.putBoolean(prefs, "pref_ask_for_review", askForReview);
    }

    public void setBandInfoRetrieved(boolean isBandInfoRetrieved) {
        PrefsStore.putBoolean(prefs, "pref_band_info_retrieved", isBandInfoRetrieved);
    }

    public void setProfilePictureUpdated(boolean isUpdated) {
        PrefsStore.putBoolean(prefs, "pref_profile_picture_updated", isUpdated);
    }
}
