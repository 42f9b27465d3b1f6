package ir.selvolor.smart;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the app's Prefs, the screens it starts and the toasts it shows. */
abstract class Screens {
    /** Writes key/value pairs to Prefs, then reloads G as the app does when it starts. */
    static void startWith(String... keysAndValues) {
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", 0).edit();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            editor.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        editor.commit();
        RuntimeEnvironment.getApplication().onCreate();
    }

    static String pref(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", 0).getString(key, null);
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String startedClass() {
        Intent intent = nextStarted();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }
}
