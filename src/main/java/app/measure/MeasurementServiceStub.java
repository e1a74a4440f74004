/*
 * Decodes incoming binder transactions by code, reads each argument from the parcel in a fixed
 * order, and dispatches to the implementing service. Write-style calls check their input, queue a
 * task on the service and reply at once without waiting for it to run. Other calls invoke the
 * service method directly and write any result after the no-exception header. The user-property
 * query under code 7 also blocks on a future from the core scheduler. Every branch casts this to
 * MeasurementServiceImpl, so that must be the concrete class.
 */
package app.measure;

import android.os.Bundle;
import android.os.Parcel;

import checks.Checks;
import app.tasks.DispatchRunnable;
import work.ServiceTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public abstract class MeasurementServiceStub extends internal.RemoteStub implements MeasurementService {
  @Override
  public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
    // Codes 3 and 8 have no branch and go to the default along with any other unknown code.
    switch (code) {
      case 1:
        {
          // Arguments must be read in the order the caller wrote them; reading out of order
          // misreads every later value.
          EventParcel eventParcel =
              internal.ParcelHelper.readParcelable(data, EventParcel.CREATOR);
          AppMetadata appMetadata =
              internal.ParcelHelper.readParcelable(data, AppMetadata.CREATOR);
          MeasurementServiceImpl service = (MeasurementServiceImpl) this;
          // A null event throws before anything is queued; the metadata is checked next, and only
          // after both checks pass is the task scheduled.
          Objects.requireNonNull(eventParcel, "null reference");
          service.checkAppMetadata(appMetadata);
          service.scheduleTask(new DispatchRunnable(service, eventParcel, appMetadata, 5));
          // The reply confirms only that the task was queued, not that it ran.
          reply.writeNoException();
          return true;
        }
      case 2:
        {
          ParcelValue parcelValue =
              internal.ParcelHelper.readParcelable(data, ParcelValue.CREATOR);
          AppMetadata appMetadata =
              internal.ParcelHelper.readParcelable(data, AppMetadata.CREATOR);
          MeasurementServiceImpl service = (MeasurementServiceImpl) this;
          Objects.requireNonNull(parcelValue, "null reference");
          service.checkAppMetadata(appMetadata);
          service.scheduleTask(new DispatchRunnable(service, parcelValue, appMetadata, 7));
          reply.writeNoException();
          return true;
        }
      case 4:
        {
          AppMetadata appMetadata =
              internal.ParcelHelper.readParcelable(data, AppMetadata.CREATOR);
          MeasurementServiceImpl service = (MeasurementServiceImpl) this;
          service.checkAppMetadata(appMetadata);
          service.scheduleTask(new AppMetadataTask(service, appMetadata, 3));
          reply.writeNoException();
          return true;
        }
      case 5:
        {
          EventParcel eventParcel =
              internal.ParcelHelper.readParcelable(data, EventParcel.CREATOR);
          String appId = data.readString();
          // The second string is read only to move past it; its value is not used.
          data.readString();
          MeasurementServiceImpl service = (MeasurementServiceImpl) this;
          Objects.requireNonNull(eventParcel, "null reference");
          Checks.requireNonEmpty(appId);
          service.checkAppId(appId, true);
          service.scheduleTask(new DispatchRunnable(service, eventParcel, appId, 6));
          reply.writeNoException();
          return true;
        }
      case 6:
        {
          AppMetadata appMetadata =
              internal.ParcelHelper.readParcelable(data, AppMetadata.CREATOR);
          MeasurementServiceImpl service = (MeasurementServiceImpl) this;
          service.checkAppMetadata(appMetadata);
          service.scheduleTask(new AppMetadataTask(service, appMetadata, 1));
          reply.writeNoException();
          return true;
        }
      case 7:
        {
          AppMetadata appMetadata =
              internal.ParcelHelper.readParcelable(data, AppMetadata.CREATOR);
          // Booleans arrive as ints, and any non-zero value means true.
          boolean enabled = data.readInt() != 0;
          MeasurementServiceImpl service = (MeasurementServiceImpl) this;
          service.checkAppMetadata(appMetadata);
          String appId = appMetadata.appId;
          Checks.requireNonNull(appId);
          // Loads stored user properties for the app on the scheduler and blocks this binder
          // thread until the future completes.
          Future future = service.core.scheduler().submit(new AppDataQuery(service, appId, 0));
          List<ParcelValue> result = null;
          try {
            List storedProperties = (List) ((FutureTask) future).get();
            List<ParcelValue> properties = new ArrayList<>(storedProperties.size());
            for (UserPropertyRecord record : (List<UserPropertyRecord>) storedProperties) {
              // When the flag is false, properties with hidden names are dropped; for example,
              // three stored properties with one hidden return two.
              if (!enabled && MeasurementUtils.isHiddenName(record.name)) {
                continue;
              }
              properties.add(new ParcelValue(record));
            }
            result = properties;
          } catch (InterruptedException | ExecutionException e) {
            service.core.logger().errorLogger.logWithValues(
                "Failed to get user properties. appId", Logger2.formatAppId(appMetadata.appId), e);
          }
          reply.writeNoException();
          reply.writeTypedList(result);
          return true;
        }
      case 9:
        {
          EventParcel eventParcel =
              internal.ParcelHelper.readParcelable(data, EventParcel.CREATOR);
          String appId = data.readString();
          // Unlike code 5, the stub runs no null or empty checks here before this call.
          byte[] result = ((MeasurementServiceImpl) this).getEventBytes(eventParcel, appId);
          reply.writeNoException();
          reply.writeByteArray(result);
          return true;
        }
      case 10:
        {
          long timestamp = data.readLong();
          String nullValue = data.readString();
          String eventName = data.readString();
          String eventData = data.readString();
          ((MeasurementServiceImpl) this).logEvent(timestamp, nullValue, eventName, eventData);
          reply.writeNoException();
          return true;
        }
      case 11:
        {
          AppMetadata appMetadata =
              internal.ParcelHelper.readParcelable(data, AppMetadata.CREATOR);
          String result = ((MeasurementServiceImpl) this).getAppInstanceId(appMetadata);
          reply.writeNoException();
          reply.writeString(result);
          return true;
        }
      case 12:
        {
          ConditionalUserProperty conditionalUserProperty =
              internal.ParcelHelper.readParcelable(data,
                  ConditionalUserProperty.CREATOR);
          AppMetadata appMetadata =
              internal.ParcelHelper.readParcelable(data, AppMetadata.CREATOR);
          ((MeasurementServiceImpl) this).setConditionalUserProperty(conditionalUserProperty, appMetadata);
          reply.writeNoException();
          return true;
        }
      case 13:
        {
          ConditionalUserProperty conditionalUserProperty =
              internal.ParcelHelper.readParcelable(data,
                  ConditionalUserProperty.CREATOR);
          MeasurementServiceImpl service = (MeasurementServiceImpl) this;
          Objects.requireNonNull(conditionalUserProperty, "null reference");
          Checks.requireNonNull(conditionalUserProperty.value);
          Checks.requireNonEmpty(conditionalUserProperty.appId);
          service.checkAppId(conditionalUserProperty.appId, true);
          // The queued task gets a new instance built from the parsed property rather than the
          // parsed object itself.
          ConditionalUserProperty copy = new ConditionalUserProperty(conditionalUserProperty);
          service.scheduleTask(new ServiceTask(service, copy, 4, null));
          reply.writeNoException();
          return true;
        }
      case 14:
        {
          String originName = data.readString();
          String propertyName = data.readString();
          ClassLoader classLoader = internal.ParcelHelper.classLoader;
          boolean enabled = data.readInt() != 0;
          AppMetadata appMetadata =
              internal.ParcelHelper.readParcelable(data, AppMetadata.CREATOR);
          // Code 14 scopes the query by app metadata, while code 15 below uses an app id it reads
          // first.
          List<ParcelValue> result =
              ((MeasurementServiceImpl) this).getUserProperties(originName, propertyName, enabled, appMetadata);
          reply.writeNoException();
          reply.writeTypedList(result);
          return true;
        }
      case 15:
        {
          String appId = data.readString();
          String originName = data.readString();
          String propertyName = data.readString();
          ClassLoader classLoader = internal.ParcelHelper.classLoader;
          boolean enabled = data.readInt() != 0;
          List<ParcelValue> result =
              ((MeasurementServiceImpl) this).getUserProperties(appId, originName, propertyName, enabled);
          reply.writeNoException();
          reply.writeTypedList(result);
          return true;
        }
      case 16:
        {
          String originName = data.readString();
          String propertyName = data.readString();
          AppMetadata appMetadata =
              internal.ParcelHelper.readParcelable(data, AppMetadata.CREATOR);
          List<ConditionalUserProperty> result =
              ((MeasurementServiceImpl) this).getConditionalUserPropertiesFor(originName, propertyName, appMetadata);
          reply.writeNoException();
          reply.writeTypedList(result);
          return true;
        }
      case 17:
        {
          String packageName = data.readString();
          String originName = data.readString();
          String propertyName = data.readString();
          List<ConditionalUserProperty> result =
              ((MeasurementServiceImpl) this).getConditionalUserProperties(packageName, originName, propertyName);
          reply.writeNoException();
          reply.writeTypedList(result);
          return true;
        }
      case 18:
        {
          AppMetadata appMetadata =
              internal.ParcelHelper.readParcelable(data, AppMetadata.CREATOR);
          MeasurementServiceImpl service = (MeasurementServiceImpl) this;
          // Unlike codes 4 and 6, this path skips checkAppMetadata and checks only the app id,
          // passing false where the other paths pass true.
          Checks.requireNonEmpty(appMetadata.appId);
          service.checkAppId(appMetadata.appId, false);
          service.scheduleTask(new AppMetadataTask(service, appMetadata, 0));
          reply.writeNoException();
          return true;
        }
      case 19:
        {
          Bundle bundle =
              internal.ParcelHelper.readParcelable(data, Bundle.CREATOR);
          AppMetadata appMetadata =
              internal.ParcelHelper.readParcelable(data, AppMetadata.CREATOR);
          ((MeasurementServiceImpl) this).setDefaultEventParameters(bundle, appMetadata);
          reply.writeNoException();
          return true;
        }
      case 20:
        {
          AppMetadata appMetadata =
              internal.ParcelHelper.readParcelable(data, AppMetadata.CREATOR);
          ((MeasurementServiceImpl) this).resetAnalyticsData(appMetadata);
          reply.writeNoException();
          return true;
        }
      default:
        // Unknown codes return false without writing any reply.
        return false;
    }
  }

  public MeasurementServiceStub() {
    // Hands the interface descriptor string to the base stub.
    super("com.google.android.gms.measurement.internal.IMeasurementService");
  }
}
