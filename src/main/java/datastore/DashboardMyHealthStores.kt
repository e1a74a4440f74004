package datastore

import android.content.Context
import androidx.datastore.core.DataStore
import app.dashboard.data.DashboardDataStores
import app.fitness.DashboardMyHealth

// The dashboard's heart rate and blood pressure cards, read as properties of a Context (the
// stores of DashboardDataStores).
val Context.dashboardMyHrDataStore: DataStore<DashboardMyHealth> by DashboardDataStores.myHrStore

val Context.dashboardMyBpDataStore: DataStore<DashboardMyHealth> by DashboardDataStores.myBpStore
