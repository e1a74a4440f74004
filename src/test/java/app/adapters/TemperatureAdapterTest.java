/*
 * Binds one Temperature reading through TemperatureAdapter into a real inflated
 * item_abnormal_temperature row and reads back the title and value texts. The row's binding is
 * wrapped in a BindingViewHolder, bound as position 0, and the holder's binding is then cast to
 * StatsSummaryBinding to read its views. Each reading's grade comes from the highest value in its
 * details map.
 */
package app.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.Date;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ap.CoreApp;
import api.request.Temperature;
import app.databinding.ActivityItemBinding;
import app.databinding.StatsSummaryBinding;
import app.ui.BindingViewHolder;
import com.titan.smartworld.R;
import keystore.AndroidKeyStoreStandIn;

/** The abnormal temperature list grades each reading by its highest value (Celsius by default). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TemperatureAdapterTest {
    @Before
    public void setUp() {
        // Each test starts with the keystore hook installed and CoreApp pointing at the
        // Robolectric application, before any adapter is built.
        AndroidKeyStoreStandIn.install();
        CoreApp.application = RuntimeEnvironment.getApplication();
    }

    /**
     * Makes one Temperature reading whose details map keys 0, 1, 2 and so on to the given values
     * in order, binds it as row 0 and returns the row's binding.
     */
    private StatsSummaryBinding bind(float... values) {
        Context context = RuntimeEnvironment.getApplication();
        TemperatureAdapter adapter = new TemperatureAdapter(context);
        // The TreeMap keeps the values sorted by their time key, here simply the index.
        TreeMap<Long, Float> details = new TreeMap<>();
        for (int i = 0; i < values.length; i++) details.put((long) i, values[i]);
        adapter.items.add(new Temperature(new Date(0), "band", details, false));
        // The row as item_abnormal_temperature binds it (the layout's binding class).
        View row = LayoutInflater.from(context).inflate(R.layout.item_abnormal_temperature, null, false);
        BindingViewHolder holder = new BindingViewHolder(new ActivityItemBinding(null, row));
        adapter.onBindViewHolder(holder, 0);
        return (StatsSummaryBinding) holder.binding;
    }

    @Test
    public void readingsAreGradedByTheirHighestValue() {
        // The highest of 36.5 and 38.2 is 38.2, which gives the low grade title and is shown as
        // the value; 39.4 in the next reading reaches the high grade title.
        StatsSummaryBinding low = bind(36.5f, 38.2f);
        assertEquals("Low grade fever", low.titleText.getText().toString());
        assertEquals("38.2", low.valueText.getText().toString());
        assertEquals("High grade fever", bind(37.0f, 39.4f).titleText.getText().toString());
    }
}
