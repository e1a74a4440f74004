package app.core.model;

/** What the app asks a Dafit-family band to do about finding the phone: start or stop (FindPhoneCommand writes 1 or 255). */
public enum FindPhoneStatus {
    START_FIND_PHONE,
    STOP_FIND_PHONE
}
