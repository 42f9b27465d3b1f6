/*
 * Shows a panel of six image buttons; each one opens a yes/no dialog that, on yes, texts a command
 * to a device by SMS. Control flows from a click listener set up in onCreateView to one of six
 * dialog builders. Those builders differ only in their prompt text and the command digit. Each
 * builds "*" + G.N_Pass + "*" + digit and passes it to sendSMS. sendSMS sends the text to G.N_Phon
 * and opens SendSmsDialogActivity. The static G fields are read on each tap, so changes to them
 * apply from the next dialog.
 */
package ir.selvolor.smart;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.telephony.SmsManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class FragmentBlue extends Fragment {
    TextView opt1, opt2, opt3;
    Context context;
    public static String Comaand ;
    private EditText getnumber;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; attaching here as well would add it twice.
        View view = inflater.inflate(R.layout.fragment_blue, container, false);
        ImageView ImageButton1 = (ImageView) view.findViewById(R.id.ImageButton1);
        // ImageButton1 leads to command digit 1. The other buttons are wired the same way, each to
        // its own dialog method.
        ImageButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                testAlertDialogOn();
            }
        });

        ImageView ImageButtonPart = (ImageView) view.findViewById(R.id.imageButtonPart);
        ImageButtonPart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                testAlertDialogPart();
            }
        });

        ImageView ImageButton3 = (ImageView) view.findViewById(R.id.imageButton3);
        ImageButton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                testAlertDialogOff();
            }
        });

        ImageView ImageButtonStop = (ImageView) view.findViewById(R.id.ImageButtonStop);
        ImageButtonStop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                testAlertDialogStop();
            }
        });

        ImageView ImageButtonStatus = (ImageView) view.findViewById(R.id.ImageButtonStatus);
        ImageButtonStatus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                testAlertDialogStatus();
            }
        });

        // Without this call, the framework never invokes onCreateOptionsMenu for this fragment, so
        // its menu entries would not appear.
        setHasOptionsMenu(true);

        ImageView ImageButtonDoor = (ImageView) view.findViewById(R.id.ImageButtonDoor);
        ImageButtonDoor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                testAlertDialogDoor();
            }
        });
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the entries from R.menu.menu to the host activity's options menu before the
        // superclass hook runs.
        inflater.inflate(R.menu.menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void testAlertDialogOn() {
        // Only reached from a click listener while the view is on screen, so getContext() refers
        // to the attached host.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(R.layout.custom_dialogfor_sendsms);
        final AlertDialog dialog = builder.create();
        // show() must come before the findViewById calls below. The custom layout is only inflated
        // when the dialog is shown, so an earlier lookup returns null and setText would throw.
        dialog.show();
        TextView title = (TextView) dialog.findViewById(R.id.titile);
        // The device name is read each time the dialog opens, so a renamed device shows up without
        // rebuilding the fragment.
        title.setText(G.namedastga);
        Button btnyes = (Button) dialog.findViewById(R.id.yesbtn);
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, if G.N_Pass is "1234", the text sent is "*1234*1".
                sendSMS("*" + G.N_Pass + "*1");
                // The dialog closes after sendSMS returns, including when sendSMS only asked for
                // the permission and sent nothing.
                dialog.dismiss();
            }
        });
        // The no button only dismisses; no SMS is built or sent. Cancelling with back or an
        // outside tap behaves the same, since the builder keeps the default cancelable setting.
        Button btnno = (Button) dialog.findViewById(R.id.nobtn);
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView txt = (TextView) dialog.findViewById(R.id.txtsubjectsendsms);
        // Apart from the command digit, this prompt text is the only thing that changes between
        // the six dialog methods.
        txt.setText("سیستم فعال شود؟");
    }

    private void testAlertDialogPart() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(R.layout.custom_dialogfor_sendsms);
        final AlertDialog dialog = builder.create();
        dialog.show();
        TextView title = (TextView) dialog.findViewById(R.id.titile);
        title.setText(G.namedastga);
        Button btnyes = (Button) dialog.findViewById(R.id.yesbtn);
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The digit does not follow the button numbering: imageButtonPart sends 3, while
                // imageButton3 (in testAlertDialogOff) sends 2.
                sendSMS("*" + G.N_Pass + "*3");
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
        TextView txt = (TextView) dialog.findViewById(R.id.txtsubjectsendsms);
        txt.setText("سیستم نیمه فعال شود؟");
    }

    private void testAlertDialogOff() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(R.layout.custom_dialogfor_sendsms);
        final AlertDialog dialog = builder.create();
        dialog.show();
        TextView title = (TextView) dialog.findViewById(R.id.titile);
        title.setText(G.namedastga);
        Button btnyes = (Button) dialog.findViewById(R.id.yesbtn);
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSMS("*" + G.N_Pass + "*2");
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
        TextView txt = (TextView) dialog.findViewById(R.id.txtsubjectsendsms);
        txt.setText("سیستم غیر فعال شود؟");
    }

    private void testAlertDialogStop() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(R.layout.custom_dialogfor_sendsms);
        final AlertDialog dialog = builder.create();
        dialog.show();
        TextView title = (TextView) dialog.findViewById(R.id.titile);
        title.setText(G.namedastga);
        Button btnyes = (Button) dialog.findViewById(R.id.yesbtn);
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stop dialog is the only one that sends digit 0.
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
        TextView txt = (TextView) dialog.findViewById(R.id.txtsubjectsendsms);
        txt.setText("شماره گیری متوقف شود؟");
    }

    private void testAlertDialogStatus() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(R.layout.custom_dialogfor_sendsms);
        final AlertDialog dialog = builder.create();
        dialog.show();
        TextView title = (TextView) dialog.findViewById(R.id.titile);
        title.setText(G.namedastga);
        Button btnyes = (Button) dialog.findViewById(R.id.yesbtn);
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status dialog sends digit 7. Across the six dialogs, the digits in use are
                // 0, 1, 2, 3, 5 and 7.
                sendSMS("*" + G.N_Pass + "*7");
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
        TextView txt = (TextView) dialog.findViewById(R.id.txtsubjectsendsms);
        txt.setText("از وضعیت دزدگیر گزارش تهیه شود؟");
    }

    private void testAlertDialogDoor() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(R.layout.custom_dialogfor_sendsms);
        final AlertDialog dialog = builder.create();
        dialog.show();
        TextView title = (TextView) dialog.findViewById(R.id.titile);
        title.setText(G.namedastga);
        Button btnyes = (Button) dialog.findViewById(R.id.yesbtn);
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The door dialog sends digit 5, with the same "*password*digit" shape as the
                // others.
                sendSMS("*" + G.N_Pass + "*5");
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
        TextView txt = (TextView) dialog.findViewById(R.id.txtsubjectsendsms);
        txt.setText("خروجی دربازکن دستگاه فعال شود؟");
    }

    // Sends the command to the device's number and opens the sending-status screen
    private void sendSMS(String sms) {
        // Without SEND_SMS, sendTextMessage throws a SecurityException, so the permission is
        // asked for (with RECEIVE_SMS, for the device's reply) and nothing is sent.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is used for this permission request. The method then returns without
            // queuing the text, so the command from this tap is lost and the user has to confirm
            // it again once the permission is granted.
            requestPermissions(new String[]{Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS}, 1);
            return;
        }
        SmsManager sm = SmsManager.getDefault();
        // A null service-center address makes SmsManager use the default SMS center. The sent and
        // delivery PendingIntents are taken from static fields of SendSmsDialogActivity.
        sm.sendTextMessage(G.N_Phon, null,sms, SendSmsDialogActivity.sentPI, SendSmsDialogActivity.deliveredPI);
        // The status screen opens only after the message has been handed to SmsManager; the
        // permission path above never reaches this line.
        Intent intent = new Intent(getActivity(),SendSmsDialogActivity.class);
        startActivity(intent);
    }
}
