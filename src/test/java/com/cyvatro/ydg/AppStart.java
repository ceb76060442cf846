/*
 * Starts the stub backend on a free port and points the app at it through the ydg.base.url system
 * property. It then resolves the launcher activity from the package manager and builds it in
 * Robolectric. show prints the visible text tree of a screen. firstClickable finds the first view
 * with a click listener in depth-first order; that view is tapped once, and any activity the tap
 * starts is shown as well. The backend is stopped at the end.
 */
package com.cyvatro.ydg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;

/**
 * Starts the app as its users do: the stub backend on this machine, the launcher activity in
 * Robolectric's host, then prints what the screen shows. Run by the README's start command; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start(0);
        // The property name is the same one BackendRule sets for the tests.
        System.setProperty("ydg.base.url", backend.url());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ApplicationProvider.getApplicationContext().getPackageName());
        List<ResolveInfo> launchers = ApplicationProvider.getApplicationContext().getPackageManager()
                .queryIntentActivities(main, 0);
        // The first match among this package's activities that answer MAIN with the LAUNCHER
        // category is the one started.
        String name = launchers.get(0).activityInfo.name;
        Activity activity = show(name, main);
        // A user's first tap on the launcher screen, then the screen it opens.
        View first = firstClickable(activity.getWindow().getDecorView());
        if (first != null && first.performClick()) {
            // Robolectric records started activities instead of launching them, so the recorded
            // intent is built here by hand through show.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // The class name comes from the recorded intent's component, and the same intent
                // is passed on so its extras reach the new activity.
                show(next.getComponent().getClassName(), next);
            }
        }
        backend.stop();
    }

    private static Activity show(String name, Intent intent) {
        Activity activity = Robolectric.buildActivity(activityClass(name), intent).setup().get();
        // Running the main looper until it is idle lets posted work finish before the screen is
        // printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("=== " + name + " ===");
        print(activity.getWindow().getDecorView(), "");
        return activity;
    }

    private static View firstClickable(View view) {
        // An invisible or gone view is skipped together with all its children, just as print skips
        // it.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A view with a listener is returned before its children are looked at, and children are
        // searched in index order. The result is therefore the first match in the layout tree, not
        // necessarily the topmost one on screen.
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded becomes an unchecked exception, which ends the
            // run.
            throw new IllegalStateException(e);
        }
    }

    /** Prints the text of every shown TextView, indented by depth. */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty text is printed, and each level down the tree adds two spaces of indent.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
