/*
 * Gives the Lazy in AppDatabase its initializer, which Kotlin runs once on first access.
 */
package caldabex.reflex.db;

import androidx.room.Room;
import androidx.room.migration.Migration;

import ap.CoreApp;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Builds the app's Room database with all schema migrations registered.
public final class DatabaseFactory extends Lambda implements Function0 {
   public static final DatabaseFactory INSTANCE = new DatabaseFactory();

   public DatabaseFactory() {
      super(0);
   }

   @Override
   public final Object invoke() {
      // The app's package name is used as the database file name.
      String packageName = CoreApp.application.getPackageName();
      // The array is filled in version order, one step at a time from 1→2 up to 7→8, so Room can
      // chain the steps for an upgrade from any older version.
      Migration[] migrations = new Migration[7];
      AppDatabase.Companion databaseCompanion = AppDatabase.Companion;
      migrations[0] = AppDatabase.MIGRATION_1_2;
      migrations[1] = AppDatabase.MIGRATION_2_3;
      migrations[2] = AppDatabase.MIGRATION_3_4;
      migrations[3] = AppDatabase.MIGRATION_4_5;
      migrations[4] = AppDatabase.MIGRATION_5_6;
      migrations[5] = AppDatabase.MIGRATION_6_7;
      migrations[6] = AppDatabase.MIGRATION_7_8;
      // No fallback to destructive migration is set, so Room can only upgrade through the steps
      // registered here.
      return Room.databaseBuilder(CoreApp.application, AppDatabase.class, packageName).addMigrations(migrations)
              .build();
   }
}
