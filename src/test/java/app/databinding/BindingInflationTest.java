package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.titan.smartworld.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's layouts inflate into the binding classes that bind them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflationTest {
    private final LayoutInflater inflater =
            LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void launcherBindingHoldsTheViewsOfItsLayout() {
        ImageLogoBinding binding = ImageLogoBinding.inflate(inflater);

        assertSame(binding.getRoot(), binding.rootLayout);
        assertSame(binding, binding.getRoot().getTag(R.id.dataBinding));
        assertNotNull(binding.getRoot().findViewById(R.id.logo_text));
    }

    @Test
    public void titleSetOnTheBindingShowsInItsView() {
        View view = inflater.inflate(R.layout.dialog_generic_alert, null, false);
        OkayDialogBinding binding = new OkayDialogBinding(null, view);

        binding.setTitle("Band found");
        binding.setMessage("Pair it now?");
        binding.executePendingBindings();

        assertEquals("Band found", binding.titleView.getText().toString());
        assertEquals("Pair it now?", binding.messageView.getText().toString());
    }
}
