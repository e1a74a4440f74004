/*
 * Each method writes its arguments into a request parcel in a fixed order that the remote side
 * must read in the same order. Methods returning data take a reply parcel from m1, build the
 * result from it and recycle it before returning; void methods pass the request to o1 and read
 * nothing back. Lists are rebuilt with the CREATOR of ParcelValue or ConditionalUserProperty, and
 * AppMetadata, when sent, is written after the other arguments.
 */
package app.measure;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import aa.a_2;
import ja.a0_2;

// Binder proxy for the remote measurement service; each call maps to a transaction code.

public final class MeasurementServiceProxy extends a_2 implements MeasurementService {

    @Override
    public final List<ParcelValue> getUserProperties(String originPackageName, String name, boolean includeInternal, AppMetadata metadata) {
        Parcel obtainAndWriteInterfaceToken = o();
        obtainAndWriteInterfaceToken.writeString(originPackageName);
        obtainAndWriteInterfaceToken.writeString(name);
        ClassLoader classLoader = a0_2.a;
        obtainAndWriteInterfaceToken.writeInt(includeInternal ? 1 : 0);
        a0_2.b(obtainAndWriteInterfaceToken, metadata);
        Parcel reply = m1(14, obtainAndWriteInterfaceToken);
        ArrayList<ParcelValue> createTypedArrayList = reply.createTypedArrayList(ParcelValue.CREATOR);
        // Recycling hands the reply parcel back for reuse, so it happens only after the list has
        // been fully read from it.
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List<ParcelValue> getUserProperties(String firebaseInstanceId, String key1, String key2, boolean includeInternal) {
        Parcel obtainAndWriteInterfaceToken = o();
        obtainAndWriteInterfaceToken.writeString(firebaseInstanceId);
        obtainAndWriteInterfaceToken.writeString(key1);
        obtainAndWriteInterfaceToken.writeString(key2);
        ClassLoader classLoader = a0_2.a;
        obtainAndWriteInterfaceToken.writeInt(includeInternal ? 1 : 0);
        Parcel reply = m1(15, obtainAndWriteInterfaceToken);
        ArrayList<ParcelValue> createTypedArrayList = reply.createTypedArrayList(ParcelValue.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    public MeasurementServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService", 6);
    }

    @Override
    public final void logEvent(long value, String first, String second, String third) {
        Parcel data = o();
        data.writeLong(value);
        data.writeString(first);
        data.writeString(second);
        data.writeString(third);
        o1(10, data);
    }

    @Override
    public final void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) {
        // The service takes the current screen as transaction 10, in the layout logEvent writes.
        logEvent(screenId, screenName, screenClass, packageName);
    }

    @Override
    public final void setUserProperty(ParcelValue property, AppMetadata metadata) {
        Parcel data = o();
        a0_2.b(data, property);
        a0_2.b(data, metadata);
        o1(2, data);
    }

    @Override
    public final void resetAnalyticsData(AppMetadata metadata) {
        Parcel data = o();
        a0_2.b(data, metadata);
        o1(20, data);
    }

    @Override
    public final String getAppInstanceId(AppMetadata metadata) {
        Parcel data = o();
        a0_2.b(data, metadata);
        Parcel reply = m1(11, data);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final List<ConditionalUserProperty> getConditionalUserProperties(String firebaseInstanceId, String key1, String key2) {
        Parcel obtainAndWriteInterfaceToken = o();
        obtainAndWriteInterfaceToken.writeString(firebaseInstanceId);
        obtainAndWriteInterfaceToken.writeString(key1);
        obtainAndWriteInterfaceToken.writeString(key2);
        Parcel reply = m1(17, obtainAndWriteInterfaceToken);
        ArrayList<ConditionalUserProperty> createTypedArrayList = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void sendEvent(EventParcel event, AppMetadata metadata) {
        Parcel data = o();
        a0_2.b(data, event);
        a0_2.b(data, metadata);
        o1(1, data);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle, AppMetadata metadata) {
        Parcel data = o();
        a0_2.b(data, bundle);
        a0_2.b(data, metadata);
        o1(19, data);
    }

    @Override
    public final void beginSession(AppMetadata metadata) {
        Parcel data = o();
        a0_2.b(data, metadata);
        o1(4, data);
    }

    @Override
    public final void setConditionalUserProperty(ConditionalUserProperty conditionalUserProperty, AppMetadata metadata) {
        Parcel data = o();
        a0_2.b(data, conditionalUserProperty);
        a0_2.b(data, metadata);
        o1(12, data);
    }

    @Override
    public final void endSession(AppMetadata metadata) {
        Parcel data = o();
        a0_2.b(data, metadata);
        o1(6, data);
    }

    @Override
    public final List<ConditionalUserProperty> getConditionalUserPropertiesFor(String originPackageName, String name, AppMetadata metadata) {
        Parcel obtainAndWriteInterfaceToken = o();
        obtainAndWriteInterfaceToken.writeString(originPackageName);
        obtainAndWriteInterfaceToken.writeString(name);
        a0_2.b(obtainAndWriteInterfaceToken, metadata);
        Parcel reply = m1(16, obtainAndWriteInterfaceToken);
        ArrayList<ConditionalUserProperty> createTypedArrayList = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final byte[] getEventBytes(EventParcel event, String extra) {
        Parcel data = o();
        a0_2.b(data, event);
        data.writeString(extra);
        Parcel reply = m1(9, data);
        byte[] createByteArray = reply.createByteArray();
        reply.recycle();
        return createByteArray;
    }

    @Override
    public final void setAnalyticsEnabled(AppMetadata metadata) {
        Parcel data = o();
        a0_2.b(data, metadata);
        o1(18, data);
    }
}
