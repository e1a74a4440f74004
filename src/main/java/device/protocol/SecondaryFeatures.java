/*
 * Holds values only: each flag is final and set once by the constructor. The constructor's seven
 * boolean parameters follow the field order, so a caller that swaps two arguments silently swaps
 * two features.
 */
package device.protocol;

/**
 * The band's secondary features, one flag each, from the supported-features report.
 */
public final class SecondaryFeatures {
    public final boolean weather;
    public final boolean chart;
    public final boolean socialSport;
    public final boolean sportForum;
    public final boolean findingPhone;
    public final boolean watchFrame;
    public final boolean battery;

    public SecondaryFeatures(boolean weather, boolean chart, boolean socialSport, boolean sportForum,
            boolean findingPhone, boolean watchFrame, boolean battery) {
        this.weather = weather;
        this.chart = chart;
        this.socialSport = socialSport;
        this.sportForum = sportForum;
        this.findingPhone = findingPhone;
        this.watchFrame = watchFrame;
        this.battery = battery;
    }
}
