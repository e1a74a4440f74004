package app.dashboard.data

import android.content.Context
import androidx.datastore.core.DataStore
import app.fitness.DashboardMyHealth

// The dashboard's last-reading cards, read as properties of a Context (the stores of
// DashboardDataStores, under the names the last-reading jobs use).
val Context.sleepDataStore: DataStore<DashboardMyHealth> by DashboardDataStores.mySleepStore

val Context.spo2DataStore: DataStore<DashboardMyHealth> by DashboardDataStores.mySpo2Store

val Context.stressDataStore: DataStore<DashboardMyHealth> by DashboardDataStores.myStressStore

val Context.myTemperatureStore: DataStore<DashboardMyHealth> by DashboardDataStores.myTemperatureStore

val Context.myCycleDataStore: DataStore<DashboardMyHealth> by DashboardDataStores.myCycleStore
