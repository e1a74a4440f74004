/*
 * Handles the edit screen's buttons: mode 0 saves the tile layout and any other mode finishes the
 * activity. Saving copies the adapter's tiles, may append a My Cycle tile, and starts
 * SaveConfigCoroutine with that list in the activity's lifecycle scope.
 */
package caldabex.reflex.callbacks;

import android.app.Activity;
import android.view.View;

import app.barcode2.AppUtils;
import app.fitness.DashboardMyHealth;
import app.fitness.HealthTileList;
import app.util2.CommonUtils;

import com.titan.smartworld.R;

import caldabex.reflex.Gender;
import caldabex.reflex.activity.MyHealthEditActivity;

import java.util.ArrayList;

public final class MyHealthEditClickListener implements View.OnClickListener {
    public final int mode;
    public final MyHealthEditActivity activity;

    public MyHealthEditClickListener(MyHealthEditActivity myHealthEditActivity, int mode) {
        this.mode = mode;
        this.activity = myHealthEditActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                MyHealthEditActivity healthEditActivity = this.activity;

                // This is a copy of the adapter's list, so a tile added here does not stay in
                // the adapter.
                ArrayList<HealthTileList.HealthTile> cloudTiles = new ArrayList<>(healthEditActivity.getAdapter().getItems());

                if (!(healthEditActivity.gender == Gender.FEMALE)) {
                    if (healthEditActivity.getHealthSettings().getHealth().getMyCycle()) {
                        DashboardMyHealth.HealthType healthType = DashboardMyHealth.HealthType.MY_CYCLE;
                        String string = healthEditActivity.getString(R.string.mycycle);
                        // The position passed is the list size before adding, minus one: 5 tiles
                        // give 4, the index of the last existing tile, and an empty list gives -1.
                        HealthTileList.HealthTile tile = healthEditActivity.buildTile(healthType, string, true, cloudTiles.size() - 1);
                        cloudTiles.add(tile);
                    }
                }

                // The coroutine receives the local list, including any appended tile, rather than
                // the adapter's items.
                CommonUtils.startCoroutine(AppUtils.getLifecycleScope(healthEditActivity), null, new SaveConfigCoroutine(cloudTiles, healthEditActivity, null), 3);
                return;

            default:
                Activity activity = this.activity;
                int defaultValue = MyHealthEditActivity.DEFAULT_VALUE;
                // Closes the screen without saving.
                activity.finish();
                return;
        }
    }
}
