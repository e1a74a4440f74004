/*
 * Inflates app layouts with a themed inflater and checks the bindings they produce. Some bindings
 * come from DataBindingUtil or a static inflate; others are built with a null component and an
 * inflated view. Each test sets the binding's variables, calls executePendingBindings and then
 * reads the views. A small drag helper sends down, move and up touch events so the wheel picker
 * can be tested by touch, and assertBound checks a binding's exact class and its root tag.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import api.request.Badge2;
import app.callbacks.PermissionDisplayModel;
import app.model.LeaderBoardScope;
import caldabex.reflex.widget.LeaderBoardSwitch;
import caldabex.reflex.widget.WheelPicker;

import com.titan.smartworld.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's layouts inflate into the binding classes that bind them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflationTest {
    /**
     * The application context is wrapped in AppTheme so that theme attributes in the layouts
     * resolve. The same context also builds the LeaderBoardSwitch.
     */
    private final LayoutInflater inflater =
            LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void launcherBindingHoldsTheViewsOfItsLayout() {
        ImageLogoBinding binding = ImageLogoBinding.inflate(inflater);

        // The root view is also the binding's rootLayout field.
        assertSame(binding.getRoot(), binding.rootLayout);
        // The binding is stored as the root view's tag under R.id.dataBinding, which
        // DataBindingUtil uses to find it again.
        assertSame(binding, binding.getRoot().getTag(R.id.dataBinding));
        assertNotNull(binding.getRoot().findViewById(R.id.logo_text));
    }

    @Test
    public void titleSetOnTheBindingShowsInItsView() {
        View view = inflater.inflate(R.layout.dialog_generic_alert, null, false);
        OkayDialogBinding binding = new OkayDialogBinding(null, view);

        binding.setTitle("Band found");
        binding.setMessage("Pair it now?");
        // executePendingBindings applies the title and message now, not on a later frame, so the
        // following reads see them.
        binding.executePendingBindings();

        assertEquals("Band found", binding.titleView.getText().toString());
        assertEquals("Pair it now?", binding.messageView.getText().toString());
    }

    @Test
    public void permissionRowShowsItsDescriptionOnlyWhileSelected() {
        View view = inflater.inflate(R.layout.adapter_permission_item, null, false);
        ExpandableItemBinding binding = new ExpandableItemBinding(null, view);
        PermissionDisplayModel camera = new PermissionDisplayModel("Camera", "Scans the band's code", null);
        View description = view.findViewById(R.id.description);
        View toggle = view.findViewById(R.id.descriptionToggleBtn);

        binding.setViewState(camera);
        binding.executePendingBindings();
        assertEquals("Camera", binding.title.getText().toString());
        assertEquals("Scans the band's code", binding.description.getText().toString());
        // The model starts unselected, so the description is GONE.
        assertEquals(View.GONE, description.getVisibility());

        // Setting the same model again after changing selected rebinds it with the new state.
        camera.selected = true;
        binding.setViewState(camera);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, description.getVisibility());
        // When expanded, the toggle is turned 180 degrees.
        assertEquals(180f, toggle.getRotation(), 0f);
    }

    @Test
    public void alarmHourWheelSettlesOnTheHourDraggedToAndTellsItsListener() {
        View view = inflater.inflate(R.layout.dialog_alarm, null, false);
        AlarmEditBinding binding = new AlarmEditBinding(null, view);
        WheelPicker hours = binding.getRoot().findViewById(R.id.hour_wheel_picker);
        hours.setData(Arrays.asList("00", "01", "02", "03", "04", "05"));
        // The wheel has no parent to measure it, so it is given a 100 by 500 size before any drag.
        hours.layout(0, 0, 100, 500);
        // An array lets the lambda write the result; -1 means the listener was never called.
        int[] told = {-1};
        hours.setOnItemSelectedListener(position -> told[0] = position);

        // Moving the finger from 400 to 200, 200 px up, settles on position 2, and the listener
        // gets the same position.
        drag(hours, 400f, 200f);
        assertEquals(2, hours.getCurrentItemPosition());
        assertEquals(2, told[0]);

        // Dragged past the last hour, the wheel stops on it.
        drag(hours, 500f, -1000f);
        // A 1500 px upward drag stops at index 5, the last of the six hours.
        assertEquals(5, hours.getCurrentItemPosition());
        assertEquals(5, told[0]);
    }

    @Test
    public void leaderBoardSwitchEnlargesTheChosenScopeAndTellsEachChangeOnce() {
        // Built in code with no attributes, using the themed context.
        LeaderBoardSwitch scopeSwitch = new LeaderBoardSwitch(inflater.getContext(), null);
        List<LeaderBoardScope> told = new ArrayList<>();
        scopeSwitch.setListener(told::add);
        // The expected size of the chosen scope is the big_9_text dimension.
        float large = inflater.getContext().getResources().getDimension(R.dimen.big_9_text);

        // Two clicks on the subtitle choose LOCAL, but the second click changes nothing and is not
        // reported.
        scopeSwitch.binding.subtitleView.performClick();
        scopeSwitch.binding.subtitleView.performClick();
        scopeSwitch.binding.executePendingBindings();
        assertEquals(LeaderBoardScope.LOCAL, scopeSwitch.getCurrentScope());
        assertEquals(large, scopeSwitch.binding.subtitleView.getTextSize(), 0.01f);

        scopeSwitch.resetScope();
        scopeSwitch.binding.executePendingBindings();
        // LOCAL appears only once despite two clicks, followed by the GLOBAL set by resetScope.
        assertEquals(Arrays.asList(LeaderBoardScope.LOCAL, LeaderBoardScope.GLOBAL), told);
        // After the reset, the title, which shows GLOBAL, takes the large size.
        assertEquals(large, scopeSwitch.binding.titleView.getTextSize(), 0.01f);
    }

    @Test
    public void badgeLevelShowsItsCountOverTheLevelsIndex() {
        View view = inflater.inflate(R.layout.fragment_badges_levels, null, false);
        BadgeLevelBinding binding = new BadgeLevelBinding(null, view);

        binding.setCount(3);
        binding.setIndex(12);
        binding.setTitle("Walker");
        binding.executePendingBindings();

        // startsWith allows more text to follow the count, a slash, a line break and the index.
        assertTrue(binding.labelView.getText().toString().startsWith("3/\n12"));
        assertEquals("Walker", binding.subtitleView.getText().toString());
    }

    @Test
    public void dataBindingUtilGivesEachLayoutTheBindingTheAppsMapperNames() {
        // The result is of class OnboardingPagerBinding and is stored in a DotsPagerBinding
        // variable; assertBound then checks the exact class.
        DotsPagerBinding walkThrough = DataBindingUtil.inflate(inflater, R.layout.fragment_walk_through, null, false);
        assertBound(walkThrough, OnboardingPagerBinding.class);
        assertNotNull(walkThrough.viewPager);

        ButtonTextBinding badgeSheet = DataBindingUtil.inflate(inflater, R.layout.dialog_badge_info, null, false);
        assertBound(badgeSheet, DetailSheetBinding.class);
    }

    @Test
    public void badgeSheetShowsTheBadgeAndHidesItsPointsWhileThereAreNone() {
        DetailSheetBinding sheet = DataBindingUtil.inflate(inflater, R.layout.dialog_badge_info, null, false);

        // The fifth argument, the points, is null here, and the subtitle is INVISIBLE, not GONE,
        // so it keeps its space.
        sheet.setData(new Badge2(1, "Early bird", "steps", 1, null, 1, 5000L, "5k", "Walk 5,000 steps before 8", "Well done", null, false));
        sheet.executePendingBindings();
        assertEquals("Early bird", sheet.titleView.getText().toString());
        assertEquals("Walk 5,000 steps before 8", sheet.detailView.getText().toString());
        assertEquals(View.INVISIBLE, sheet.subtitleView.getVisibility());

        // The same badge with 50 points shows the subtitle, and its text starts with that number.
        sheet.setData(new Badge2(1, "Early bird", "steps", 1, 50, 1, 5000L, "5k", "Walk 5,000 steps before 8", "Well done", null, false));
        sheet.executePendingBindings();
        assertEquals(View.VISIBLE, sheet.subtitleView.getVisibility());
        assertTrue(sheet.subtitleView.getText().toString().startsWith("50"));
    }

    /** The binding is of the mapped class and is the one its root view carries. */
    private static void assertBound(androidx.databinding.ViewDataBinding binding, Class<?> mapped) {
        assertNotNull(binding);
        // assertSame on the class demands the exact class, not a subclass.
        assertSame(mapped, binding.getClass());
        assertSame(binding, binding.getRoot().getTag(R.id.dataBinding));
    }

    private static void drag(View view, float fromY, float toY) {
        // A single uptime is used for the whole gesture, with events at t, t+10 and t+20 so they
        // arrive in order.
        long t = SystemClock.uptimeMillis();
        // x stays at 50, the middle of the wheel's 100 px width; only y moves.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50f, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50f, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50f, toY, 0));
    }
}
