package app.dashboard.data;

/**
 * Creates every dashboard store once, during class initialization. Each store gets a distinct name
 * string.
 */
public final class DashboardDataStores {

   // Property references of the DataStore delegates, in the order of the stores below
   public static final kotlin.reflect.KProperty<Object>[] storeProperties;

   public static final kotlin.properties.ReadOnlyProperty mySpo2Store;
   public static final kotlin.properties.ReadOnlyProperty myHrStore;
   public static final kotlin.properties.ReadOnlyProperty myStressStore;
   public static final kotlin.properties.ReadOnlyProperty myTemperatureStore;
   public static final kotlin.properties.ReadOnlyProperty myMultisportStore;
   public static final kotlin.properties.ReadOnlyProperty myBpStore;
   public static final kotlin.properties.ReadOnlyProperty myCycleStore;
   public static final kotlin.properties.ReadOnlyProperty mySleepStore;

   public static final kotlin.properties.ReadOnlyProperty goalsStepsStore;

   public static final kotlin.properties.ReadOnlyProperty goalsSleepStore;

   public static final kotlin.properties.ReadOnlyProperty goalsMultiSportStore;


   public static final kotlin.properties.ReadOnlyProperty tilesStore;

   static {
      // Twelve entries, one per store. Index 0 is the steps goals and index 11 the tiles,
      // following the assignment order in this block.
      kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[12];
      // Each descriptor names a getter that takes a Context and returns an androidx DataStore.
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
      storeProperties = properties;
      // Reading each serializer's INSTANCE completes that class's static init first, so its
      // defaultMessage is already set when the store is built.
      goalsStepsStore = (kotlin.properties.ReadOnlyProperty) androidx.datastore.DataStoreDelegateKt.dataStore$default("dashboard_my_goals_steps", StepsGoalsSerializer.INSTANCE, null, null, null, 28, null);
      goalsSleepStore = (kotlin.properties.ReadOnlyProperty) androidx.datastore.DataStoreDelegateKt.dataStore$default("dashboard_my_goals_sleep", SleepGoalsSerializer.INSTANCE, null, null, null, 28, null);
      goalsMultiSportStore = (kotlin.properties.ReadOnlyProperty) androidx.datastore.DataStoreDelegateKt.dataStore$default("dashboard_my_goals_multi_sport", MultiSportGoalsSerializer.INSTANCE, null, null, null, 28, null);
      // These eight share one serializer and differ only in name. A new metric needs its own
      // unique name here and a matching entry in the properties array.
      mySleepStore = (kotlin.properties.ReadOnlyProperty) androidx.datastore.DataStoreDelegateKt.dataStore$default("dashboard_my_sleep", DashboardMyHealthSerializer.INSTANCE, null, null, null, 28, null);
      mySpo2Store = (kotlin.properties.ReadOnlyProperty) androidx.datastore.DataStoreDelegateKt.dataStore$default("dashboard_my_spo2", DashboardMyHealthSerializer.INSTANCE, null, null, null, 28, null);
      myHrStore = (kotlin.properties.ReadOnlyProperty) androidx.datastore.DataStoreDelegateKt.dataStore$default("dashboard_my_hr", DashboardMyHealthSerializer.INSTANCE, null, null, null, 28, null);
      myStressStore = (kotlin.properties.ReadOnlyProperty) androidx.datastore.DataStoreDelegateKt.dataStore$default("dashboard_my_stress", DashboardMyHealthSerializer.INSTANCE, null, null, null, 28, null);
      myTemperatureStore = (kotlin.properties.ReadOnlyProperty) androidx.datastore.DataStoreDelegateKt.dataStore$default("dashboard_my_temperature", DashboardMyHealthSerializer.INSTANCE, null, null, null, 28, null);
      myMultisportStore = (kotlin.properties.ReadOnlyProperty) androidx.datastore.DataStoreDelegateKt.dataStore$default("dashboard_my_multisport", DashboardMyHealthSerializer.INSTANCE, null, null, null, 28, null);
      myBpStore = (kotlin.properties.ReadOnlyProperty) androidx.datastore.DataStoreDelegateKt.dataStore$default("dashboard_my_bp", DashboardMyHealthSerializer.INSTANCE, null, null, null, 28, null);
      myCycleStore = (kotlin.properties.ReadOnlyProperty) androidx.datastore.DataStoreDelegateKt.dataStore$default("dashboard_my_cycle", DashboardMyHealthSerializer.INSTANCE, null, null, null, 28, null);
      tilesStore = (kotlin.properties.ReadOnlyProperty) androidx.datastore.DataStoreDelegateKt.dataStore$default("dashboard_tiles", DashboardTilesSerializer.INSTANCE, null, null, null, 28, null);
   }


}
