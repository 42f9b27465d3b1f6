/*
 * Builds SMS command strings from G.N_Pass and the user's input and texts them to G.N_Phon. One
 * button sends a fixed query, two buttons open an input dialog whose confirmed text is appended to
 * a fixed code, and the exit button closes the screen. Every send goes through sendSMS, which
 * needs the SEND_SMS permission first and then opens SendSmsDialogActivity, whose static pending
 * intents receive the sent and delivered results.
 */
package ir.selvolor.smart;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class SettingSharjActivity extends Activity {
    private EditText getnumber;
    /**
     * Holds the text last confirmed in either input dialog. Both dialogs overwrite it just before
     * sending, and because it is static it outlives this activity instance.
     */
    public static String Comaand ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settingsharj_layout);
        TextView title = (TextView)findViewById(R.id.titletanzim);
        title.setText(G.namedastga);



        Button btnsavesharj = (Button)findViewById(R.id.btnsavesharj);
        btnsavesharj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                SaveSharjDialog();
            }
        });

        Button btnr_sharj = (Button)findViewById(R.id.btnr_sharj);
        btnr_sharj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Sends a fixed message with no user input. With N_Pass "1234" the text is
                // "*1234*80".
                sendSMS("*"+G.N_Pass +"*80");
            }
        });

        Button btnsendsharj = (Button)findViewById(R.id.btnsendsharj);
        btnsendsharj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                sendsharjcodeDialog();
            }
        });


        Button btnsettingsharjexit = (Button)findViewById(R.id.btnsettingsharjexit);
        btnsettingsharjexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }



    /**
     * Opens the input dialog whose confirmed text is sent after the code 81. With N_Pass "1234"
     * and input "5" the SMS is "*1234*815", since nothing separates the code from the input.
     */
    private void SaveSharjDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.sendmy_order_dialog);
        final AlertDialog dialog = builder.create();
        // The dialog is shown before its views are looked up, because an AlertDialog built from a
        // layout id only inflates that layout when it is shown; earlier lookups would return null.
        dialog.show();

        final EditText edtmyorder = (EditText)dialog.findViewById(R.id.edtsedorder);




        TextView Titile_customDialog = (TextView)dialog.findViewById(R.id.titilecustomdialog);
        Titile_customDialog.setText("فرمول کنترل شارژ را وارد کنید(#11*140*)");

        Button btnyes = (Button)dialog.findViewById(R.id.yesbtn);
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read again in the second check, so exactly one of the two branches
                // runs. The dialog closes either way, even when the input is empty and nothing is
                // sent.
                if(! edtmyorder.getText().toString().equals("")){
                    Comaand = edtmyorder.getText().toString();
                    sendSMS("*"+G.N_Pass +"*81"+Comaand);
                    dialog.dismiss();
                }
                if(edtmyorder.getText().toString().equals(""))
                {
                    Toast.makeText(SettingSharjActivity.this, "کد دستور را وارد کنید", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });

        Button btnno = (Button)dialog.findViewById(R.id.nobtn);
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }



    /**
     * Same dialog flow as SaveSharjDialog, with the code 99 between the password part and the
     * input, so the SMS is "*1234*99" followed by the entered text.
     */
    private void sendsharjcodeDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.sendmy_order_dialog);
        final AlertDialog dialog= builder.create();
        dialog.show();

        final EditText edtmyorder = (EditText)dialog.findViewById(R.id.edtsedorder);
        TextView Titile_customDialog = (TextView)dialog.findViewById(R.id.titilecustomdialog);
        Titile_customDialog.setText("دستور شارژ را وارد کنید");

        Button btnyes = (Button)dialog.findViewById(R.id.yesbtn);
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(! edtmyorder.getText().toString().equals("")){
                    Comaand = edtmyorder.getText().toString();
                    sendSMS("*"+G.N_Pass +"*99"+Comaand);
                    dialog.dismiss();
                }
                if(edtmyorder.getText().toString().equals(""))
                {
                    Toast.makeText(SettingSharjActivity.this, "کد دستور را وارد کنید", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });

        Button btnno = (Button)dialog.findViewById(R.id.nobtn);
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }



    /**
     * Sends SMStex to G.N_Phon and reports send and delivery through SendSmsDialogActivity's
     * pending intents. When permission is still missing the text is dropped, so the user has to
     * press the button again after granting it.
     */
    private void sendSMS(String SMStex) {
        // Without SEND_SMS, sendTextMessage throws a SecurityException, so the permission is
        // asked for (with RECEIVE_SMS, for the device's reply) and nothing is sent.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS}, 1);
            return;
        }
        SmsManager sms = SmsManager.getDefault();
        sms.sendTextMessage(G.N_Phon, null, SMStex, SendSmsDialogActivity.sentPI, SendSmsDialogActivity.deliveredPI);
        Intent intent = new Intent(SettingSharjActivity.this, SendSmsDialogActivity.class);
        // The result screen opens as soon as the send call returns, before any send or delivery
        // report can arrive.
        startActivity(intent);
    }

}
