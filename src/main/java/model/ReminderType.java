package model;

/** The reminders a band supports, one bit each of its feature answer's reminder byte, lowest bit first. */
public enum ReminderType {
    GET_UP,
    SLEEP,
    TRAINING,
    TAKE_MEDICINE,
    DATE,
    PARTY,
    MEETING,
    OTHER
}
