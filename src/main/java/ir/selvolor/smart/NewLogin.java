/*
 * Picks the first screen from G.flag. While the flag is empty, a form takes a code that must have
 * at least four characters and be typed the same way twice. A valid code goes into G and the
 * "Prefs" preferences, and then Login opens. The static newLogin points at the live instance until
 * it is destroyed.
 */
package ir.selvolor.smart;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Launcher. On the first run ("flag" still empty) it asks for the app's code and saves it; once a
 * code is saved it passes straight on to Login, which asks for it.
 */
public class NewLogin extends Activity {
    EditText e1, e2;
    Button button;
    public static NewLogin newLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newLogin = this;
        if (!G.flag.equals("")) {
            Intent intent = new Intent(NewLogin.this, Login.class);
            startActivity(intent);
            finish();
            // Without this return, the form below would be inflated for an activity that is
            // already finishing.
            return;
        }
        setContentView(R.layout.newlogin);
        e1 = (EditText) findViewById(R.id.newramz);
        e2 = (EditText) findViewById(R.id.repeatnewramz);
        button = (Button) findViewById(R.id.btnnewramz);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length check runs before the match check, so "123" typed twice gets the
                // short-code message, not the mismatch one.
                if (e1.getText().toString().length() < 4) {
                    Toast.makeText(NewLogin.this, "رمز عبور حداقل 4 رقم است", Toast.LENGTH_LONG).show();
                } else if (!e2.getText().toString().equals(e1.getText().toString())) {
                    Toast.makeText(NewLogin.this, "تکرار رمز عبور اشتباه است", Toast.LENGTH_LONG).show();
                } else {
                    // G is set as well as the preferences, so screens in this process see the new
                    // code and flag without reading them back.
                    G.ramzdastga = e1.getText().toString();
                    G.flag = "1";
                    SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
                    SharedPreferences.Editor editor = shared.edit();
                    editor.putString("RamzeDastga", G.ramzdastga);
                    editor.putString("flag", G.flag);
                    editor.apply();
                    Intent intent = new Intent(NewLogin.this, Login.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The static is cleared only if it still points here, so a newer instance created before
        // this one is destroyed keeps its reference.
        if (newLogin == this) {
            newLogin = null;
        }
        super.onDestroy();
    }
}
