/*
 * Robolectric tests of the device's SMS replies and of the update offer. Replies are built as raw
 * PDUs and passed straight to SMSReceiver, and the tests check which sender opens a reply dialog.
 * Push notifications go through OneSignal's static handlers. The download tests replace
 * DownloadManager and its Request with shadows that act as a device does, then set the download's
 * status by hand and wait for the offer's timer to react.
 */
package ir.selvolor.smart;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.ByteArrayOutputStream;
import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device's replies and the update offer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RepliesAndUpdateTest.Downloads.class, RepliesAndUpdateTest.LegacyStorageRequest.class})
public class RepliesAndUpdateTest extends Screens {

    /** A GSM SMS-DELIVER PDU from the given number, its text in UCS-2. */
    private static byte[] pdu(String from, String text) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String digits = from.replace("+", "");
        // The length byte counts the digits only, so "+989122222222" gives 12.
        out.write(new byte[]{0x00, 0x04, (byte) digits.length(), (byte) (from.startsWith("+") ? 0x91 : 0x81)});
        String padded = digits.length() % 2 == 0 ? digits : digits + "F";
        // Digits go in swapped pairs, so "09" is written as 0x90. An odd count is padded with F
        // first.
        for (int i = 0; i < padded.length(); i += 2) {
            out.write(Integer.parseInt("" + padded.charAt(i + 1) + padded.charAt(i), 16));
        }
        byte[] body = text.getBytes("UTF-16BE");
        // The last byte is the body's length in UTF-16 bytes, so the text must fit in 255 bytes.
        out.write(new byte[]{0x00, 0x08, 0x62, 0x21, 0x71, (byte) 0x90, 0x00, 0x00, 0x00, (byte) body.length});
        out.write(body);
        return out.toByteArray();
    }

    private static void receive(String from, String text) throws Exception {
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[]{pdu(from, text)});
        // Calling onReceive directly skips broadcast delivery, so any activity it starts is
        // visible to nextStarted at once.
        new SMSReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
    }

    @Test
    public void replyFromAStoredNumberOpensItsDialog() throws Exception {
        startWith("PhonNamber4", "09122222222", "Password5", "2222", "Name6", "Shop");
        // The sender comes in international form while the slot stores 09122222222, and the reply
        // still maps to "Shop".
        receive("+989122222222", "دزدگیر فعال است");
        Intent reply = nextStarted();
        assertEquals(SmsActivity.class.getName(), reply.getComponent().getClassName());
        Robolectric.buildActivity(SmsActivity.class, reply).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Shop", ((TextView) dialog.findViewById(R.id.titile)).getText().toString());
        assertEquals("دزدگیر فعال است", ((TextView) dialog.findViewById(R.id.massage)).getText().toString());

        receive("09122222222", "ok");
        assertEquals("Shop", nextStarted().getStringExtra("namedevice"));
        // A number found in no slot starts nothing.
        receive("+989350000000", "spam");
        assertNull(nextStarted());
    }

    private static OSNotification push(String activityName) throws Exception {
        // Only "activityName" is set in the payload.
        return new OSNotification(new OSNotificationPayload(new JSONObject().put("activityName", activityName)));
    }

    @Test
    public void pushOpensUpdateOfferOnlyForNewVersion() throws Exception {
        // For "news", neither the received handler nor the opened handler starts anything.
        OneSignal.notificationReceivedHandler.notificationReceived(push("news"));
        OneSignal.notificationOpenedHandler.notificationOpened(new OSNotificationOpenResult(push("news")));
        assertNull(nextStarted());
        // For "new_version", both the received handler and the opened handler open the update
        // offer.
        OneSignal.notificationReceivedHandler.notificationReceived(push("new_version"));
        assertEquals(dialog_Update.class.getName(), startedClass());
        OneSignal.notificationOpenedHandler.notificationOpened(new OSNotificationOpenResult(push("new_version")));
        assertEquals(dialog_Update.class.getName(), startedClass());
    }

    /** As on a device, a download whose size is not known yet reports -1 bytes in all. */
    @Implements(DownloadManager.class)
    public static class Downloads extends ShadowDownloadManager {
        @Implementation
        @Override
        protected long enqueue(DownloadManager.Request request) {
            // The size is forced to -1 after the real enqueue, so the offer first sees an unknown
            // total.
            long id = super.enqueue(request);
            ((ShadowRequest) Shadow.extract(request)).setTotalSize(-1);
            return id;
        }
    }

    /** As on a device for an app of target SDK 28, whose external storage is the legacy one. */
    @Implements(DownloadManager.Request.class)
    public static class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {
        @RealObject
        DownloadManager.Request request;

        @Implementation
        @Override
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            // The directory is created before it is used as the destination, so the base path
            // exists.
            File dir = Environment.getExternalStoragePublicDirectory(dirType);
            dir.mkdirs();
            setDestinationFromBase(dir, subPath);
            return request;
        }
    }

    // Storage permissions are granted first, so OK starts the download at once.
    private static dialog_Update offerWithStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog_Update offer = Robolectric.buildActivity(dialog_Update.class).setup().get();
        click(offer, R.id.btnok);
        return offer;
    }

    private static ShadowDownloadManager.ShadowRequest download(dialog_Update offer) {
        DownloadManager.Request request = shadowOf(offer.downloadManager).getRequest(offer.id);
        return shadowOf(request);
    }

    /** The offer checks its download once a second on a timer, until it ends or fails. */
    private static void waitForCheck(dialog_Update offer) throws Exception {
        // This polls at most 50 times, 100 ms apart. It stops when the offer finishes or shows OK
        // again, and idling runs what the timer posted.
        for (int i = 0; i < 50 && !offer.isFinishing() && offer.btnok.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(offer.getMainLooper()).idle();
        }
    }

    @Test
    public void okDownloadsUpdateAndOpensInstaller() throws Exception {
        dialog_Update offer = offerWithStorage();
        assertEquals(offer.getString(R.string.update_app_url), download(offer).getUri().toString());
        assertEquals(View.VISIBLE, offer.findViewById(R.id.progressbar).getVisibility());
        // The size is set to match the bytes so far and the status to successful, so the next
        // check treats the download as complete.
        download(offer).setTotalSize(100);
        download(offer).setBytesSoFar(100);
        download(offer).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        waitForCheck(offer);
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed to the installer through the app's content provider.
        assertTrue(install.getDataString().startsWith("content://ir.selvolor.smart.provider/"));
        assertTrue(install.getDataString().endsWith("Smart.apk"));
    }

    @Test
    public void failedDownloadSaysSoAndOffersOkAgain() throws Exception {
        dialog_Update offer = offerWithStorage();
        download(offer).setStatus(DownloadManager.STATUS_FAILED);
        waitForCheck(offer);
        assertEquals("دانلود ناموفق بود مجدد تلاش کنید", ((TextView) offer.findViewById(R.id.message)).getText().toString());
        assertEquals(View.VISIBLE, offer.findViewById(R.id.btnok).getVisibility());
        click(offer, R.id.btnok);
        // The retry makes a second request, and the failed one is still counted.
        assertEquals(2, shadowOf(offer.downloadManager).getRequestCount());
    }

    @Test
    public void cancelRemovesTheDownload() {
        dialog_Update offer = offerWithStorage();
        click(offer, R.id.btncancel);
        // Cancel removes the request, so the count falls to 0.
        assertEquals(0, shadowOf(offer.downloadManager).getRequestCount());
        assertTrue(offer.isFinishing());
    }

    @Test
    public void storagePermissionDecidesTheDownload() {
        // Without granted permissions, OK asks for them first.
        dialog_Update offer = Robolectric.buildActivity(dialog_Update.class).setup().get();
        click(offer, R.id.btnok);
        String[] asked = shadowOf(offer).getLastRequestedPermission().requestedPermissions;
        int[] refused = new int[asked.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // The request code must be MY_REQUEST_CODE for the offer to handle the answer.
        offer.onRequestPermissionsResult(offer.MY_REQUEST_CODE, asked, refused);
        assertEquals("برنامه برای اجرا شدن به تمام دسترسی ها نیاز دارد", toast());
        assertEquals(0, shadowOf((DownloadManager) offer.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());

        // The location permissions asked for with storage are not needed for the download
        refused[2] = refused[3] = PackageManager.PERMISSION_GRANTED;
        offer.onRequestPermissionsResult(offer.MY_REQUEST_CODE, asked, refused);
        // With entries 2 and 3 granted and the others still refused, the download starts.
        assertEquals(1, shadowOf(offer.downloadManager).getRequestCount());
    }
}
