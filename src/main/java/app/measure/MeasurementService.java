/*
 * Declares the calls the measurement service exposes over binder. MeasurementServiceStub decodes
 * each transaction code either into one of these methods or into a task it queues itself.
 */
package app.measure;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface to the measurement service.
 */
public interface MeasurementService extends IInterface {

  void setUserProperty(ParcelValue userProperty, AppMetadata appMetadata);

  void sendEvent(EventParcel event, AppMetadata appMetadata);

  byte[] getEventBytes(EventParcel event, String packageName);

  /**
   * Transaction code 10 supplies these as a long followed by three strings, in this order.
   */
  void logEvent(long timestamp, String nullValue, String eventName, String eventData);

  String getAppInstanceId(AppMetadata appMetadata);

  void setConditionalUserProperty(ConditionalUserProperty conditional, AppMetadata metadata);

  /**
   * Code 14 reaches this overload, scoped by app metadata; code 15 reaches the next one, scoped by
   * an app id read first.
   */
  List<ParcelValue> getUserProperties(String originName, String propertyName, boolean includePrivate, AppMetadata appMetadata);

  List<ParcelValue> getUserProperties(String appId, String originName, String propertyName, boolean includePrivate);

  List<ConditionalUserProperty> getConditionalUserPropertiesFor(String originName, String propertyName, AppMetadata appMetadata) throws RemoteException;

  List<ConditionalUserProperty> getConditionalUserProperties(String packageName, String originName, String propertyName) throws RemoteException;

  void beginSession(AppMetadata appMetadata);

  void endSession(AppMetadata appMetadata);

  void setDefaultEventParameters(Bundle consentSettings, AppMetadata appMetadata);

  void resetAnalyticsData(AppMetadata appMetadata);

  void setAnalyticsEnabled(AppMetadata appMetadata);

  void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) throws RemoteException;
}
