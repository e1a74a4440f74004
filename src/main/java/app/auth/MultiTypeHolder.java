/*
 * Keeps one untyped value whose meaning depends on kind or on the constructor used, and implements
 * many unrelated interfaces by casting that value to the type each method expects. As a
 * TaskScheduler it fans out over an array of schedulers, taking the earliest pending time and
 * running those that are due. Other methods route to a settings source, a SplitFileStore, an
 * analytics logger, a topic string, a location client or a messaging API client held in value.
 * Calling a method that does not match the stored value fails with ClassCastException.
 */
package app.auth;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import app.analytics.AnalyticsLogger;
import app.assetpacks.SplitFileStore;
import app.callbacks.Cleaner;
import app.connection.ConnectionListener;
import app.device.DeviceConfig2;
import app.events.EventLogger;
import app.legacysettings.LegacySettingsParser;
import app.location.DateUtils2;
import app.location.GmsLocationClient;
import app.locationservice.LocationRequest;
import app.locationservice.LocationSource;
import app.measure.AppComponents;
import app.measure.AppContext;
import app.measure.EventBroker;
import app.measure.Logger2;
import app.measure.ServiceBuilder;
import app.measure.TimeConverter;
import app.messaging.ApiClient;
import app.messaging.TopicClient;
import app.messaging.TopicMessage;
import app.os.HandlerFactory;
import app.prefs.SettingsSource;
import kotlin.jvm.internal.Intrinsics;
import app.scheduling.TaskScheduler;
import app.settings.SettingsResult;
import app.settingsv3.SettingsParserV3;
import app.sync.SyncCodecUtils;
import app.tasks.CompletionTask;
import app.tasks.LocationFetcher;
import app.tasks.Registrar;
import app.tasks.TaskCompletionSource;
import app.time.Clock;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class MultiTypeHolder implements TaskScheduler, ConnectionListener, AppComponents, TimeConverter, Cleaner, EventLogger, LocationFetcher, Registrar {
    /**
     * Set once; the first constructor uses it to choose the starting container, and toString uses
     * kind 17 to print the list.
     */
    public final int kind;
    /**
     * Mutable and untyped; every method casts it to its own expected class without checking first.
     */
    public Object value;

    public MultiTypeHolder(int kind) {
        this.kind = kind;
        // Starting value by kind: 3 gets a handler on the main looper, 4 and 17 an empty
        // ArrayList, 18 an empty LinkedHashSet, 6 stays null, and every other kind an empty
        // ArrayDeque.
        if (kind != 3) {
            if (kind != 4) {
                if (kind == 6) {
                    return;
                }
                if (kind != 17) {
                    if (kind != 18) {
                        this.value = new ArrayDeque();
                        return;
                    } else {
                        this.value = new LinkedHashSet();
                        return;
                    }
                }
                this.value = new ArrayList();
                return;
            }
            this.value = new ArrayList();
            return;
        }
        this.value = HandlerFactory.forLooper(Looper.getMainLooper());
    }

    /**
     * Stores the object and kind as given, without checks, so value may be null here.
     */
    public MultiTypeHolder(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    public MultiTypeHolder(Field field) {
        this.kind = 15;
        Objects.requireNonNull(field);
        this.value = field;
    }

    /**
     * Fixes kind 8 for an AppContext, whose event broker onStart and onStop then reach.
     */
    public MultiTypeHolder(AppContext appContext) {
        this.kind = 8;
        Objects.requireNonNull(appContext, "null reference");
        this.value = appContext;
    }

    public final SettingsResult parseSettings(JSONObject jSONObject) {
        try {
            // A missing settings_version makes getInt throw JSONException, rethrown unchecked;
            // version 3 uses SettingsParserV3 and any other the legacy parser, both reading the
            // SettingsSource in value.
            int settingsVersion = jSONObject.getInt("settings_version");
            return (settingsVersion != 3 ? new LegacySettingsParser() : new SettingsParserV3()).parse((SettingsSource) this.value, jSONObject);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean anyEnabled() {
        // value must be a TaskScheduler array; returns true at the first member with work, and
        // false for an empty array.
        for (TaskScheduler taskScheduler : (TaskScheduler[]) this.value) {
            if (taskScheduler.anyEnabled()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final long nextTaskTime() {
        // Long.MIN_VALUE means no pending task, both from members and from this method; members
        // reporting it are skipped, so times {MIN, 50, 30} give 30, and all MIN or an empty array
        // give MIN.
        long j = Long.MAX_VALUE;
        for (TaskScheduler taskScheduler : (TaskScheduler[]) this.value) {
            long nextTaskTime = taskScheduler.nextTaskTime();
            if (nextTaskTime != Long.MIN_VALUE) {
                j = Math.min(j, nextTaskTime);
            }
        }
        return j == Long.MAX_VALUE ? Long.MIN_VALUE : j;
    }

    @Override
    public final boolean runUntil(long j) {
        // Repeats rounds until one runs nothing, returning true if any earlier round ran work.
        boolean z = false;
        while (true) {
            long nextTaskTime = nextTaskTime();
            if (nextTaskTime == Long.MIN_VALUE) {
                return z;
            }
            boolean z2 = false;
            for (TaskScheduler taskScheduler : (TaskScheduler[]) this.value) {
                long nextTaskTime2 = taskScheduler.nextTaskTime();
                // A member runs if it holds the overall earliest time, even one past j, or any
                // pending time at or before j; with j = 40 and times {30, 40, 60}, the first two
                // run and 60 waits.
                if (nextTaskTime2 == nextTaskTime || (nextTaskTime2 != Long.MIN_VALUE && nextTaskTime2 <= j)) {
                    z2 |= taskScheduler.runUntil(j);
                }
            }
            // The loop ends only when every member called in a round returns false, so a member
            // that keeps returning true keeps it going.
            if (!z2) {
                return z;
            }
            z = true;
        }
    }

    @Override
    public final long nextEventTime() {
        // Same earliest-time rule as nextTaskTime, applied to event times.
        long j = Long.MAX_VALUE;
        for (TaskScheduler taskScheduler : (TaskScheduler[]) this.value) {
            long nextEventTime = taskScheduler.nextEventTime();
            if (nextEventTime != Long.MIN_VALUE) {
                j = Math.min(j, nextEventTime);
            }
        }
        return j == Long.MAX_VALUE ? Long.MIN_VALUE : j;
    }

    @Override
    public final void advanceTo(long j) {
        // Every member is advanced to the same time j, in array order.
        for (TaskScheduler taskScheduler : (TaskScheduler[]) this.value) {
            taskScheduler.advanceTo(j);
        }
    }

    /**
     * Passes all arguments unchanged to the ServiceBuilder held in value.
     */
    @Override
    public final void logEvent(String str, int i, Throwable th, byte[] bArr, Map map) {
        ((ServiceBuilder) this.value).dispatch(str, i, th, bArr, map);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            // Only kind 17 prints the collected list; every other kind, including 4 and 18, falls
            // back to Object.toString.
            case 17:
                return ((ArrayList) this.value).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Appends String.valueOf(obj), so null becomes the text "null"; needs an ArrayList in value,
     * as kinds 4 and 17 create, and returns this for chaining.
     */
    public final MultiTypeHolder addValue(Object obj) {
        ((ArrayList) this.value).add(String.valueOf(obj));
        return this;
    }

    public void onStart() {
        ((AppContext) this.value).getEventBroker().onStart();
    }

    public void onStop() {
        ((AppContext) this.value).getEventBroker().onStop();
    }

    /**
     * Adds one name=value entry, so addParam("id", 7) adds "id=7".
     */
    public final MultiTypeHolder addParam(String str, Object obj) {
        ((ArrayList) this.value).add(str + "=" + obj);
        return this;
    }

    @Override
    public final void cleanStaleFiles(Object obj) {
        // Walks every file the store lists and deletes the stale ones, comparing each against the
        // store's current version.
        SplitFileStore splitFileStore = (SplitFileStore) this.value;
        List list = (List) obj;
        int currentVersion = splitFileStore.versionSource.currentVersion();
        Iterator<File> it = ((ArrayList<File>) splitFileStore.listFiles()).iterator();
        while (it.hasNext()) {
            File next = it.next();
            // Both conditions must hold for deletion: a file named in the list is kept even with a
            // stale version, and a file at the current version is kept even when unlisted.
            if (!list.contains(next.getName()) && SplitFileStore.computeVersion(next, true) != currentVersion) {
                SplitFileStore.deleteFile(next);
            }
        }
    }

    @Override
    public final EventBroker getEventBroker() {
        throw null;
    }

    @Override
    public final Logger2 getLogger() {
        throw null;
    }

    @Override
    public final Clock getClock() {
        throw null;
    }

    @Override
    public final Intrinsics getExecutor() {
        throw null;
    }

    @Override
    public final Context getContext() {
        throw null;
    }

    /**
     * Logs the bundle through the AnalyticsLogger in value, with the fixed strings "clx" and
     * "_ae".
     */
    @Override
    public final void logAppEvent(Bundle bundle) {
        ((AnalyticsLogger) this.value).logEvent("clx", "_ae", bundle);
    }

    @Override
    public final CompletionTask subscribeToTopic(Object obj) {
        // value is the topic string; a message tagged "S" is enqueued on the client, the client is
        // flushed, and the enqueued task is returned.
        String str = (String) this.value;
        TopicClient topicClient = (TopicClient) obj;
        com.google.firebase.messaging.a_2 messagingConfig = FirebaseMessaging.n;
        Objects.requireNonNull(topicClient);
        CompletionTask<Void> enqueue = topicClient.enqueue(new TopicMessage("S", str));
        topicClient.flush();
        return enqueue;
    }

    @Override
    public final void getLastLocation(Object obj, Object obj2) {
        Location location;
        GmsLocationClient gmsLocationClient = (GmsLocationClient) this.value;
        LocationRequest locationRequest = (LocationRequest) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        String str = gmsLocationClient.packageName;
        DeviceConfig2 deviceConfig = locationRequest.request;
        // If the request's config value contains DateUtils2.PROVIDER, the last location is asked
        // for by package name; otherwise the plain last location is used.
        if (SyncCodecUtils.arrayContains(deviceConfig == null ? null : deviceConfig.value, DateUtils2.PROVIDER)) {
            LocationSource locationSource = locationRequest.locationSource;
            // Both branches connect the client before reading the location.
            locationSource.provider.client.connect();
            location = locationSource.provider.getClient().getLastLocationForProvider(str);
        } else {
            LocationSource locationSource2 = locationRequest.locationSource;
            locationSource2.provider.client.connect();
            location = locationSource2.provider.getClient().getLastLocation();
        }
        taskCompletionSource.setResult(location);
    }

    @Override
    public final Object parseRegistrationResponse(CompletionTask completionTask) {
        try {
            Objects.requireNonNull((ApiClient) this.value);
            // Blocks on the task and rethrows an IOException from it; checked exceptions leave
            // through sneakyThrow.
            Bundle bundle = (Bundle) completionTask.awaitResult(IOException.class);
            if (bundle != null) {
                // Precedence is registration_id, then unregistered, then error; "RST" becomes
                // INSTANCE_ID_RESET, any other error text is thrown as is, and a bundle with none
                // of these is logged and reported as SERVICE_NOT_AVAILABLE, like a null bundle.
                String string = bundle.getString("registration_id");
                if (string != null) {
                    return string;
                }
                String string2 = bundle.getString("unregistered");
                if (string2 != null) {
                    return string2;
                }
                String string3 = bundle.getString("error");
                if ("RST".equals(string3)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (string3 != null) {
                    throw new IOException(string3);
                }
                String valueOf = String.valueOf(bundle);
                // 21 is the length of "Unexpected response: ", so the builder is sized exactly for
                // the message.
                StringBuilder sb = new StringBuilder(valueOf.length() + 21);
                sb.append("Unexpected response: ");
                sb.append(valueOf);
                Log.w("FirebaseMessaging", sb.toString(), new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            throw new IOException("SERVICE_NOT_AVAILABLE");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable propagates unchanged; the declared return
        // type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
