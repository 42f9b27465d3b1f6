/*
 * Robolectric tests of the start, the first code, the login and the code change, built on the
 * Screens helpers. Each test seeds Prefs with startWith, which also reruns the application's
 * onCreate to reload G. It then builds an activity, types into its fields and clicks, and checks
 * the toast, the saved Prefs, the G fields and the next started activity. Login has no button, so
 * the tests type the code and poll with waitForStarted, because the check runs on a thread of
 * Login's own.
 */
package ir.selvolor.smart;

import android.content.Context;
import android.content.Intent;

import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start, the first code, the login and changing the code. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends Screens {

    @Test
    public void startLoadsPrefsRegistersPushAndLauncherPassesToLogin() throws Exception {
        // Slots 4–6 are expected in G.N4_Phon, N5_Pass and N6_Name; unset slot 1 must read as an
        // empty string, not null.
        startWith("flag", "1", "RamzeDastga", "1234", "PhonNamber4", "09121111111", "Password5", "4321", "Name6", "Home");
        assertEquals("1234", G.ramzdastga);
        assertEquals("09121111111", G.N4_Phon);
        assertEquals("4321", G.N5_Pass);
        assertEquals("Home", G.N6_Name);
        assertEquals("", G.N1_Phon);
        // The OneSignal class keeps handlers only in init(), so these prove onCreate ran the whole
        // init chain with both handlers.
        assertNotNull(OneSignal.notificationReceivedHandler);
        assertNotNull(OneSignal.notificationOpenedHandler);

        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(NewLogin.class.getName(), launcher.getComponent().getClassName());
        // setup() runs create, start and resume; with flag and a code in Prefs, the launcher
        // screen finishes at once and starts Login.
        NewLogin screen = Robolectric.buildActivity(NewLogin.class, launcher).setup().get();
        assertTrue(screen.isFinishing());
        assertEquals(Login.class.getName(), startedClass());
    }

    @Test
    public void firstRunAsksForCodeChecksAndSavesIt() throws Exception {
        NewLogin screen = Robolectric.buildActivity(NewLogin.class).setup().get();
        type(screen, R.id.newramz, "123");
        type(screen, R.id.repeatnewramz, "123");
        click(screen, R.id.btnnewramz);
        // A three-digit code is refused on length before the repeat is compared.
        assertEquals("رمز عبور حداقل 4 رقم است", toast());
        type(screen, R.id.newramz, "5678");
        type(screen, R.id.repeatnewramz, "5679");
        click(screen, R.id.btnnewramz);
        assertEquals("تکرار رمز عبور اشتباه است", toast());
        // Neither refusal may save anything.
        assertNull(pref("RamzeDastga"));

        type(screen, R.id.repeatnewramz, "5678");
        click(screen, R.id.btnnewramz);
        assertEquals("5678", pref("RamzeDastga"));
        assertTrue(pref("flag").length() > 0);
        assertEquals(Login.class.getName(), startedClass());

        // Login now lets in that code only
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.loginramz, "1234");
        // Waits almost three 250 ms check rounds, so a wrong code had time to be checked and must
        // start nothing.
        Thread.sleep(700);
        assertNull(nextStarted());
        type(login, R.id.loginramz, "5678");
        assertEquals(Add_Device_Activity.class.getName(), waitForStarted());
    }

    @Test
    public void loginRoutesByNumberOfDevices() throws Exception {
        startWith("RamzeDastga", "1111", "PhonNamber7", "09127777777", "Password8", "7777", "Name9", "Shop");
        // Only slots 7–9 hold a device, so Login goes to MainActivity and copies that device's
        // name, phone and password into G.
        assertEquals(MainActivity.class.getName(), login("1111"));
        assertEquals("Shop", G.namedastga);
        assertEquals("09127777777", G.N_Phon);
        assertEquals("7777", G.N_Pass);

        // commit() does not clear Prefs, so slots 7–9 stay and slots 1–3 add a second device; with
        // two, Login offers SelectDevice_Activity.
        startWith("PhonNamber1", "09121111111", "Password2", "1111", "Name3", "Home");
        assertEquals(SelectDevice_Activity.class.getName(), login("1111"));
    }

    @Test
    public void closingLoginEndsItsCodeCheck() throws Exception {
        startWith("RamzeDastga", "1111");
        // Threads that appear during setup() and belong to a class nested in Login are taken to be
        // its code checks.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<Login> screen = Robolectric.buildActivity(Login.class).setup();
        Set<Thread> checks = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
        checks.removeAll(before);
        screen.pause().stop().destroy();
        for (Thread check : checks) {
            if (check.getClass().getEnclosingClass() == Login.class) {
                // Each check must end within 2 s of destroy().
                check.join(2000);
                assertFalse(check.isAlive());
            }
        }
    }

    private String login(String code) throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.loginramz, code);
        return waitForStarted();
    }

    /** Login checks the code on a thread of its own every 250 ms. */
    private static String waitForStarted() throws Exception {
        // Up to 40 × 100 ms = 4 s for the 250 ms check to act; null if nothing started.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            String started = startedClass();
            if (started != null) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void codeChangeChecksOldCodeLengthAndRepeat() {
        startWith("RamzeDastga", "1111");
        change_remz_activity screen = Robolectric.buildActivity(change_remz_activity.class).setup().get();
        // Each row holds the old code, the new code, the repeat and the expected toast, in the
        // order the checks run.
        String[][] refused = {
                {"", "2222", "2222", "رمز عبور قدیم را وارد کنید"},
                {"1112", "2222", "2222", "رمز عبور قدیم اشتباه است"},
                {"1111", "222", "222", "رمز عبور حداقل 4 رقم است"},
                {"1111", "2222", "2223", "تکرار رمز عبور اشتباه است"},
        };
        for (String[] values : refused) {
            type(screen, R.id.oldramz, values[0]);
            type(screen, R.id.newtworamz, values[1]);
            type(screen, R.id.repeatnewtworamz, values[2]);
            click(screen, R.id.btnOok);
            assertEquals(values[3], toast());
            // A refused change must leave the stored code as it was.
            assertEquals("1111", pref("RamzeDastga"));
        }
        // The fields still hold the last row, old 1111 and new 2222, so fixing only the repeat
        // makes a valid change.
        type(screen, R.id.repeatnewtworamz, "2222");
        click(screen, R.id.btnOok);
        assertEquals("2222", pref("RamzeDastga"));
        assertEquals("2222", G.ramzdastga);
        assertTrue(screen.isFinishing());
    }
}
