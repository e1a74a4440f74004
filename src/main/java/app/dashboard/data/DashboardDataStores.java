package app.dashboard.data;

/**
 * Creates every dashboard store once, during class initialization. Each store gets a distinct name
 * string.
 */
public final class DashboardDataStores {

   // Property references of the DataStore delegates, in the order of the stores below
   public static final hn.g_2<Object>[] storeProperties;

   public static final v1.c_2 mySpo2Store;
   public static final v1.c_2 myHrStore;
   public static final v1.c_2 myStressStore;
   public static final v1.c_2 myTemperatureStore;
   public static final v1.c_2 myMultisportStore;
   public static final v1.c_2 myBpStore;
   public static final v1.c_2 myCycleStore;
   public static final v1.c_2 mySleepStore;

   public static final v1.c_2 goalsStepsStore;

   public static final v1.c_2 goalsSleepStore;

   public static final v1.c_2 goalsMultiSportStore;


   public static final v1.c_2 tilesStore;

   static {
      // Twelve entries, one per store. Index 0 is the steps goals and index 11 the tiles,
      // following the assignment order in this block.
      hn.g_2[] properties = new hn.g_2[12];
      // Each descriptor names a getter that takes a Context and returns an androidx DataStore.
      properties[0] = new bn.q_2("dashboardMyGoalsSteps", "getDashboardMyGoalsSteps(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
      properties[1] = new bn.q_2("dashboardMyGoalsSleep", "getDashboardMyGoalsSleep(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
      properties[2] = new bn.q_2("dashboardMyGoalsMultiSport", "getDashboardMyGoalsMultiSport(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
      properties[3] = new bn.q_2("dashboardMySleep", "getDashboardMySleep(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
      properties[4] = new bn.q_2("dashboardMySpo2", "getDashboardMySpo2(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
      properties[5] = new bn.q_2("dashboardMyHr", "getDashboardMyHr(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
      properties[6] = new bn.q_2("dashboardMyStress", "getDashboardMyStress(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
      properties[7] = new bn.q_2("dashboardMyTemperature", "getDashboardMyTemperature(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
      properties[8] = new bn.q_2("dashboardMyMultisport", "getDashboardMyMultisport(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
      properties[9] = new bn.q_2("dashboardMyBp", "getDashboardMyBp(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
      properties[10] = new bn.q_2("dashboardMyCycle", "getDashboardMyCycle(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
      properties[11] = new bn.q_2("dashboardTiles", "getDashboardTiles(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
      storeProperties = properties;
      // Reading each serializer's INSTANCE completes that class's static init first, so its
      // defaultMessage is already set when the store is built.
      goalsStepsStore = (v1.c_2) ta.r_2.a("dashboard_my_goals_steps", StepsGoalsSerializer.INSTANCE);
      goalsSleepStore = (v1.c_2) ta.r_2.a("dashboard_my_goals_sleep", SleepGoalsSerializer.INSTANCE);
      goalsMultiSportStore = (v1.c_2) ta.r_2.a("dashboard_my_goals_multi_sport", MultiSportGoalsSerializer.INSTANCE);
      // These eight share one serializer and differ only in name. A new metric needs its own
      // unique name here and a matching entry in the properties array.
      mySleepStore = (v1.c_2) ta.r_2.a("dashboard_my_sleep", DashboardMyHealthSerializer.INSTANCE);
      mySpo2Store = (v1.c_2) ta.r_2.a("dashboard_my_spo2", DashboardMyHealthSerializer.INSTANCE);
      myHrStore = (v1.c_2) ta.r_2.a("dashboard_my_hr", DashboardMyHealthSerializer.INSTANCE);
      myStressStore = (v1.c_2) ta.r_2.a("dashboard_my_stress", DashboardMyHealthSerializer.INSTANCE);
      myTemperatureStore = (v1.c_2) ta.r_2.a("dashboard_my_temperature", DashboardMyHealthSerializer.INSTANCE);
      myMultisportStore = (v1.c_2) ta.r_2.a("dashboard_my_multisport", DashboardMyHealthSerializer.INSTANCE);
      myBpStore = (v1.c_2) ta.r_2.a("dashboard_my_bp", DashboardMyHealthSerializer.INSTANCE);
      myCycleStore = (v1.c_2) ta.r_2.a("dashboard_my_cycle", DashboardMyHealthSerializer.INSTANCE);
      tilesStore = (v1.c_2) ta.r_2.a("dashboard_tiles", DashboardTilesSerializer.INSTANCE);
   }


}
