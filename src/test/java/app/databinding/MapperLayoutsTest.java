/*
 * Goes through every layout id in DataBinderMapperImpl.layoutIdLookup and inflates each one with
 * DataBindingUtil, using an inflater from a created AppCompatActivity with AppTheme. Failures are
 * collected by resource name rather than stopping at the first, so a single assertion reports them
 * all. A user with a date of birth is stored in SecurePrefs before inflating, and the store is
 * cleared afterwards.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dashboard.data.SecurePrefs;
import caldabex.reflex.UserPersonalInfo;
import caldabex.reflex.DataBinderMapperImpl;
import com.titan.smartworld.R;
import keystore.AndroidKeyStoreStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Every layout that the app's mapper names inflates, in a screen of the started app, into the binding it maps. */
@RunWith(RobolectricTestRunner.class)
public class MapperLayoutsTest {
    @After
    public void clearPrefs() {
        SecurePrefs.prefs.edit().clear().commit();
    }

    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() {
        AndroidKeyStoreStandIn.install();
        // A signed-up user: the daily optimizer's heart-rate zones read the date of birth.
        UserPersonalInfo user = new UserPersonalInfo();
        user.setDateOfBirth("1990-05-01");
        SecurePrefs.INSTANCE.setUserInfo(user);
        // Inflating from an activity's context, not the application's, gives the views an activity
        // context.
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        screen.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(screen);
        // The parent is passed with attachToRoot false, so each root gets the parent's layout
        // params but is not added to it.
        FrameLayout parent = new FrameLayout(screen);
        SparseIntArray layouts = DataBinderMapperImpl.layoutIdLookup;
        List<String> failed = new ArrayList<>();

        for (int i = 0; i < layouts.size(); i++) {
            // The resource entry name labels each failure in the report.
            String name = screen.getResources().getResourceEntryName(layouts.keyAt(i));
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layouts.keyAt(i), parent, false);
                // A null binding, or a root whose tag is another object, counts as a failure.
                if (binding == null || binding.getRoot().getTag(R.id.dataBinding) != binding) {
                    failed.add(name + ": no binding");
                }
            } catch (RuntimeException | LinkageError e) {
                // Both RuntimeException and LinkageError are caught, so one broken layout doesn't
                // stop the loop.
                failed.add(name + ": " + e);
            }
        }
        // Comparing with an empty list makes the failure message print every collected entry.
        assertEquals(new ArrayList<String>(), failed);
    }
}
