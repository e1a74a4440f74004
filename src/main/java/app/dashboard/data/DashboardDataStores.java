/*
 * Declares twelve DataStore delegates that are keyed by a Context, each bound to its own file name
 * and serializer, plus an array of Kotlin property references for them. The static block fills the
 * reference array first and then builds every delegate through the private dataStore helper. As a
 * result, each store gets no migrations, no corruption handler and a scope of its own on the IO
 * dispatcher. Eight stores hold DashboardMyHealth messages and share one serializer instance but
 * write separate files. The three goal stores and the tile store each use a serializer for their
 * own message type. A caller obtains a store by passing a Context and the matching property
 * reference to the delegate's getValue.
 */
package app.dashboard.data;

public final class DashboardDataStores {

   // Property references of the DataStore delegates, in the order of the stores below
   public static final kotlin.reflect.KProperty<Object>[] StoreProperties;

   /**
    * Each of the eight DashboardMyHealth fields below yields a DataStore of the same message type;
    * they differ only by file name, so each store reads and writes its own file.
    */
   public static final kotlin.properties.ReadOnlyProperty<android.content.Context, androidx.datastore.core.DataStore<app.fitness.DashboardMyHealth>> mySpo2Store;
   public static final kotlin.properties.ReadOnlyProperty<android.content.Context, androidx.datastore.core.DataStore<app.fitness.DashboardMyHealth>> myHrStore;
   public static final kotlin.properties.ReadOnlyProperty<android.content.Context, androidx.datastore.core.DataStore<app.fitness.DashboardMyHealth>> myStressStore;
   public static final kotlin.properties.ReadOnlyProperty<android.content.Context, androidx.datastore.core.DataStore<app.fitness.DashboardMyHealth>> myTemperatureStore;
   public static final kotlin.properties.ReadOnlyProperty<android.content.Context, androidx.datastore.core.DataStore<app.fitness.DashboardMyHealth>> myMultisportStore;
   public static final kotlin.properties.ReadOnlyProperty<android.content.Context, androidx.datastore.core.DataStore<app.fitness.DashboardMyHealth>> myBpStore;
   public static final kotlin.properties.ReadOnlyProperty<android.content.Context, androidx.datastore.core.DataStore<app.fitness.DashboardMyHealth>> myCycleStore;
   public static final kotlin.properties.ReadOnlyProperty<android.content.Context, androidx.datastore.core.DataStore<app.fitness.DashboardMyHealth>> mySleepStore;

   /**
    * Steps goal store, built with StepsGoalsSerializer and written to its own file.
    */
   public static final kotlin.properties.ReadOnlyProperty<android.content.Context, androidx.datastore.core.DataStore<app.fitness.StepsGoal>> goalsStepsStore;

   public static final kotlin.properties.ReadOnlyProperty<android.content.Context, androidx.datastore.core.DataStore<app.fitness.SleepGoal>> goalsSleepStore;

   public static final kotlin.properties.ReadOnlyProperty<android.content.Context, androidx.datastore.core.DataStore<app.fitness.MultiSportGoal>> goalsMultiSportStore;


   /**
    * Single store for the HealthTileList message, read and written through
    * DashboardTilesSerializer.
    */
   public static final kotlin.properties.ReadOnlyProperty<android.content.Context, androidx.datastore.core.DataStore<app.fitness.HealthTileList>> tilesStore;

   static {
      // Twelve slots, one per delegate field; index i pairs with the i-th assignment further down
      // (0 is the steps goal and 11 is the tiles store), not with the field declaration order
      // above, so a caller pairing a field with a reference must use this order.
      kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[12];
      properties[0] = new kotlin.jvm.internal.PropertyReference1Impl(DashboardDataStores.class, "dashboardMyGoalsSteps", "getDashboardMyGoalsSteps(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
      properties[1] = new kotlin.jvm.internal.PropertyReference1Impl(DashboardDataStores.class, "dashboardMyGoalsSleep", "getDashboardMyGoalsSleep(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
      properties[2] = new kotlin.jvm.internal.PropertyReference1Impl(DashboardDataStores.class, "dashboardMyGoalsMultiSport", "getDashboardMyGoalsMultiSport(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
      properties[3] = new kotlin.jvm.internal.PropertyReference1Impl(DashboardDataStores.class, "dashboardMySleep", "getDashboardMySleep(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
      properties[4] = new kotlin.jvm.internal.PropertyReference1Impl(DashboardDataStores.class, "dashboardMySpo2", "getDashboardMySpo2(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
      properties[5] = new kotlin.jvm.internal.PropertyReference1Impl(DashboardDataStores.class, "dashboardMyHr", "getDashboardMyHr(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
      properties[6] = new kotlin.jvm.internal.PropertyReference1Impl(DashboardDataStores.class, "dashboardMyStress", "getDashboardMyStress(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
      properties[7] = new kotlin.jvm.internal.PropertyReference1Impl(DashboardDataStores.class, "dashboardMyTemperature", "getDashboardMyTemperature(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
      properties[8] = new kotlin.jvm.internal.PropertyReference1Impl(DashboardDataStores.class, "dashboardMyMultisport", "getDashboardMyMultisport(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
      properties[9] = new kotlin.jvm.internal.PropertyReference1Impl(DashboardDataStores.class, "dashboardMyBp", "getDashboardMyBp(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
      properties[10] = new kotlin.jvm.internal.PropertyReference1Impl(DashboardDataStores.class, "dashboardMyCycle", "getDashboardMyCycle(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
      properties[11] = new kotlin.jvm.internal.PropertyReference1Impl(DashboardDataStores.class, "dashboardTiles", "getDashboardTiles(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
      StoreProperties = properties;
      // File names must stay distinct between stores, because the DataStore library allows only
      // one active instance per file; renaming one makes that store start from its serializer's
      // default, since the old file is no longer read.
      goalsStepsStore = dataStore("dashboard_my_goals_steps", StepsGoalsSerializer.INSTANCE);
      goalsSleepStore = dataStore("dashboard_my_goals_sleep", SleepGoalsSerializer.INSTANCE);
      goalsMultiSportStore = dataStore("dashboard_my_goals_multi_sport", MultiSportGoalsSerializer.INSTANCE);
      // The eight health stores reuse one DashboardMyHealthSerializer instance, which has only
      // static fields, so the only thing they share through it is the constant default message.
      mySleepStore = dataStore("dashboard_my_sleep", DashboardMyHealthSerializer.INSTANCE);
      mySpo2Store = dataStore("dashboard_my_spo2", DashboardMyHealthSerializer.INSTANCE);
      myHrStore = dataStore("dashboard_my_hr", DashboardMyHealthSerializer.INSTANCE);
      myStressStore = dataStore("dashboard_my_stress", DashboardMyHealthSerializer.INSTANCE);
      myTemperatureStore = dataStore("dashboard_my_temperature", DashboardMyHealthSerializer.INSTANCE);
      myMultisportStore = dataStore("dashboard_my_multisport", DashboardMyHealthSerializer.INSTANCE);
      myBpStore = dataStore("dashboard_my_bp", DashboardMyHealthSerializer.INSTANCE);
      myCycleStore = dataStore("dashboard_my_cycle", DashboardMyHealthSerializer.INSTANCE);
      tilesStore = dataStore("dashboard_tiles", DashboardTilesSerializer.INSTANCE);
   }

   // The dataStore delegate with the arguments Kotlin's defaults give: no corruption handler, no
   // migrations, and a scope on the IO dispatcher.
   private static kotlin.properties.ReadOnlyProperty dataStore(String fileName, androidx.datastore.core.Serializer serializer) {
      // Each call builds a fresh CoroutineScope on a new SupervisorJob, so every store has its own
      // scope, and a failing child job does not cancel its siblings there. The migrations lambda
      // ignores its context and returns an empty list, and the null handler means a
      // CorruptionException is rethrown rather than replaced.
      return androidx.datastore.DataStoreDelegateKt.dataStore(fileName, serializer, null, context -> java.util.Collections.emptyList(),
            kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null))));
   }
}
