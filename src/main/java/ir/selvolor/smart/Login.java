/*
 * Lock screen that picks the active device from G's saved slots and moves on once the typed code
 * matches G.ramzdastga. onCreate scans the ten slots in order. Each slot with a non-empty name is
 * counted and copied into G.namedastga, G.N_Pass and G.N_Phon, so the last filled slot ends up
 * active. A background thread then polls the field and, on a match, opens Add_Device_Activity when
 * no slot is filled, MainActivity when exactly one is, and SelectDevice_Activity when there are
 * more.
 */
package ir.selvolor.smart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;

public class Login extends Activity {
    EditText e1;
    /**
     * Loop condition for the polling thread. It is written both by that thread and by onDestroy.
     */
    boolean flag = true;
    /**
     * Number of filled slots counted in onCreate; it decides which screen a correct code leads to.
     */
    int count = 0;
    /**
     * Static handle to the current instance, set in onCreate and cleared in onDestroy.
     */
    public static Login login;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        login = this;
        e1 = (EditText) findViewById(R.id.loginramz);
        e1.requestFocus();

        // Shows the keyboard at once, so the code can be typed without first tapping the field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Example: if only Name3 and Name12 are set, count becomes 2 and the slot holding Name12
        // wins, so N_Phon becomes N10_Phon and N_Pass becomes N11_Pass.
        if (!G.N3_Name.equals("")) {
            G.namedastga = G.N3_Name;
            G.N_Pass = G.N2_Pass;
            G.N_Phon = G.N1_Phon;
            count++;
        }
        if (!G.N6_Name.equals("")) {
            G.namedastga = G.N6_Name;
            G.N_Pass = G.N5_Pass;
            G.N_Phon = G.N4_Phon;
            count++;
        }
        if (!G.N9_Name.equals("")) {
            G.namedastga = G.N9_Name;
            G.N_Pass = G.N8_Pass;
            G.N_Phon = G.N7_Phon;
            count++;
        }
        if (!G.N12_Name.equals("")) {
            G.namedastga = G.N12_Name;
            G.N_Pass = G.N11_Pass;
            G.N_Phon = G.N10_Phon;
            count++;
        }
        if (!G.N15_Name.equals("")) {
            G.namedastga = G.N15_Name;
            G.N_Pass = G.N14_Pass;
            G.N_Phon = G.N13_Phon;
            count++;
        }
        if (!G.N18_Name.equals("")) {
            G.namedastga = G.N18_Name;
            G.N_Pass = G.N17_Pass;
            G.N_Phon = G.N16_Phon;
            count++;
        }
        if (!G.N21_Name.equals("")) {
            G.namedastga = G.N21_Name;
            G.N_Pass = G.N20_Pass;
            G.N_Phon = G.N19_Phon;
            count++;
        }
        if (!G.N24_Name.equals("")) {
            G.namedastga = G.N24_Name;
            G.N_Pass = G.N23_Pass;
            G.N_Phon = G.N22_Phon;
            count++;
        }
        if (!G.N27_Name.equals("")) {
            G.namedastga = G.N27_Name;
            G.N_Pass = G.N26_Pass;
            G.N_Phon = G.N25_Phon;
            count++;
        }
        if (!G.N30_Name.equals("")) {
            G.namedastga = G.N30_Name;
            G.N_Pass = G.N29_Pass;
            G.N_Phon = G.N28_Phon;
            count++;
        }

        // Polls the entered code and opens the next screen once it matches the saved one
        Thread t = new Thread() {
            public void run() {
                // This runs on a background thread and checks the field every 250 ms. flag is
                // cleared after navigation, or when the screen is destroyed, so the loop ends.
                while (flag) {

                    try {
                        sleep(250);
                        // The comparison is exact and case-sensitive against the RamzeDastga value
                        // loaded by G.
                        if (e1.getText().toString().equals(G.ramzdastga)) {
                            if (count == 0) {
                                Intent moveResult = new Intent(Login.this, Add_Device_Activity.class);
                                startActivity(moveResult);
                                flag = false;
                                finish();
                            }
                            if (count == 1) {
                                Intent moveResult = new Intent(Login.this, MainActivity.class);
                                startActivity(moveResult);
                                flag = false;
                                finish();

                            }
                            // Here finish() runs before flag is cleared, the reverse of the two
                            // branches above. Either order ends the loop at its next check.
                            if (count > 1) {

                                Intent moveResult = new Intent(Login.this, SelectDevice_Activity.class);
                                startActivity(moveResult);
                                finish();
                                flag = false;


                            }
                        }
                    } catch (Exception e) {
                        // Any exception, including an interrupted sleep, closes the screen. The
                        // loop keeps polling until onDestroy clears flag.
                        finish();
                    }
                }
            }
        };


        t.start();

    }

    @Override
    protected void onDestroy() {
        flag = false;
        // The static handle is cleared only if it still points to this instance, so a newer Login
        // created before this one is destroyed keeps its reference.
        if (login == this) {
            login = null;
        }
        super.onDestroy();
    }

}
