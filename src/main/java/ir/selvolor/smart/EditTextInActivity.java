/*
 * Sends text commands by SMS to the number held in G.N_Phon. Each of five buttons reads the typed
 * text and builds "*" + G.N_Pass + "*" + its own code from 91 to 95 + that text. It passes the
 * result to sendSMS, which checks the permission, sends one message with SendSmsDialogActivity's
 * pending intents and opens that dialog. A counter shows the current input length against 20, and
 * the cancel button closes the screen.
 */
package ir.selvolor.smart;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

@SuppressWarnings("ALL")
public class EditTextInActivity extends Activity {

    /**
     * Static, so the text from the last button press can still be read from other classes after
     * this screen closes; every press overwrites it.
     */
    public static String ComaandText;
    public static String Comaand;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_text_ins1);
        final TextView title =(TextView) findViewById(R.id.titletanzim);
        title.setText(G.namedastga);
        final EditText editSmsTrig =(EditText) findViewById(R.id.editTextAdv);
        editSmsTrig.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {

                // Runs after every edit and looks up the view each time. With 7 characters typed
                // the counter reads "20/7"; the 20 is only shown and is not enforced here.
                TextView textViewCounter = (TextView) findViewById(R.id.textViewCounter);
                textViewCounter.setText("20/"+editSmsTrig.length());

            }
        });

        final Button buttonTrig1 =(Button) findViewById(R.id.buttonTrig1);
        buttonTrig1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ComaandText = editSmsTrig.getText().toString();
                // With G.N_Pass "1234" and the text "ON" this gives "*1234*91ON"; an empty input
                // still sends "*1234*91".
                String CommandPass = "*"+G.N_Pass+"*91"+ComaandText;
                sendSMS(CommandPass);
            }
        });
        final Button buttonTrig2 =(Button) findViewById(R.id.buttonTrig2);
        buttonTrig2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ComaandText = editSmsTrig.getText().toString();
                // Same layout as the first button, using code 92.
                String CommandPass = "*"+G.N_Pass+"*92"+ComaandText;
                sendSMS(CommandPass);
            }
        });
        final Button buttonTrig3 =(Button) findViewById(R.id.buttonTrig3);
        buttonTrig3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ComaandText = editSmsTrig.getText().toString();
                // Same layout again, using code 93.
                String CommandPass = "*"+G.N_Pass+"*93" +ComaandText;
                sendSMS(CommandPass);
            }
        });
        final Button buttonTrig4on =(Button) findViewById(R.id.buttonTrig4on);
        buttonTrig4on.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ComaandText = editSmsTrig.getText().toString();
                // The on and off buttons of the fourth trigger use codes 94 and 95, and both
                // append the typed text.
                String CommandPass = "*"+G.N_Pass+"*94"+ComaandText;
                sendSMS(CommandPass);
            }
        });
        final Button buttonTrig4off =(Button) findViewById(R.id.buttonTrig4off);
        buttonTrig4off.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ComaandText = editSmsTrig.getText().toString();
                String CommandPass = "*"+G.N_Pass+"*95"+ComaandText;
                sendSMS(CommandPass);
            }
        });
        final Button buttonAdvCancel= (Button) findViewById(R.id.buttonAdvCancel);
        buttonAdvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Closes the screen without sending anything.
                finish();
            }
        });
    }

    /**
     * The caller builds the whole command, and this method only adds the destination. If the
     * permission has to be asked for, that press is dropped and must be repeated after granting,
     * because this class does not handle the request result.
     */
    private void sendSMS(String CommandPass) {
        // Without SEND_SMS, sendTextMessage throws a SecurityException, so the permission is
        // asked for (with RECEIVE_SMS, for the device's reply) and nothing is sent.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS}, 1);
            return;
        }
        SmsManager sms = SmsManager.getDefault();
        // Sends to G.N_Phon as a single message; sendTextMessage does not split long text and
        // throws IllegalArgumentException on an empty destination. A null service center address
        // makes SmsManager use the default one. The dialog opens right after the send is queued,
        // without waiting for the sent or delivered result.
        sms.sendTextMessage(G.N_Phon, null, CommandPass, SendSmsDialogActivity.sentPI, SendSmsDialogActivity.deliveredPI);
        // The dialog opens after every send call and sits above this screen, which stays open so
        // more commands can be sent.
        Intent in = new Intent(EditTextInActivity.this, SendSmsDialogActivity.class);
        startActivity(in);
    }
}
