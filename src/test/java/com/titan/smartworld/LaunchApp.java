package com.titan.smartworld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start outside the test suite: boots the app under Robolectric the way Android
 * would (the Application from the manifest, then the LAUNCHER activity found through
 * PackageManager), lets the splash route, and prints where it lands and what that screen shows.
 * Run: mvn -q -B -Dkotlin.compiler.daemon=false test-compile exec:exec@launch
 * (Not picked up by surefire: the class name does not end in Test.)
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    public static void main(String[] args) {
        // the start needs both classes in the build (compile-excludes.txt lists what is not yet)
        for (String start : new String[] {"caldabex.reflex.Reflex", "caldabex.reflex.activity.SplashActivity"}) {
            try {
                Class.forName(start, false, LaunchApp.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                System.err.println(start + " is not in the build yet (see compile-excludes.txt)");
                System.exit(1);
            }
        }
        Result r = new JUnitCore().run(LaunchApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        // Robolectric has no Android keystore; SecurePrefs' encrypted file needs one
        keystore.AndroidKeyStoreStandIn.install();
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // The system creates the manifest's providers (WorkManager's start) at launch; Robolectric leaves that to the host.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        String name = found.get(0).activityInfo.name;
        System.out.println("Launcher activity: " + name);
        Activity splash = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(name), main).setup().get();
        dump(splash);
        // the splash waits a second (on the coroutines' own timer, real time) after its clean-up
        // before it routes: the main looper is idled until it has finished, 15 s at most
        long end = System.currentTimeMillis() + 15_000;
        while (!splash.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) {
            System.out.println("The splash started no activity");
            return;
        }
        System.out.println("Routed to: " + next.getComponent().getClassName());
        Activity landed = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dump(landed);
    }

    private static void dump(Activity activity) {
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        dump(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
