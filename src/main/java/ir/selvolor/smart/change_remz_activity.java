/*
 * Lets the user replace the stored password held in G.ramzdastga. The three fields are checked in
 * order on each tap, and the first failing check shows its message and stops. Only when all checks
 * pass is the new value written both to G.ramzdastga and to the "Prefs" preferences under
 * "RamzeDastga", after which the screen closes.
 */
package ir.selvolor.smart;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class change_remz_activity extends Activity {
    EditText e1,e2,e3;
    Button button;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_ramz_activity);



        e1= (EditText)findViewById(R.id.oldramz);
        e2= (EditText)findViewById(R.id.newtworamz);
        e3= (EditText)findViewById(R.id.repeatnewtworamz);
        button= (Button)findViewById(R.id.btnOok);
        // Focusing the old-password field, together with the visible soft-input mode, opens the
        // keyboard on that field when the screen appears.
        e1.requestFocus();
        getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE );

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (e1.getText().toString().equals("")){
                    Toast.makeText(change_remz_activity.this, "رمز عبور قدیم را وارد کنید", Toast.LENGTH_LONG).show();
                }
                else if (!e1.getText().toString().equals(G.ramzdastga)) {
                    Toast.makeText(change_remz_activity.this, "رمز عبور قدیم اشتباه است", Toast.LENGTH_LONG).show();
                } else if (e2.getText().toString().equals("")) {
                    Toast.makeText(change_remz_activity.this, "رمز عبور حداقل 4 رقم است", Toast.LENGTH_LONG).show();
                } else if (e2.getText().toString().length() < 4) {
                    Toast.makeText(change_remz_activity.this, "رمز عبور حداقل 4 رقم است", Toast.LENGTH_LONG).show();
                } else if (e3.getText().toString().equals("")) {
                    Toast.makeText(change_remz_activity.this, "تکرار رمز عبور اشتباه است", Toast.LENGTH_LONG).show();
                } else if (!e3.getText().toString().equals(e2.getText().toString())) {
                    Toast.makeText(change_remz_activity.this, "تکرار رمز عبور اشتباه است", Toast.LENGTH_LONG).show();
                } else if (e3.getText().toString().length() < 4) {
                    Toast.makeText(change_remz_activity.this, "تکرار رمز عبور اشتباه است", Toast.LENGTH_LONG).show();
                } else {
                    // The in-memory value is updated first, so code reading G.ramzdastga sees the
                    // new password at once. apply() then writes the preference asynchronously.
                    G.ramzdastga=e2.getText().toString();
                    SharedPreferences shared = getSharedPreferences("Prefs",MODE_PRIVATE);
                    SharedPreferences.Editor editor = shared.edit();
                    editor.putString("RamzeDastga",G.ramzdastga);
                    editor.apply();
                    Toast.makeText(change_remz_activity.this, "تغییر رمز با موفقیت انجام شد از این پس با این رمز وارد نرم افزار میشوید", Toast.LENGTH_LONG).show();
                    finish();

                }

            }
        });

    }
}
