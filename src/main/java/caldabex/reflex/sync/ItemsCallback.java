package caldabex.reflex.sync;

import java.util.List;

/**
 * Single-method callback that is handed a list of BloodPressureModel2 readings.
 */
public interface ItemsCallback {
    void onItemsChanged(List<BloodPressureModel2> list);
}
