/*
 * Starts the app the way a launcher does and prints what it shows. The package manager's launch
 * intent names the first activity, which is built from that intent, and its view tree is then
 * walked and printed.
 */
package ir.selvolor.smart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the host's part: Robolectric creates the manifest's Application (G), then this opens the
 * manifest's launcher activity and prints what its screen shows. Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher class is read from the manifest, so this keeps working if the launcher
        // activity changes.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Launcher: " + screen.getName());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth first and skips any view that is not VISIBLE, together with all its
     * children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Edit fields are printed by hint, since they usually start empty. Text views are printed
        // only when they hold text.
        if (view instanceof EditText) {
            System.out.println("[field: " + ((EditText) view).getHint() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
