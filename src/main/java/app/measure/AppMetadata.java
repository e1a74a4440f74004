/*
 * Carries one app's measurement description to the service. The long constructor stores each value
 * as given, and the one-argument form fills everything but the app id with fixed defaults.
 * writeToParcel flattens the fields into a safe-parcel object that the CREATOR reads back.
 */
package app.measure;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

/**
 * The app a measurement call is made for: its app id and what measurement knows of it (ids,
 * versions, collection settings, consent), passed to the service as a parcel with field ids 2 to
 * 25, as AppMetadataCreator reads them.
 */
public final class AppMetadata extends AbstractSafeParcelable {
    /**
     * AppMetadataCreator rebuilds instances from the parcel, so its field ids have to agree with
     * the ids written below.
     */
    public static final Parcelable.Creator<AppMetadata> CREATOR = new AppMetadataCreator();

    public final String appId;
    public final String gmpAppId;
    public final String appVersion;
    public final String installerPackage;
    public final long gmpVersion;
    public final long devCertHash;
    public final String healthMonitor;
    public final boolean measurementEnabled;
    public final boolean firstOpen;
    public final long appVersionInt;
    public final String instanceId;
    public final long androidId;
    public final long instantiationTime;
    public final int appEventsType;
    public final boolean adIdReportingEnabled;
    public final boolean ssaidCollectionEnabled;
    public final String adMobAppId;
    /**
     * Boxed so it can be null, as the one-argument constructor leaves it; writeBooleanObject with
     * false then leaves the field out instead of writing false.
     */
    public final Boolean dataCollectionDefaultEnabled;
    public final long dynamiteVersion;
    public final List<String> safelistedEvents;
    public final String sessionStitchingToken;
    public final String consentSettings;

    public AppMetadata(String appId) {
        // Only the app id is given. measurementEnabled and adIdReportingEnabled are true,
        // firstOpen and ssaidCollectionEnabled are false, appVersionInt is Integer.MIN_VALUE, and
        // most strings, the boxed Boolean and the list are null.
        this(appId, null, null, null, 0, 0, null, true, false, Integer.MIN_VALUE, null, 0, 0, 0, true, false, null, null, 0, null, null, "");
    }

    public AppMetadata(String appId, String gmpAppId, String appVersion, String installerPackage, long gmpVersion,
                       long devCertHash, String healthMonitor, boolean measurementEnabled, boolean firstOpen,
                       long appVersionInt, String instanceId, long androidId, long instantiationTime, int appEventsType,
                       boolean adIdReportingEnabled, boolean ssaidCollectionEnabled, String adMobAppId,
                       Boolean dataCollectionDefaultEnabled, long dynamiteVersion, List<String> safelistedEvents,
                       String sessionStitchingToken, String consentSettings) {
        this.appId = appId;
        this.gmpAppId = gmpAppId;
        this.appVersion = appVersion;
        this.installerPackage = installerPackage;
        this.gmpVersion = gmpVersion;
        this.devCertHash = devCertHash;
        this.healthMonitor = healthMonitor;
        this.measurementEnabled = measurementEnabled;
        this.firstOpen = firstOpen;
        this.appVersionInt = appVersionInt;
        this.instanceId = instanceId;
        this.androidId = androidId;
        this.instantiationTime = instantiationTime;
        this.appEventsType = appEventsType;
        this.adIdReportingEnabled = adIdReportingEnabled;
        this.ssaidCollectionEnabled = ssaidCollectionEnabled;
        this.adMobAppId = adMobAppId;
        this.dataCollectionDefaultEnabled = dataCollectionDefaultEnabled;
        this.dynamiteVersion = dynamiteVersion;
        this.safelistedEvents = safelistedEvents;
        this.sessionStitchingToken = sessionStitchingToken;
        this.consentSettings = consentSettings;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // beginObjectHeader reserves the header and returns its position; finishObjectHeader
        // writes the object's length there, which tells the reader where the object ends.
        int header = SafeParcelWriter.beginObjectHeader(out);
        // The false argument leaves a null string out of the parcel instead of writing a null
        // marker, so the reader keeps its default for that id.
        SafeParcelWriter.writeString(out, 2, appId, false);
        SafeParcelWriter.writeString(out, 3, gmpAppId, false);
        SafeParcelWriter.writeString(out, 4, appVersion, false);
        SafeParcelWriter.writeString(out, 5, installerPackage, false);
        // Primitive longs, booleans and the int are written every time, zero or not.
        SafeParcelWriter.writeLong(out, 6, gmpVersion);
        SafeParcelWriter.writeLong(out, 7, devCertHash);
        SafeParcelWriter.writeString(out, 8, healthMonitor, false);
        SafeParcelWriter.writeBoolean(out, 9, measurementEnabled);
        SafeParcelWriter.writeBoolean(out, 10, firstOpen);
        SafeParcelWriter.writeLong(out, 11, appVersionInt);
        SafeParcelWriter.writeString(out, 12, instanceId, false);
        SafeParcelWriter.writeLong(out, 13, androidId);
        SafeParcelWriter.writeLong(out, 14, instantiationTime);
        SafeParcelWriter.writeInt(out, 15, appEventsType);
        SafeParcelWriter.writeBoolean(out, 16, adIdReportingEnabled);
        // Ids 17 and 20 are not written: 16 is followed directly by 18, and 19 by 21.
        SafeParcelWriter.writeBoolean(out, 18, ssaidCollectionEnabled);
        SafeParcelWriter.writeString(out, 19, adMobAppId, false);
        SafeParcelWriter.writeBooleanObject(out, 21, dataCollectionDefaultEnabled, false);
        SafeParcelWriter.writeLong(out, 22, dynamiteVersion);
        // A null list is omitted in the same way.
        SafeParcelWriter.writeStringList(out, 23, safelistedEvents, false);
        SafeParcelWriter.writeString(out, 24, sessionStitchingToken, false);
        SafeParcelWriter.writeString(out, 25, consentSettings, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
