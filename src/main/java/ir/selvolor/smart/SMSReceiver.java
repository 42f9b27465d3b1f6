/*
 * Opens SmsActivity for each incoming SMS that comes from a stored device number. The full text is
 * rebuilt from all PDUs in the broadcast. The sender is then compared with the phone field of each
 * of the eight slots (N1, N4, ..., N22), skipping empty ones. Each match starts SmsActivity with
 * the text under "sms" and that slot's name (N3, N6, ..., N24) under "namedevice". The checks are
 * independent, so a sender stored in two slots opens SmsActivity twice.
 */
package ir.selvolor.smart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

public class SMSReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // A multi-part message comes as several PDUs; Msg joins the text of all its segments.
        final Object[] pdusObj = (Object[]) intent.getExtras().get("pdus");
        // The first PDU supplies both the sender address and the start of the body; the loop
        // appends later segments in their received order.
        SmsMessage sm = SmsMessage.createFromPdu((byte[]) pdusObj[0]);
        String Msg = sm.getMessageBody();
        for (int i = 1; i < pdusObj.length; i++) {
            Msg += SmsMessage.createFromPdu((byte[]) pdusObj[i]).getMessageBody();
        }
        // The sender is read from the first PDU only.
        String CellPhon = sm.getOriginatingAddress();
        // the leading digit of each stored number is skipped so local and international forms both match
        if (!G.N1_Phon.equals("")) {
            // Matching is by suffix. For example, a stored "0555" becomes "555", which both "0555"
            // and "+1555" end with.
            if (CellPhon.endsWith(G.N1_Phon.substring(1))) {
                Intent starintent = new Intent(G.context, SmsActivity.class);
                // NEW_TASK lets the start succeed from a context that is not an Activity, which a
                // broadcast receiver otherwise requires.
                starintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                starintent.putExtra("sms", Msg);
                starintent.putExtra("namedevice", G.N3_Name);
                G.context.startActivity(starintent);
            }
        }
        // Slot 2: phone N4_Phon, name N6_Name; same test and launch as slot 1.
        if (!G.N4_Phon.equals("")) {
            if (CellPhon.endsWith(G.N4_Phon.substring(1))) {
                Intent starintent = new Intent(G.context, SmsActivity.class);
                starintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                starintent.putExtra("sms", Msg);
                starintent.putExtra("namedevice", G.N6_Name);
                G.context.startActivity(starintent);
            }
        }
        if (!G.N7_Phon.equals("")) {
            if (CellPhon.endsWith(G.N7_Phon.substring(1))) {
                Intent starintent = new Intent(G.context, SmsActivity.class);
                starintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                starintent.putExtra("sms", Msg);
                starintent.putExtra("namedevice", G.N9_Name);
                G.context.startActivity(starintent);
            }
        }
        // Slot 4: phone N10_Phon, name N12_Name.
        if (!G.N10_Phon.equals("")) {
            if (CellPhon.endsWith(G.N10_Phon.substring(1))) {
                Intent starintent = new Intent(G.context, SmsActivity.class);
                starintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                starintent.putExtra("sms", Msg);
                starintent.putExtra("namedevice", G.N12_Name);
                G.context.startActivity(starintent);
            }
        }
        if (!G.N13_Phon.equals("")) {
            if (CellPhon.endsWith(G.N13_Phon.substring(1))) {
                Intent starintent = new Intent(G.context, SmsActivity.class);
                starintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                starintent.putExtra("sms", Msg);
                starintent.putExtra("namedevice", G.N15_Name);
                G.context.startActivity(starintent);
            }
        }
        // Slot 6: phone N16_Phon, name N18_Name.
        if (!G.N16_Phon.equals("")) {
            if (CellPhon.endsWith(G.N16_Phon.substring(1))) {
                Intent starintent = new Intent(G.context, SmsActivity.class);
                starintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                starintent.putExtra("sms", Msg);
                starintent.putExtra("namedevice", G.N18_Name);
                G.context.startActivity(starintent);
            }
        }
        if (!G.N19_Phon.equals("")) {
            if (CellPhon.endsWith(G.N19_Phon.substring(1))) {
                Intent starintent = new Intent(G.context, SmsActivity.class);
                starintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                starintent.putExtra("sms", Msg);
                starintent.putExtra("namedevice", G.N21_Name);
                G.context.startActivity(starintent);
            }
        }
        // Slot 8, the last check: phone N22_Phon, name N24_Name.
        if (!G.N22_Phon.equals("")) {
            if (CellPhon.endsWith(G.N22_Phon.substring(1))) {
                Intent starintent = new Intent(G.context, SmsActivity.class);
                starintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                starintent.putExtra("sms", Msg);
                starintent.putExtra("namedevice", G.N24_Name);
                G.context.startActivity(starintent);
            }
        }
    }
}
