/*
 * Runs as a coroutine body that fills the app-notification alert's list with every launchable app
 * except the default call app, then has the alert redraw. create makes a new instance for the same
 * alert and continuation, and invoke runs it straight away with Unit. Nothing in the body
 * suspends, so one call does all the work. The alert's loading flag brackets the scan: on before
 * querying packages, off just before updateList, so the redraw always follows the end of loading.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.adapters.AppInfo;
import kotlin.collections.CollectionsKt;
import app.chart.ChartStyler;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import app.dashboard.data.ReflexPreferences;
import kotlin.Unit;

import java.util.List;

@DebugMetadata(c = "caldabex.reflex.alert.AppsNotificationAlert$getAppList$3", f = "AppsNotificationAlert.kt", l = {}, m = "invokeSuspend")
public final class AppListRefresher extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AppNotificationAlert alert;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AppListRefresher(this.alert, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((AppListRefresher) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(result);
        this.alert.setLoading(true);
        // MAIN plus LAUNCHER selects the activities a launcher shows; the 0 passed to
        // queryIntentActivities adds no match flags.
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        PackageManager packageManager = this.alert.context.getPackageManager();
        // A null PackageManager leaves appList untouched, yet loading is still turned off and
        // updateList still runs.
        List<ResolveInfo> queryIntentActivities = packageManager != null ? packageManager.queryIntentActivities(intent, 0) : null;
        if (queryIntentActivities != null) {
            AppNotificationAlert appNotificationAlert = this.alert;
            Context context = appNotificationAlert.context;
            for (ResolveInfo resolveInfo : queryIntentActivities) {
                try {
                    String packageName = resolveInfo.activityInfo.packageName;
                    // A package removed between the query and this lookup throws
                    // NameNotFoundException, which drops only that entry and lets the loop
                    // continue.
                    ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
                    Intrinsics.checkNotNullExpressionValue(applicationInfo, "it.packageManager.getApp…ationInfo(packageName, 0)");
                    String[] appId = new String[1];
                    Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
                    appId[0] = packageName;
                    // The default call app is compared by package name; every other match becomes
                    // an AppInfo with its label, its package in a one-item list and isBlocked for
                    // a one-element array, appended once per launcher activity.
                    if (!Intrinsics.areEqual(ReflexPreferences.INSTANCE.getDefaultCallAppId(), packageName)) {
                        appNotificationAlert.appList.add(new AppInfo(context.getPackageManager().getApplicationLabel(applicationInfo).toString(), CollectionsKt.listOf(resolveInfo.activityInfo.packageName), appNotificationAlert.isBlocked(appId)));
                    }
                } catch (PackageManager.NameNotFoundException unused) {
                }
            }
        }
        this.alert.setLoading(false);
        this.alert.updateList();
        return Unit.INSTANCE;
    }

    public AppListRefresher(AppNotificationAlert appNotificationAlert, Continuation<? super AppListRefresher> continuation) {
        super(2, (Continuation) continuation);
        this.alert = appNotificationAlert;
    }
}
