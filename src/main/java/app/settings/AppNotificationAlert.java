/*
 * Builds a bottom sheet that lists the app categories whose notifications can be blocked for the
 * paired band, and times how long the sheet stays open. The constructor inflates the layout and
 * wires the save and back buttons. It then fills appList according to the band's product code,
 * either directly or by handing the work to AppListFetcher or AppListRefresher on the IO scope.
 * updateList sorts appList on the main scope, puts the rows fixed for the model at the top and
 * notifies the lazily built AppInfoAdapter. Each row's blocked state comes from
 * notificationSetting. The session time is logged to Analytics by dismissAlert and by the pause
 * callback of lifecycleListener.
 */
package app.settings;

import kotlinx.coroutines.CoroutineScopeKt;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.titan.smartworld.R;

import app.adapters.AppInfo;
import app.adapters.AppInfoAdapter;
import app.callbacks.DismissListener;
import app.callbacks.Pausable;
import app.camera2.Clock;
import app.core.model.DeviceModel;
import app.databinding.ListScreenBinding2;
import app.datasave.SortComparator;
import app.logging.Analytics;
import app.response.ProductRepository;
import app.sync.CommonUtils;
import app.sync2.WearableDevice;
import app.dashboard.data.ReflexPreferences;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import caldabex.reflex.NotificationSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Represents application notification settings window
 */
public final class AppNotificationAlert extends BaseBottomSheetDialog<ListScreenBinding2> {
   /**
    * Used to inflate the layout, to query installed packages and as the adapter's context.
    */
   public final Context context;
   /**
    * Backing list for the rows, passed to the adapter when it is built; rows are added in the
    * constructor and in UpdateListTask.
    */
   public final ArrayList<AppInfo> appList;
   /**
    * IO-dispatched scope; the constructor starts AppListFetcher or AppListRefresher on it.
    */
   public final ContextScope backgroundScope;
   /**
    * Main-dispatcher scope for work that touches views: list updates, the loading row and saving.
    */
   public final ContextScope scope;
   /**
    * The stored setting, or a new default one when none is stored, so isBlocked never reads
    * through a null.
    */
   public final NotificationSetting notificationSetting;
   /**
    * Holds the AppInfoAdapter, built on the first getAdapter call, which is the constructor's
    * setAdapter call.
    */
   public final kotlin.Lazy adapter;
   /**
    * pause logs the seconds since the last resume and clears startTime; resume stamps startTime
    * with the current clock time.
    */
   public final Pausable lifecycleListener;
   public boolean enabled;
   /**
    * Clock time of the last resume; 0 means no timing is running, and in that case nothing gets
    * logged.
    */
   public long startTime;
   /**
    * Called after the sheet is closed through dismissAlert; may be null.
    */
   public DismissListener dismissListener;
   /**
    * True when the stored blocked collection holds the entry "Call" at construction time; a new
    * default setting is used if none is stored.
    */
   public boolean callBlocked;

   /**
    * Everything is built eagerly here: scopes, sheet, binding and list. The band model read from
    * ReflexPreferences decides how appList is filled and whether updateList runs before the
    * constructor returns.
    */
   public AppNotificationAlert(Context context, ViewGroup group) {
      this.context = context;
      this.appList = new ArrayList<>();
      CoroutineScope backgroundCoroutineScope = CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO());
      this.backgroundScope = (ContextScope) backgroundCoroutineScope;
      this.scope = (ContextScope) CoroutineScopeKt.CoroutineScope(MainDispatcherLoader.dispatcher);
      ReflexPreferences preferences = ReflexPreferences.INSTANCE;
      NotificationSetting setting = preferences.getNotificationSetting();
      this.notificationSetting = setting == null ? new NotificationSetting() : setting;
      Function0 adapterFactory = new Function0() {
         @Override
         public final Object invoke() {
            return new AppInfoAdapter(AppNotificationAlert.this.context, AppNotificationAlert.this.appList);
         }
      };
      this.adapter = kotlin.LazyKt.lazy(adapterFactory);
      this.lifecycleListener = new Pausable() {
         @Override
         public final void pause() {
            long start = AppNotificationAlert.this.startTime;
            if (start > 0L) {
               // Logs the elapsed seconds; startTime is reset below, so a second pause without a
               // resume logs nothing.
               Analytics.logEvent(start, "app_notifications", CommonUtils.secondsSince(start));
            }

            AppNotificationAlert.this.startTime = 0L;
         }

         @Override
         public final void resume() {
            AppNotificationAlert.this.startTime = Clock.now();
         }
      };
      this.bottomSheetBuilder = new BottomSheetDialog(context);
      // Lets the sheet be closed by an outside touch or by back, as well as by its buttons.
      this.getBottomSheetBuilder().setCanceledOnTouchOutside(true);
      this.getBottomSheetBuilder().setCancelable(true);
      LayoutInflater inflater = LayoutInflater.from(context);
      // attachToRoot is false because the root becomes the sheet's content view below instead of a
      // child of group.
      ListScreenBinding2 binding = (ListScreenBinding2) DataBindingUtil.inflate(inflater, R.layout.dialog_app_notification_alert, group, false, null);
      this.binding = binding;

      NotificationSetting currentSetting = preferences.getNotificationSetting();
      this.callBlocked = (currentSetting == null ? new NotificationSetting() : currentSetting).getBlocked().contains("Call");

      this.getBottomSheetBuilder().setContentView(((ListScreenBinding2) this.getBinding()).getRoot());

      RecyclerView recyclerView = ((ListScreenBinding2) this.getBinding()).recyclerView;
      Context recyclerContext = recyclerView.getContext();
      LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerContext);
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setHasFixedSize(true);
      // This first getAdapter call creates the adapter from appList.
      recyclerView.setAdapter(this.getAdapter());
      ((ListScreenBinding2) this.getBinding()).actionButton.setOnClickListener(new SettingsSaveListener(this, 0));
      ((ListScreenBinding2) this.getBinding()).backButton.setOnClickListener(new SettingsSaveListener(this, 1));
      this.appList.clear();
      DeviceModel.Companion deviceModel = DeviceModel.Companion;
      WearableDevice band = preferences.getReflexBand();
      // Routing by the band's product code, with each test reading the band again: Reflex1 skips
      // this block and goes straight to updateList; Basic fills installed categories below, then
      // reaches updateList; Reflex3 or Slay starts AppListFetcher and returns; a special-category
      // or any-category code starts AppListRefresher and returns; any other code returns with an
      // empty list and no updateList call.
      if (!deviceModel.isReflex1(band != null ? band.productCode : null)) {
         band = preferences.getReflexBand();
         if (!deviceModel.isReflexBasic(band != null ? band.productCode : null)) {
            band = preferences.getReflexBand();
            if (!deviceModel.isReflex3(band != null ? band.productCode : null)) {
               band = preferences.getReflexBand();
               if (!deviceModel.isReflexSlay(band != null ? band.productCode : null)) {
                  band = preferences.getReflexBand();
                  if (!deviceModel.isReflex3(band != null ? band.productCode : null)) {
                     band = preferences.getReflexBand();
                     if (!deviceModel.isReflexSlay(band != null ? band.productCode : null)) {
                        band = preferences.getReflexBand();
                        if (!CommonUtils.isSpecialCategory(band != null ? band.productCode : null)) {
                           band = preferences.getReflexBand();
                           if (!CommonUtils.isAnyCategory(band != null ? band.productCode : null)) {
                              return;
                           }
                        }
                     }
                  }

                  app.util2.CommonUtils.startCoroutine(backgroundCoroutineScope, null, new AppListRefresher(this, null), 3);
                  return;
               }
            }

            // The constructor returns here without calling updateList.
            app.util2.CommonUtils.startCoroutine(backgroundCoroutineScope, null, new AppListFetcher(this, null), 3);
            return;
         }

         // getBasicAppPackages maps Pair keys, whose first item is the category name, to package
         // arrays; HashMap order is unspecified, but updateList sorts the rows afterwards.
         for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) ProductRepository.Companion.getBasicAppPackages()).entrySet()) {
            for (String packageName : ArraysKt.asList((String[]) entry.getValue())) {
               Context appContext = this.context;
               PackageManager packageManager = appContext.getPackageManager();
               boolean installed = false;
               try {
                  // Flag 1 is PackageManager.GET_ACTIVITIES; only whether the call throws matters,
                  // and NameNotFoundException means the package is not installed.
                  packageManager.getPackageInfo(packageName, 1);
                  installed = true;
               } catch (PackageManager.NameNotFoundException e) {
                  // the package is not installed
               }

               if (installed) {
                  String categoryName = (String) ((Pair) entry.getKey()).getFirst();
                  List packageNames = ArraysKt.asList((String[]) entry.getValue());
                  // The row lists every package of the category, installed or not, and is blocked
                  // if any one of them is blocked.
                  boolean blocked = this.isBlocked((String[]) entry.getValue());
                  this.appList.add(new AppInfo(categoryName, packageNames, blocked));
                  // one row per category, however many of its apps are installed
                  break;
               }
            }
         }
      }

      // Reached only for Reflex1 and Basic; sorts the list and adds the fixed rows on the main
      // scope.
      this.updateList();
   }

   /**
    * Launches SaveSettingsTask on the main scope with the given flag and alert.
    */
   public static final void saveSettings(AppNotificationAlert alert, boolean value) {
      new ArrayList<>().add(new com.google.gson.JsonObject());
      app.util2.CommonUtils.startCoroutine(alert.scope, null, new SaveSettingsTask(value, alert, null), 3);
   }

   /**
    * Logs the open time only if a resume stamped it, closes the sheet, and clears startTime so a
    * later pause logs nothing; the dismiss listener is called last, if one is set.
    */
   public final void dismissAlert() {
      if (this.startTime > 0L) {
         Analytics.logEvent(this.startTime, "app_notifications", CommonUtils.secondsSince(this.startTime));
      }

      this.getBottomSheetBuilder().dismiss();
      this.startTime = 0L;
      DismissListener listener = this.dismissListener;
      if (listener != null) {
         listener.onDismiss();
      }

   }

   /**
    * Stops at the first package found in the stored blocked collection; an empty array gives
    * false. Example: for ["x", "y"] with only "y" blocked, it returns true after two checks.
    */
   public final boolean isBlocked(String[] packageNames) {
      boolean blocked = false;

      for(int index = 0; index < packageNames.length; ++index) {
         String packageName = packageNames[index];
         if (this.notificationSetting.getBlocked().contains(packageName)) {
            blocked = true;
            break;
         }
      }

      return blocked;
   }

   /**
    * Shows the loading row while the app list is read and hides it after (AppsLoadingState): the
    * list is read in the background, so the views change on the main scope.
    */
   public final void setLoading(boolean loading) {
      app.util2.CommonUtils.startCoroutine(this.scope, null, new AppsLoadingState(loading, this, null), 3);
   }

   /**
    * The first call builds the adapter through the lazy factory; later calls return that same
    * adapter.
    */
   public final AppInfoAdapter getAdapter() {
      return (AppInfoAdapter)this.adapter.getValue();
   }

   /**
    * Runs UpdateListTask on the main dispatcher, so sorting and adapter notification happen on the
    * UI thread.
    */
   public final void updateList() {
      app.util2.CommonUtils.startCoroutine(this.scope, null, new UpdateListTask(null), 3);
   }

   /**
    * Coroutine body for updateList. It sorts appList with SortComparator.NAME_ORDER, then inserts
    * the rows fixed for the band's model at positions 0, 1 and on, so they sit above the sorted
    * rows. Reflex1 and Basic add every getAppPackages category. Reflex3, Slay, any-category and
    * special-category codes add a single "Call" row, blocked when "Call" is in the blocked
    * collection. With no band or no product code nothing is added, but the adapter is still
    * notified.
    */
   @DebugMetadata(
      c = "caldabex.reflex.alert.AppsNotificationAlert$updateList$1",
      f = "AppsNotificationAlert.kt",
      l = {},
      m = "invokeSuspend"
   )
   final class UpdateListTask extends SuspendLambda implements Function2<Object, Object, Object> {

      UpdateListTask(Continuation completion) {
         super(2, completion);
      }

      @Override
      public final Continuation<Unit> create(Object value, Continuation<?> completion) {
         return (Continuation<Unit>) (Continuation) new UpdateListTask((Continuation) completion);
      }

      @Override
      public final Object invoke(Object coroutineScope, Object completion) {
         // Runs the body at once on a fresh instance; with no suspension points, it finishes
         // within this call.
         UpdateListTask task = new UpdateListTask((Continuation) completion);
         task.invokeSuspend(Unit.INSTANCE);
         return Unit.INSTANCE;
      }

      @Override
      public final Object invokeSuspend(Object result) {
         ResultKt.throwOnFailure(result);
         // Sorting comes first, so the rows inserted below stay at the top in insertion order.
         CollectionsKt.sortWith(AppNotificationAlert.this.appList, SortComparator.NAME_ORDER);
         AppNotificationAlert alert = AppNotificationAlert.this;
         WearableDevice band = ReflexPreferences.INSTANCE.getReflexBand();
         if (band != null) {
            String productCode = band.productCode;
            if (productCode != null) {
               DeviceModel.Companion deviceModel = DeviceModel.Companion;
               boolean reflex1 = deviceModel.isReflex1(productCode);
               // Each insert advances index, so the fixed rows keep the map's iteration order
               // ahead of the sorted rows.
               int index = 0;
               if (reflex1) {
                  for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) ProductRepository.Companion.getAppPackages()).entrySet()) {
                     alert.appList.add(index, new AppInfo((String) ((Pair) entry.getKey()).getFirst(), ArraysKt.asList((String[]) entry.getValue()), alert.isBlocked((String[]) entry.getValue())));
                     index++;
                  }
               } else if (deviceModel.isReflexBasic(productCode)) {
                  for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) ProductRepository.Companion.getAppPackages()).entrySet()) {
                     alert.appList.add(index, new AppInfo((String) ((Pair) entry.getKey()).getFirst(), ArraysKt.asList((String[]) entry.getValue()), alert.isBlocked((String[]) entry.getValue())));
                     index++;
                  }
               } else if (deviceModel.isReflex3(productCode)) {
                  HashMap map = new HashMap<>();
                  // Only the Pair's first item, "Call", is read below; the second item isn't used
                  // in this method.
                  map.put(new Pair<>("Call", 1), new String[]{"Call"});
                  for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                     alert.appList.add(index, new AppInfo((String) ((Pair) entry.getKey()).getFirst(), ArraysKt.asList((String[]) entry.getValue()), alert.isBlocked((String[]) entry.getValue())));
                     index++;
                  }
               } else if (deviceModel.isReflexSlay(productCode)) {
                  HashMap map = new HashMap<>();
                  map.put(new Pair<>("Call", 29), new String[]{"Call"});
                  for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                     alert.appList.add(index, new AppInfo((String) ((Pair) entry.getKey()).getFirst(), ArraysKt.asList((String[]) entry.getValue()), alert.isBlocked((String[]) entry.getValue())));
                     index++;
                  }
               } else if (CommonUtils.isAnyCategory(productCode)) {
                  HashMap map = new HashMap<>();
                  map.put(new Pair<>("Call", 0), new String[]{"Call"});
                  for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                     alert.appList.add(index, new AppInfo((String) ((Pair) entry.getKey()).getFirst(), ArraysKt.asList((String[]) entry.getValue()), alert.isBlocked((String[]) entry.getValue())));
                     index++;
                  }
               } else if (CommonUtils.isSpecialCategory(productCode)) {
                  HashMap map = new HashMap<>();
                  map.put(new Pair<>("Call", 1), new String[]{"Call"});
                  for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                     alert.appList.add(index, new AppInfo((String) ((Pair) entry.getKey()).getFirst(), ArraysKt.asList((String[]) entry.getValue()), alert.isBlocked((String[]) entry.getValue())));
                     index++;
                  }
               }
            }
         }

         // Runs in every case, including when no band is stored.
         AppNotificationAlert.this.getAdapter().notifyDataSetChanged();
         return Unit.INSTANCE;
      }
   }
}
