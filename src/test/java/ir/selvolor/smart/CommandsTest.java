/*
 * Robolectric tests of the main screen and the commands it sends by SMS. Setup grants SMS and call
 * permissions and saves one device, "Home", with number 09121111111 and code 1234. It taps that
 * device in the list and builds MainActivity from the intent the list started, as on a phone. Most
 * tests tap a button, confirm its dialog and read the last message from the shadow SmsManager.
 * Every command text is "*", the device code, "*" and a number, so "*1234*7" is the status command
 * of the alarm page. Further tests drive the charge settings, the input texts and the send-status
 * screen.
 */
package ir.selvolor.smart;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, the commands it sends and the send status. */
@RunWith(RobolectricTestRunner.class)
public class CommandsTest extends Screens {

    /**
     * One shadow of the default SmsManager serves the whole test, so its last sent message stays
     * until it is cleared.
     */
    private final ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
    private MainActivity main;

    /** Picks the saved device in the device list, as the app does, and opens the main screen. */
    @Before
    public void openMainScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.CALL_PHONE);
        startWith("PhonNamber1", "09121111111", "Password2", "1234", "Name3", "Home");
        SelectDevice_Activity list = Robolectric.buildActivity(SelectDevice_Activity.class).setup().get();
        click(list, R.id.btnselectdevice1);
        // nextStarted hands over the intent the list started, so the main screen opens the same
        // way the app opens it.
        main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        // Idling runs the pending fragment work, so both pages have views before page looks them
        // up.
        shadowOf(main.getMainLooper()).idle();
    }

    /**
     * Both pages share view ids such as ImageButtonStatus, so each lookup is limited to one
     * fragment's view. The result is null when no fragment of the type is attached.
     */
    private View page(Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** Taps an image, answers yes in its dialog and returns the SMS that left for the device. */
    private String yes(View page, int image) {
        page.findViewById(image).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog title is the current device's name, which shows the command is aimed at
        // "Home".
        assertEquals("Home", ((TextView) dialog.findViewById(R.id.titile)).getText().toString());
        dialog.findViewById(R.id.yesbtn).performClick();
        assertEquals("09121111111", sms.getLastSentTextMessageParams().getDestinationAddress());
        // Every command that is actually sent also opens the send-status screen.
        assertEquals(SendSmsDialogActivity.class.getName(), startedClass());
        return sms.getLastSentTextMessageParams().getText();
    }

    @Test
    public void mainScreenShowsBothPagesAndItsMenuOpensScreens() {
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
        assertEquals("دزدگیر", tabs.getTabAt(0).getText().toString());
        assertEquals("خروجی ها", tabs.getTabAt(1).getText().toString());
        assertTrue(page(FragmentBlue.class) != null && page(FragmentGreen.class) != null);

        shadowOf(main).clickMenuItem(R.id.settingsharj);
        assertEquals(SettingSharjActivity.class.getName(), startedClass());
        shadowOf(main).clickMenuItem(R.id.textin);
        assertEquals(EditTextInActivity.class.getName(), startedClass());
        // Device selection is clicked last because it finishes the main screen.
        shadowOf(main).clickMenuItem(R.id.selectdevice);
        assertEquals(SelectDevice_Activity.class.getName(), startedClass());
        assertTrue(main.isFinishing());
    }

    @Test
    public void alarmPageSendsItsCodesOnYesOnly() {
        View blue = page(FragmentBlue.class);
        blue.findViewById(R.id.ImageButton1).performClick();
        // "No" closes the dialog without sending, and nothing else has been sent in this test, so
        // the last message is still null.
        ShadowDialog.getLatestDialog().findViewById(R.id.nobtn).performClick();
        assertNull(sms.getLastSentTextMessageParams());

        // Each alarm button has its own digit after "*1234*". Arm is 1 and stop is 0, for example.
        assertEquals("*1234*1", yes(blue, R.id.ImageButton1));
        assertEquals("*1234*3", yes(blue, R.id.imageButtonPart));
        assertEquals("*1234*2", yes(blue, R.id.imageButton3));
        assertEquals("*1234*0", yes(blue, R.id.ImageButtonStop));
        assertEquals("*1234*7", yes(blue, R.id.ImageButtonStatus));
        assertEquals("*1234*5", yes(blue, R.id.ImageButtonDoor));
    }

    @Test
    public void outputPageSendsItsCodesAndCallsTheDevice() {
        View green = page(FragmentGreen.class);
        // Status here sends 44, while the alarm page's status sends 7, even though both buttons
        // have the same id.
        assertEquals("*1234*44", yes(green, R.id.ImageButtonStatus));
        assertEquals("*1234*0", yes(green, R.id.ImageButtonStop));
        assertEquals("*1234*11", yes(green, R.id.imageButtonOut1));
        assertEquals("*1234*21", yes(green, R.id.ImageButtonOut2on));
        assertEquals("*1234*20", yes(green, R.id.ImageButtonOut2off));
        assertEquals("*1234*31", yes(green, R.id.ImageButtonOut3on));
        assertEquals("*1234*30", yes(green, R.id.ImageButtonOut3off));
        assertEquals("*1234*41", yes(green, R.id.ImageButtonOut4on));
        assertEquals("*1234*40", yes(green, R.id.ImageButtonOut4off));

        // The call button sends no SMS. Its yes starts ACTION_CALL with the device number as a
        // tel: URI.
        green.findViewById(R.id.ImageButtonCall).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbtn).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:09121111111", call.getDataString());
    }

    @Test
    public void withoutPermissionCommandsAndCallAskForItAndDoNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.SEND_SMS, Manifest.permission.CALL_PHONE);
        sms.clearLastSentTextMessageParams();
        View green = page(FragmentGreen.class);
        green.findViewById(R.id.ImageButtonStatus).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbtn).performClick();
        assertNull(sms.getLastSentTextMessageParams());
        // The refused command shows up both as a recorded permission request and as a started
        // REQUEST_PERMISSIONS intent, and nextStarted uses that intent up.
        assertEquals(Manifest.permission.SEND_SMS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());

        green.findViewById(R.id.ImageButtonCall).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbtn).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The call is held back too, so no call intent is started.
        assertNull(nextStarted());
    }

    /**
     * The message is cleared first, so a null result means the yes tap sent nothing. The code is
     * typed into the dialog's field before yes.
     */
    private String order(Activity screen, int button, String code) {
        sms.clearLastSentTextMessageParams();
        click(screen, button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edtsedorder)).setText(code);
        dialog.findViewById(R.id.yesbtn).performClick();
        return sms.getLastSentTextMessageParams() == null ? null : sms.getLastSentTextMessageParams().getText();
    }

    @Test
    public void chargeSettingsSendCreditFormulaAndChargeCode() {
        shadowOf(main).clickMenuItem(R.id.settingsharj);
        Activity sharj = Robolectric.buildActivity(SettingSharjActivity.class, nextStarted()).setup().get();
        assertEquals("Home", ((TextView) sharj.findViewById(R.id.titletanzim)).getText().toString());
        click(sharj, R.id.btnr_sharj);
        assertEquals("*1234*80", sms.getLastSentTextMessageParams().getText());
        // The typed text follows the command number unchanged: "#11*140*" becomes
        // "*1234*81#11*140*".
        assertEquals("*1234*81#11*140*", order(sharj, R.id.btnsavesharj, "#11*140*"));
        assertEquals("*1234*99123456789", order(sharj, R.id.btnsendsharj, "123456789"));
        // An empty code sends nothing and gives the toast checked next.
        assertNull(order(sharj, R.id.btnsendsharj, ""));
        assertEquals("کد دستور را وارد کنید", toast());
    }

    @Test
    public void inputTextsCountAndSendWithTheirCodes() {
        shadowOf(main).clickMenuItem(R.id.textin);
        Activity texts = Robolectric.buildActivity(EditTextInActivity.class, nextStarted()).setup().get();
        type(texts, R.id.editTextAdv, "door open");
        // The counter reads "20/9" after the nine characters of "door open".
        assertEquals("20/9", ((TextView) texts.findViewById(R.id.textViewCounter)).getText().toString());
        int[] buttons = {R.id.buttonTrig1, R.id.buttonTrig2, R.id.buttonTrig3, R.id.buttonTrig4on, R.id.buttonTrig4off};
        for (int i = 0; i < buttons.length; i++) {
            click(texts, buttons[i]);
            // Button i sends 9 followed by i + 1, then the text, so buttonTrig1 gives
            // "*1234*91door open" and buttonTrig4off gives "*1234*95door open".
            assertEquals("*1234*9" + (i + 1) + "door open", sms.getLastSentTextMessageParams().getText());
            assertEquals("09121111111", sms.getLastSentTextMessageParams().getDestinationAddress());
        }
    }

    @Test
    public void sendStatusShowsWhatComesBack() throws Exception {
        yes(page(FragmentGreen.class), R.id.ImageButtonStatus);
        // Both reports come back through the static PendingIntents, which is why the status screen
        // can catch them.
        assertEquals(SendSmsDialogActivity.sentPI, sms.getLastSentTextMessageParams().getSentIntent());
        assertEquals(SendSmsDialogActivity.deliveredPI, sms.getLastSentTextMessageParams().getDeliveryIntent());
        // The screen registers its receiver in onCreate, so it is built before any result is sent.
        Activity status = Robolectric.buildActivity(SendSmsDialogActivity.class).setup().get();
        TextView text = (TextView) status.findViewById(R.id.txtsendstatus);
        assertEquals("در حال ارسال دستور...", text.getText().toString());

        // Sending the PendingIntent with a code broadcasts it with that code as the result. Idling
        // the looper runs onReceive, which reads that code.
        SendSmsDialogActivity.sentPI.send(Activity.RESULT_OK);
        shadowOf(status.getMainLooper()).idle();
        assertEquals("دستور ارسال شد", text.getText().toString());
        // Any code other than RESULT_OK counts as a failure. This one comes from SmsManager.
        SendSmsDialogActivity.sentPI.send(SmsManager.RESULT_ERROR_NO_SERVICE);
        shadowOf(status.getMainLooper()).idle();
        assertEquals("ارسال دستور ناموفق بود", text.getText().toString());
        SendSmsDialogActivity.deliveredPI.send(Activity.RESULT_OK);
        shadowOf(status.getMainLooper()).idle();
        assertEquals("دستور به دستگاه رسید", text.getText().toString());

        click(status, R.id.btnclose);
        assertTrue(status.isFinishing());
    }
}
