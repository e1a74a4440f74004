/*
 * Collects the device's launchable apps into the app-notification alert's list as a coroutine
 * body, skipping the default call app, and then asks the alert to redraw. create builds a fresh
 * copy bound to the given continuation, and invoke runs that copy's invokeSuspend at once with
 * Unit. The body has no suspension point, so it runs start to finish in one call. Loading is
 * switched on before the package query and off again just before updateList, so the list is
 * redrawn only after loading has ended.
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

@DebugMetadata(c = "caldabex.reflex.alert.AppsNotificationAlert$getAppList$2", f = "AppsNotificationAlert.kt", l = {}, m = "invokeSuspend")
public final class AppListFetcher extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AppNotificationAlert alert;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AppListFetcher(this.alert, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((AppListFetcher) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChartStyler.throwIfFailure(result);
        this.alert.setLoading(true);
        // An ACTION_MAIN intent with CATEGORY_LAUNCHER matches the activities that appear in a
        // launcher; flag 0 asks for no extra match options.
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        PackageManager packageManager = this.alert.context.getPackageManager();
        // With no PackageManager the list stays as it was, but loading is still cleared and
        // updateList still called.
        List<ResolveInfo> queryIntentActivities = packageManager != null ? packageManager.queryIntentActivities(intent, 0) : null;
        if (queryIntentActivities != null) {
            AppNotificationAlert appNotificationAlert = this.alert;
            Context context = appNotificationAlert.context;
            for (ResolveInfo resolveInfo : queryIntentActivities) {
                try {
                    String packageName = resolveInfo.activityInfo.packageName;
                    // If the package can no longer be found when looked up, NameNotFoundException
                    // skips just that entry and the loop goes on with the next one.
                    ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
                    Intrinsics.checkNotNullExpressionValue(applicationInfo, "it.packageManager.getApp…ationInfo(packageName, 0)");
                    String[] appId = new String[1];
                    Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
                    appId[0] = packageName;
                    // Each entry holds the app label, a one-item package list and the blocked
                    // state that isBlocked returns for a one-element array; entries are appended,
                    // and a package with two launcher activities is added twice.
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

    public AppListFetcher(AppNotificationAlert appNotificationAlert, Continuation<? super AppListFetcher> continuation) {
        super(2, (Continuation) continuation);
        this.alert = appNotificationAlert;
    }
}
