/*
 * Shows a dialog-styled screen whose title and message come from the "namedevice" and "sms" intent
 * extras, and closes itself when its one button is pressed.
 */
package ir.selvolor.smart;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class CustomDialogClass extends Activity {
    Button button;
    String NameDevice ;
    String SMStex ;
    TextView title;
    TextView massage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);

        title =(TextView)findViewById(R.id.titile);
        button = (Button) findViewById(R.id.btn_yes);
        massage=(TextView)findViewById(R.id.massage);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }

        });

        // getExtras() returns null when the launching intent carries no extras. Both strings then
        // stay null, and the TextViews below receive null text, which displays as empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
             NameDevice = extras.getString("namedevice");
            SMStex = extras.getString("sms");
        }



        title.setText(NameDevice);
        massage.setText( SMStex);
    }

}
