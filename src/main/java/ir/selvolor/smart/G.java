/*
 * Application class that runs once per process, before any activity. It sets up push-notification
 * handling and then copies the saved device entries from the "Prefs" SharedPreferences into public
 * static fields, which the rest of the app reads and overwrites directly. Entries are stored in
 * ten slots of three values each (phone, password, name); slot one, for example, lives under
 * PhonNamber1, Password2 and Name3 in N1_Phon, N2_Pass and N3_Name. N_Phon, N_Pass and namedastga
 * hold the currently active device. Every missing key loads as "", and that is what Login tests to
 * decide whether a slot is in use.
 */
package ir.selvolor.smart;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class G extends Application {
    /**
     * Holds the application context, assigned near the end of onCreate, so it lives as long as the
     * process and does not keep any activity alive.
     */
    public static Context context;
    /**
     * The slot fields come in triples Nk_Phon, N(k+1)_Pass and N(k+2)_Name for k = 1, 4, 7, up to
     * 28.
     */
    public static String N_Phon, N_Pass, N_Name, N1_Phon, N2_Pass, N3_Name, N4_Phon, N5_Pass, N6_Name, N7_Phon, N8_Pass, N9_Name, N10_Phon, N11_Pass, N12_Name, N13_Phon, N14_Pass, N15_Name, N16_Phon, N17_Pass, N18_Name, N19_Phon, N20_Pass, N21_Name, N22_Phon, N23_Pass, N24_Name, N25_Phon, N26_Pass, N27_Name, N28_Phon, N29_Pass, N30_Name, ramzdastga, flag,namedastga,deviceremovename;
    /**
     * Both flags start as true on every process start; they are not read from or saved to
     * preferences.
     */
    public static boolean flagtrash=true, flagedit=true;

    @Override
    public void onCreate() {
        super.onCreate();

        // Both handlers below apply the same rule: if a notification's additional data has
        // activityName "new_version", dialog_Update is launched, whether the notification is only
        // received or is tapped by the user.
        OneSignal.startInit(this)
                .setNotificationReceivedHandler(new OneSignal.NotificationReceivedHandler() {
                    @Override
                    public void notificationReceived(OSNotification notification) {

                        JSONObject data = notification.payload.additionalData;
                        if (data != null) {
                            // optString with a null fallback returns null when the key is absent,
                            // so the next check skips notifications that do not carry it.
                            String customKey = data.optString("activityName", null);
                            if (customKey != null) {
                                Log.i("OneSignalExample", "customkey set with value: " + customKey);

                                if (customKey.equals("new_version")) {
                                    Intent updateIntent = new Intent(getApplicationContext(), dialog_Update.class);
                                    // NEW_TASK is required because the start comes from the
                                    // application context rather than an activity. CLEAR_TASK then
                                    // removes the task's existing activities, leaving the update
                                    // screen on its own.
                                    updateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(updateIntent);
                                }
                            }
                        }
                    }
                })
                .setNotificationOpenedHandler(new OneSignal.NotificationOpenedHandler() {
                    @Override
                    public void notificationOpened(OSNotificationOpenResult result) {
                        JSONObject data = result.notification.payload.additionalData;
                        if (data != null) {
                            String customKey = data.optString("activityName", null);
                            if (customKey != null) {
                                Log.i("OneSignalExample", "customkey set with value: " + customKey);
                                if (customKey.equals("new_version")) {
                                    Intent updateIntent = new Intent(getApplicationContext(), dialog_Update.class);
                                    updateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(updateIntent);
                                }
                            }
                        }
                    }
                })

                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)

                .init();
        context = getApplicationContext();
        // The keys read below are the only link between stored values and fields. A key spelled
        // differently where the values are written would simply load as "".
        SharedPreferences settings = getSharedPreferences("Prefs", MODE_PRIVATE);
        settings.edit();
        // get value
        flag = settings.getString("flag", "");
        // RamzeDastga holds the code that Login compares the typed text against.
        ramzdastga = settings.getString("RamzeDastga", "");
        // These three load the active entry, but Login overwrites N_Phon and N_Pass with the last
        // filled slot.
        N_Phon = settings.getString("PhonNamber", "");
        N_Pass = settings.getString("Password", "");
        N_Name = settings.getString("Name", "");
        // The numbers in the keys run from 1 to 30 across all three kinds of value and do not
        // restart per slot, so slot two is PhonNamber4, Password5 and Name6.
        N1_Phon = settings.getString("PhonNamber1", "");
        N2_Pass = settings.getString("Password2", "");
        N3_Name = settings.getString("Name3", "");
        N4_Phon = settings.getString("PhonNamber4", "");
        N5_Pass = settings.getString("Password5", "");
        N6_Name = settings.getString("Name6", "");
        N7_Phon = settings.getString("PhonNamber7", "");
        N8_Pass = settings.getString("Password8", "");
        N9_Name = settings.getString("Name9", "");
        N10_Phon = settings.getString("PhonNamber10", "");
        N11_Pass = settings.getString("Password11", "");
        N12_Name = settings.getString("Name12", "");
        N13_Phon = settings.getString("PhonNamber13", "");
        N14_Pass = settings.getString("Password14", "");
        N15_Name = settings.getString("Name15", "");
        N16_Phon = settings.getString("PhonNamber16", "");
        N17_Pass = settings.getString("Password17", "");
        N18_Name = settings.getString("Name18", "");
        N19_Phon = settings.getString("PhonNamber19", "");
        N20_Pass = settings.getString("Password20", "");
        N21_Name = settings.getString("Name21", "");
        N22_Phon = settings.getString("PhonNamber22", "");
        N23_Pass = settings.getString("Password23", "");
        N24_Name = settings.getString("Name24", "");
        N25_Phon = settings.getString("PhonNamber25", "");
        N26_Pass = settings.getString("Password26", "");
        N27_Name = settings.getString("Name27", "");
        N28_Phon = settings.getString("PhonNamber28", "");
        N29_Pass = settings.getString("Password29", "");
        N30_Name = settings.getString("Name30", "");

    }
}
