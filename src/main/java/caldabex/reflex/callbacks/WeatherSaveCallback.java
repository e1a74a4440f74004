/*
 * Reacts to the result that comes back after weather is sent. A Status2 whose status is true
 * updates the dashboard's weather view state with the model. A false status sends the same model
 * again when retry is set, and otherwise clears the saved weather location. Results of any other
 * type change nothing.
 */
package caldabex.reflex.callbacks;

import app.dashboard.data.SecurePrefs;
import app.watch.Result;
import app.watch.ResultListener;
import app.watch.WatchCommander;

import caldabex.reflex.activity.DashboardActivity;
import caldabex.reflex.api.model.ServerWeatherModel;

public final class WeatherSaveCallback implements ResultListener<Boolean> {
   public final boolean retry;
   public final DashboardActivity activity;
   public final ServerWeatherModel model;

   @Override
   public void onResult(Result<Boolean> result) {
      if (result instanceof Result.Status2) {
         Result.Status2<Boolean> status = (Result.Status2<Boolean>)result;
         // The status is also printed to standard output as "true" or "false".
         String text = String.valueOf(status.status);
         System.out.println(text);
         if (status.status) {
            DashboardActivity.getViewStateProviderOf(this.activity).updateWeather(this.model, true);
         } else if (this.retry) {
            // Retry once: the weather is sent again with retry off, so it is not repeated again
            this.activity.getWeatherHelper().sendWeather(this.model, false);
         } else {
            SecurePrefs.INSTANCE.setUserWeatherLocation(null);
         }
      } else {
         boolean success = result instanceof Result.Success;
      }

   }

   public WeatherSaveCallback(DashboardActivity activity, ServerWeatherModel model, boolean retry) {
      this.activity = activity;
      this.model = model;
      this.retry = retry;
   }
}
