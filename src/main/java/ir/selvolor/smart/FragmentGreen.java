/*
 * Builds a device-control screen with ten image buttons, and each button opens a yes/no
 * confirmation dialog. When the user says yes, nine buttons send an SMS command to G.N_Phon and
 * one places a direct phone call to that number. Each SMS body is the shared password G.N_Pass
 * between asterisks, followed by a per-action suffix: with N_Pass "1234", the stop action sends
 * "*1234*0". The fragment keeps no state of its own. The device name, number and password all come
 * from G's static fields, so whichever device was last made active there is the one addressed.
 * Every send goes through sendSMS, which checks the SMS permission and then opens
 * SendSmsDialogActivity.
 */
package ir.selvolor.smart;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.telephony.SmsManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Has no fields. Each handler reads G's statics when it runs, so a change made to them elsewhere
 * takes effect on the next tap without rebuilding the view.
 */
public class FragmentGreen extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching it here as well would add it twice.
        View layout = inflater.inflate(R.layout.fragment_green, container, false);


        // The cast and the setOnClickListener call below assume fragment_green defines every one
        // of these ids; a missing id gives a null view and onCreateView throws.
        ImageView ImageButtonStatus = (ImageView) layout.findViewById(R.id.ImageButtonStatus);

        // Each listener only opens its confirmation dialog. Nothing reaches the device until the
        // user presses yes inside that dialog.
        ImageButtonStatus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                testAlertDialogStatus();
            }
        });

        ImageView ImageButtonStop = (ImageView) layout.findViewById(R.id.ImageButtonStop);

        ImageButtonStop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                testAlertDialogStop();
            }
        });

        // This id is spelled imageButtonOut1 with a lower-case first letter, unlike the other
        // buttons' ids, so the layout must use that exact spelling.
        ImageView ImageButtonOut1 = (ImageView) layout.findViewById(R.id.imageButtonOut1);

        ImageButtonOut1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                testAlertDialogOut1();
            }
        });

        // Unlike the other nine buttons, this one leads to a phone call rather than an SMS
        // command.
        ImageView ImageButtonCall = (ImageView) layout.findViewById(R.id.ImageButtonCall);

        ImageButtonCall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                testAlertDialogCall();
            }
        });

        ImageView ImageButtonOut2on = (ImageView) layout.findViewById(R.id.ImageButtonOut2on);

        ImageButtonOut2on.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                testAlertDialogOut2on();
            }
        });

        ImageView ImageButtonOut2off = (ImageView) layout.findViewById(R.id.ImageButtonOut2off);

        ImageButtonOut2off.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                testAlertDialogOut2off();
            }
        });

        ImageView ImageButtonOut3on = (ImageView) layout.findViewById(R.id.ImageButtonOut3on);

        ImageButtonOut3on.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                testAlertDialogOut3on();
            }
        });

        ImageView ImageButtonOut3off = (ImageView) layout.findViewById(R.id.ImageButtonOut3off);

        ImageButtonOut3off.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                testAlertDialogOut3off();
            }
        });

        ImageView ImageButtonOut4off = (ImageView) layout.findViewById(R.id.ImageButtonOut4off);

        ImageButtonOut4off.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                testAlertDialogOut4off();
            }
        });

        ImageView ImageButtonOut4on = (ImageView) layout.findViewById(R.id.ImageButtonOut4on);

        ImageButtonOut4on.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                testAlertDialogOut4on();
            }
        });

        // The listeners capture this fragment instance, so each tap calls the dialog method of the
        // fragment that created this view.
        return layout;
    }

    /**
     * Every testAlertDialog method follows the same sequence: build the shared
     * custom_dialogfor_sendsms dialog, show it, look up its views, then wire yes and no. They
     * differ only in what yes does and in the question text.
     */
    private void testAlertDialogStatus() {

        AlertDialog.Builder builder = new AlertDialog.Builder(
                getContext());
        builder.setView(R.layout.custom_dialogfor_sendsms);
        final AlertDialog dialog = builder.create();
        // show() has to come before the findViewById calls below, because the layout passed to
        // setView(int) is inflated only when the dialog is first shown; looking views up earlier
        // would return null.
        dialog.show();

        TextView title = (TextView) dialog.findViewById(R.id.titile);
        // The title is read from G.namedastga when the dialog opens, so it names the device that
        // was active at that moment.
        title.setText(G.namedastga);

        Button btnyes = (Button) dialog.findViewById(R.id.yesbtn);
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With N_Pass "1234" this sends "*1234*44". The password is read when yes is
                // pressed, not when the dialog was built.
                sendSMS("*" + G.N_Pass + "*44");
                // The dialog is dismissed even when sendSMS returned early to request permission,
                // so after granting it the user has to open the dialog again.
                dialog.dismiss();
            }
        });
        // No only closes the dialog, and nothing is sent.
        Button btnno = (Button) dialog.findViewById(R.id.nobtn);
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView txtsubjectsendsms = (TextView) dialog.findViewById(R.id.txtsubjectsendsms);
        // The question is set after the dialog is already visible, so the text changes on screen
        // right away.
        txtsubjectsendsms.setText("وضعیت دستگاه گزارش شود؟");

    }


    /**
     * Same flow as testAlertDialogStatus, but yes sends the suffix 0.
     */
    private void testAlertDialogStop() {

        AlertDialog.Builder builder = new AlertDialog.Builder(
                getContext());
        builder.setView(R.layout.custom_dialogfor_sendsms);
        final AlertDialog dialog = builder.create();
        dialog.show();

        TextView title = (TextView) dialog.findViewById(R.id.titile);
        title.setText(G.namedastga);

        Button btnyes = (Button) dialog.findViewById(R.id.yesbtn);
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For password "1234" the body is "*1234*0".
                sendSMS("*" + G.N_Pass + "*0");
                dialog.dismiss();
            }
        });
        Button btnno = (Button) dialog.findViewById(R.id.nobtn);
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView txtsubjectsendsms = (TextView) dialog.findViewById(R.id.txtsubjectsendsms);
        txtsubjectsendsms.setText("شماره گیری متوقف شود؟");

    }


    /**
     * Same flow, but yes sends the suffix 11.
     */
    private void testAlertDialogOut1() {

        AlertDialog.Builder builder = new AlertDialog.Builder(
                getContext());
        builder.setView(R.layout.custom_dialogfor_sendsms);
        final AlertDialog dialog = builder.create();
        dialog.show();

        TextView title = (TextView) dialog.findViewById(R.id.titile);
        title.setText(G.namedastga);

        Button btnyes = (Button) dialog.findViewById(R.id.yesbtn);
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With N_Pass "1234", yes sends "*1234*11".
                sendSMS("*" + G.N_Pass + "*11");
                dialog.dismiss();
            }
        });
        Button btnno = (Button) dialog.findViewById(R.id.nobtn);
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView txtsubjectsendsms = (TextView) dialog.findViewById(R.id.txtsubjectsendsms);
        txtsubjectsendsms.setText("خروجی یک فعال شود؟");

    }

    /**
     * Reuses the SMS confirmation layout, but yes dials G.N_Phon directly instead of sending a
     * command.
     */
    private void testAlertDialogCall() {

        AlertDialog.Builder builder = new AlertDialog.Builder(
                getContext());
        builder.setView(R.layout.custom_dialogfor_sendsms);
        final AlertDialog dialog = builder.create();
        dialog.show();

        TextView title = (TextView) dialog.findViewById(R.id.titile);
        title.setText(G.namedastga);

        Button btnyes = (Button) dialog.findViewById(R.id.yesbtn);
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored number is used unchanged, so N_Phon "5550100" gives "tel:5550100".
                String phone = "tel:" + G.N_Phon;
                // ACTION_CALL dials at once without the dialer's confirmation step. It requires
                // the CALL_PHONE permission, so without it the permission is asked for and the
                // dialog stays open for another "yes".
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // requestPermissions on the fragment delivers the answer to this fragment's
                    // permission callback rather than the host activity's.
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                    return;
                }
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(phone));

                // The call intent is started before the dialog is dismissed, and this line runs
                // only once CALL_PHONE is granted.
                startActivity(callIntent);
                dialog.dismiss();
            }
        });
        Button btnno = (Button) dialog.findViewById(R.id.nobtn);
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView txtsubjectsendsms = (TextView) dialog.findViewById(R.id.txtsubjectsendsms);
        txtsubjectsendsms.setText("خروجی یک با تک زنگ فعال شود؟");

    }

    /**
     * Same flow, but yes sends suffix 21. Its pair, testAlertDialogOut2off, sends 20, so the pair
     * differs only in the last digit.
     */
    private void testAlertDialogOut2on() {

        AlertDialog.Builder builder = new AlertDialog.Builder(
                getContext());
        builder.setView(R.layout.custom_dialogfor_sendsms);
        final AlertDialog dialog = builder.create();
        dialog.show();

        TextView title = (TextView) dialog.findViewById(R.id.titile);
        title.setText(G.namedastga);

        Button btnyes = (Button) dialog.findViewById(R.id.yesbtn);
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With N_Pass "1234", yes sends "*1234*21".
                sendSMS("*" + G.N_Pass + "*21");
                dialog.dismiss();
            }
        });
        Button btnno = (Button) dialog.findViewById(R.id.nobtn);
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView txtsubjectsendsms = (TextView) dialog.findViewById(R.id.txtsubjectsendsms);
        txtsubjectsendsms.setText("خروجی دو فعال شود؟");

    }

    /**
     * Same flow, but yes sends suffix 20, the counterpart of the 21 sent by testAlertDialogOut2on.
     */
    private void testAlertDialogOut2off() {

        AlertDialog.Builder builder = new AlertDialog.Builder(
                getContext());
        builder.setView(R.layout.custom_dialogfor_sendsms);
        final AlertDialog dialog = builder.create();
        dialog.show();

        TextView title = (TextView) dialog.findViewById(R.id.titile);
        title.setText(G.namedastga);

        Button btnyes = (Button) dialog.findViewById(R.id.yesbtn);
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With N_Pass "1234", yes sends "*1234*20".
                sendSMS("*" + G.N_Pass + "*20");
                dialog.dismiss();
            }
        });
        Button btnno = (Button) dialog.findViewById(R.id.nobtn);
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView txtsubjectsendsms = (TextView) dialog.findViewById(R.id.txtsubjectsendsms);
        txtsubjectsendsms.setText("خروجی دو غیر فعال شود؟");

    }


    /**
     * Same flow, but yes sends suffix 31. Its pair, testAlertDialogOut3off, sends 30.
     */
    private void testAlertDialogOut3on() {

        AlertDialog.Builder builder = new AlertDialog.Builder(
                getContext());
        builder.setView(R.layout.custom_dialogfor_sendsms);
        final AlertDialog dialog = builder.create();
        dialog.show();

        TextView title = (TextView) dialog.findViewById(R.id.titile);
        title.setText(G.namedastga);

        Button btnyes = (Button) dialog.findViewById(R.id.yesbtn);
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With N_Pass "1234", yes sends "*1234*31".
                sendSMS("*" + G.N_Pass + "*31");
                dialog.dismiss();
            }
        });
        Button btnno = (Button) dialog.findViewById(R.id.nobtn);
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView txtsubjectsendsms = (TextView) dialog.findViewById(R.id.txtsubjectsendsms);
        txtsubjectsendsms.setText("خروجی سه فعال شود؟");

    }

    /**
     * Same flow, but yes sends suffix 30.
     */
    private void testAlertDialogOut3off() {

        AlertDialog.Builder builder = new AlertDialog.Builder(
                getContext());
        builder.setView(R.layout.custom_dialogfor_sendsms);
        final AlertDialog dialog = builder.create();
        dialog.show();

        TextView title = (TextView) dialog.findViewById(R.id.titile);
        title.setText(G.namedastga);

        Button btnyes = (Button) dialog.findViewById(R.id.yesbtn);
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With N_Pass "1234", yes sends "*1234*30".
                sendSMS("*" + G.N_Pass + "*30");
                dialog.dismiss();
            }
        });
        Button btnno = (Button) dialog.findViewById(R.id.nobtn);
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView txtsubjectsendsms = (TextView) dialog.findViewById(R.id.txtsubjectsendsms);
        txtsubjectsendsms.setText("خروجی سه غیر فعال شود؟");

    }

    /**
     * Same flow, but yes sends suffix 41. Its pair, testAlertDialogOut4off, sends 40.
     */
    private void testAlertDialogOut4on() {

        AlertDialog.Builder builder = new AlertDialog.Builder(
                getContext());
        builder.setView(R.layout.custom_dialogfor_sendsms);
        final AlertDialog dialog = builder.create();
        dialog.show();

        TextView title = (TextView) dialog.findViewById(R.id.titile);
        title.setText(G.namedastga);

        Button btnyes = (Button) dialog.findViewById(R.id.yesbtn);
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With N_Pass "1234", yes sends "*1234*41".
                sendSMS("*" + G.N_Pass + "*41");
                dialog.dismiss();
            }
        });
        Button btnno = (Button) dialog.findViewById(R.id.nobtn);
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView txtsubjectsendsms = (TextView) dialog.findViewById(R.id.txtsubjectsendsms);
        txtsubjectsendsms.setText("خروجی چهار فعال شود؟");

    }

    /**
     * Same flow, but yes sends suffix 40.
     */
    private void testAlertDialogOut4off() {

        AlertDialog.Builder builder = new AlertDialog.Builder(
                getContext());
        builder.setView(R.layout.custom_dialogfor_sendsms);
        final AlertDialog dialog = builder.create();
        dialog.show();

        TextView title = (TextView) dialog.findViewById(R.id.titile);
        title.setText(G.namedastga);

        Button btnyes = (Button) dialog.findViewById(R.id.yesbtn);
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With N_Pass "1234", yes sends "*1234*40".
                sendSMS("*" + G.N_Pass + "*40");
                dialog.dismiss();
            }
        });
        Button btnno = (Button) dialog.findViewById(R.id.nobtn);
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView txtsubjectsendsms = (TextView) dialog.findViewById(R.id.txtsubjectsendsms);
        txtsubjectsendsms.setText("خروجی چهار غیر فعال شود؟");

    }

    /**
     * Sends message as one text to G.N_Phon and then opens SendSmsDialogActivity. Every command
     * button in this fragment funnels through here, so the permission check and the destination
     * number apply to all of them.
     */
    private void sendSMS(String message) {

            // Without SEND_SMS, sendTextMessage throws a SecurityException, so the permission is
            // asked for (with RECEIVE_SMS, for the device's reply) and nothing is sent.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS}, 1);
                return;
            }
            // getDefault uses the phone's default SMS subscription, so on a multi-SIM phone the
            // command is sent from that SIM.
            SmsManager sms = SmsManager.getDefault();
            // sendTextMessage sends a single-part message. The sent and delivery outcomes are
            // reported through the PendingIntents held in SendSmsDialogActivity's static fields.
            sms.sendTextMessage(G.N_Phon, null, message, SendSmsDialogActivity.sentPI, SendSmsDialogActivity.deliveredPI);

            // The send only queues the message, so this activity opens immediately, before any
            // sent or delivered broadcast can arrive.
            Intent moveResult = new Intent(getActivity(), SendSmsDialogActivity.class);
            startActivity(moveResult);
    }
}
