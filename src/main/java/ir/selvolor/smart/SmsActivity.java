/*
 * Shows a one-shot message dialog, titled with the "namedevice" extra and showing the "sms" extra,
 * and closes the activity when the user confirms or presses back. The running instance is
 * published in the static field fa so other code can reach it.
 */
package ir.selvolor.smart;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public  class SmsActivity extends Activity {
    public  String NameDevice,SMStex;
    /**
     * Assigned in onCreate, so it refers to the most recently created instance.
     */
    public static Activity fa;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fa = this;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            NameDevice = extras.getString("namedevice");
            SMStex = extras.getString("sms");
        }
        AlertDialogSms();
    }


    private void AlertDialogSms() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.custom_dialog);
        final AlertDialog dialog = builder.create();
        dialog.show();
        TextView titile = (TextView) dialog.findViewById(R.id.titile);
        titile.setText(NameDevice);
        TextView massage = (TextView) dialog.findViewById(R.id.massage);
        massage.setText(SMStex);

        Button yesbtn = (Button) dialog.findViewById(R.id.btn_yes);
        yesbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish so it does not outlive its activity.
                dialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
