/*
 * Holds three alert flags and decides from them whether to show an alert, with value equality,
 * hashing and a readable text form over all three flags.
 */
package app.sync2;

public final class AlertState {
    public boolean tutorialAlert = false;
    public boolean locationAlert = false;
    public boolean findPhoneAlert = false;

    public AlertState(boolean tutorialAlert, boolean locationAlert, boolean findPhoneAlert, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    /**
     * All three flags start false, so a new instance never shows an alert until tutorialAlert and
     * locationAlert are set.
     */
    public AlertState() {
        this(false, false, false, 7, null);
    }

    public final boolean shouldShowAlert() {
        // Example: tutorial true, location true and findPhone false give true; setting findPhone
        // to true turns it off.
        return this.tutorialAlert && this.locationAlert && !this.findPhoneAlert;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ShowAlert(tutorialAlert=");
        builder.append(this.tutorialAlert);
        builder.append(", locationAlert=");
        builder.append(this.locationAlert);
        builder.append(", findPhoneAlert=");
        builder.append(this.findPhoneAlert);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AlertState)) return false;
        AlertState alertState = (AlertState) other;
        if (tutorialAlert != alertState.tutorialAlert) return false;
        if (locationAlert != alertState.locationAlert) return false;
        return findPhoneAlert == alertState.findPhoneAlert;
    }

    @Override
    public final int hashCode() {
        int result = tutorialAlert ? 1 : 0;
        // Example for (true, false, true): the result starts at 1, then (1*31+0)*31 = 961, then
        // 961+1 = 962.
        result = (result * 31 + (locationAlert ? 1 : 0)) * 31;
        return result + (findPhoneAlert ? 1 : 0);
    }
}
