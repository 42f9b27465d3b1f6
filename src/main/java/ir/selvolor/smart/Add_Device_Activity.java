/*
 * Collects a device name, phone number and password, and on a button press stores them for one of
 * eight numbered slots chosen by the "id" intent extra. Each save writes the values to fields of G
 * and to the "Prefs" SharedPreferences under keys numbered by slot, so other screens can read
 * either copy. Slot 1 with count still 0 then opens MainActivity. Every other save starts
 * SelectDevice_Activity with the same id, finishes SelectDevice_Activity.fa and closes this
 * screen.
 */
package ir.selvolor.smart;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Add_Device_Activity extends Activity {

    /**
     * Request code passed with every startActivityForResult launch of SelectDevice_Activity below.
     */
    public static final int REQUEST_CODE = 1;

    /**
     * Chooses the route after saving slot 1: while it is 0, that save opens MainActivity instead
     * of SelectDevice_Activity. Nothing in this class assigns it.
     */
    int count = 0;
    /**
     * e1 holds the device name, e2 the phone number and e3 the password; each slot stores them as
     * its Name, PhonNamber and Password keys.
     */
    EditText e1, e2, e3;
    Button button;
    String name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adddevice_activity);
        // Final so the anonymous click listener can read it. A missing extra falls back to slot 1.
        // A value outside 1 to 8 passes validation but matches no branch, so nothing is saved, no
        // Toast appears and the screen stays open.
        final int id = getIntent().getIntExtra("id", 1);

        e1 = (EditText) findViewById(R.id.alin);
        e1.requestFocus();
        // Asks the window to show the soft keyboard so typing into the already-focused name field
        // can begin without a tap.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        e2 = (EditText) findViewById(R.id.phonnum);
        e3 = (EditText) findViewById(R.id.ramz);
        button = (Button) findViewById(R.id.btnadddevice);


        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The checks run in order and the first one that matches shows its Toast and ends
                // the click, so only input with a non-empty phone and a 4-character password
                // reaches the slot branches.
                if (e1.getText().toString().equals("") && e2.getText().toString().equals("") && e3.getText().toString().equals("")) {
                    Toast.makeText(Add_Device_Activity.this, "لطفا همه فیلد هارا پر کنید", Toast.LENGTH_LONG).show();

                } else if (e2.getText().toString().equals("")) {
                    Toast.makeText(Add_Device_Activity.this, "لطفا همه فیلد هارا پر کنید", Toast.LENGTH_LONG).show();

                } else if (e3.getText().toString().equals("")) {
                    Toast.makeText(Add_Device_Activity.this, "لطفا همه فیلد هارا پر کنید", Toast.LENGTH_LONG).show();

                } else if (e3.getText().toString().length() != 4) {
                    Toast.makeText(Add_Device_Activity.this, "تعداد کاراکتر های رمز عبور 4 کاراکتر است", Toast.LENGTH_LONG).show();
                } else {
                    // Slot n writes keys PhonNamber(3n-2), Password(3n-1) and Name(3n), and fills
                    // the G fields with the same numbers. For n = 1 that gives PhonNamber1,
                    // Password2 and Name3. Because id is final, at most one of the separate if
                    // blocks below runs per click.
                    if (id == 1) {
                        G.N3_Name = e1.getText().toString();
                        G.N1_Phon = e2.getText().toString();
                        G.N2_Pass = e3.getText().toString();

                        // Every slot shares the one "Prefs" file.
                        SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);

                        SharedPreferences.Editor editor = shared.edit();
                        editor.putString("PhonNamber1", G.N1_Phon);
                        editor.putString("Password2", G.N2_Pass);
                        editor.putString("Name3", G.N3_Name);
                        // apply() changes the in-memory preferences at once and writes to disk in
                        // the background, so the next activity reads the new values even if the
                        // write has not finished.
                        editor.apply();
                        // The success Toast embeds the name just entered. It is shown before
                        // navigation so it appears while the next screen opens.
                        Toast.makeText(Add_Device_Activity.this, "ثبت اطلاعات دستگاه " + G.N3_Name + " باموفقیت انجام شد", Toast.LENGTH_LONG).show();

                        // Only this path copies the slot's values into G.namedastga, G.N_Phon and
                        // G.N_Pass; the later slots leave those fields unchanged.
                        if (count == 0) {
                            G.namedastga = G.N3_Name;
                            G.N_Phon = G.N1_Phon;
                            G.N_Pass = G.N2_Pass;
                            Intent intent = new Intent(Add_Device_Activity.this, MainActivity.class);

                            startActivity(intent);
                            // Closing this screen after startActivity keeps back navigation from
                            // MainActivity from returning to the form.
                            finish();
                        } else {
                            Intent intent = new Intent(Add_Device_Activity.this, SelectDevice_Activity.class);
                            intent.putExtra("id", id);
                            // The new SelectDevice_Activity gets the same id back as an extra. The
                            // call to SelectDevice_Activity.fa.finish() and this screen's finish()
                            // follow the launch, so both are closed once the new instance is
                            // started.
                            startActivityForResult(intent, REQUEST_CODE);
                            SelectDevice_Activity.fa.finish();
                            finish();

                        }

                    }
                    // Slot 2 uses keys PhonNamber4, Password5 and Name6 (3×2−2, 3×2−1, 3×2).
                    // Unlike slot 1, this slot and every later one always go back to
                    // SelectDevice_Activity, whatever count holds.
                    if (id == 2) {
                        G.N6_Name = e1.getText().toString();
                        G.N4_Phon = e2.getText().toString();
                        G.N5_Pass = e3.getText().toString();

                        SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
                        SharedPreferences.Editor editor = shared.edit();
                        editor.putString("PhonNamber4", G.N4_Phon);
                        editor.putString("Password5", G.N5_Pass);
                        editor.putString("Name6", G.N6_Name);
                        editor.apply();
                        Toast.makeText(Add_Device_Activity.this, "ثبت اطلاعات دستگاه " + G.N6_Name + " باموفقیت انجام شد", Toast.LENGTH_LONG).show();

                        // The navigation steps match the slot-1 else branch: launch
                        // SelectDevice_Activity with this id, finish fa, then finish this screen.
                        Intent intent = new Intent(Add_Device_Activity.this, SelectDevice_Activity.class);
                        intent.putExtra("id", id);
                        startActivityForResult(intent, REQUEST_CODE);
                        SelectDevice_Activity.fa.finish();
                        finish();
                    }
                    // Slot 3 uses keys PhonNamber7, Password8 and Name9, following the 3n-2, 3n-1,
                    // 3n pattern.
                    if (id == 3) {
                        G.N9_Name = e1.getText().toString();
                        G.N7_Phon = e2.getText().toString();
                        G.N8_Pass = e3.getText().toString();

                        SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
                        SharedPreferences.Editor editor = shared.edit();
                        editor.putString("PhonNamber7", G.N7_Phon);
                        editor.putString("Password8", G.N8_Pass);
                        editor.putString("Name9", G.N9_Name);
                        editor.apply();
                        Toast.makeText(Add_Device_Activity.this, "ثبت اطلاعات دستگاه " + G.N9_Name + " باموفقیت انجام شد", Toast.LENGTH_LONG).show();

                        Intent intent = new Intent(Add_Device_Activity.this, SelectDevice_Activity.class);
                        intent.putExtra("id", id);
                        startActivityForResult(intent, REQUEST_CODE);
                        SelectDevice_Activity.fa.finish();
                        finish();

                    }
                    // Slot 4 uses keys PhonNamber10, Password11 and Name12.
                    if (id == 4) {

                        G.N12_Name = e1.getText().toString();
                        G.N10_Phon = e2.getText().toString();
                        G.N11_Pass = e3.getText().toString();

                        SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
                        SharedPreferences.Editor editor = shared.edit();
                        editor.putString("PhonNamber10", G.N10_Phon);
                        editor.putString("Password11", G.N11_Pass);
                        editor.putString("Name12", G.N12_Name);
                        editor.apply();
                        Toast.makeText(Add_Device_Activity.this, "ثبت اطلاعات دستگاه " + G.N12_Name + " باموفقیت انجام شد", Toast.LENGTH_LONG).show();

                        Intent intent = new Intent(Add_Device_Activity.this, SelectDevice_Activity.class);
                        intent.putExtra("id", id);
                        startActivityForResult(intent, REQUEST_CODE);
                        SelectDevice_Activity.fa.finish();
                        finish();


                    }
                    // Slot 5 uses keys PhonNamber13, Password14 and Name15.
                    if (id == 5) {

                        G.N15_Name = e1.getText().toString();
                        G.N13_Phon = e2.getText().toString();
                        G.N14_Pass = e3.getText().toString();

                        SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
                        SharedPreferences.Editor editor = shared.edit();
                        editor.putString("PhonNamber13", G.N13_Phon);
                        editor.putString("Password14", G.N14_Pass);
                        editor.putString("Name15", G.N15_Name);

                        editor.apply();
                        Toast.makeText(Add_Device_Activity.this, "ثبت اطلاعات دستگاه " + G.N15_Name + " باموفقیت انجام شد", Toast.LENGTH_LONG).show();

                        Intent intent = new Intent(Add_Device_Activity.this, SelectDevice_Activity.class);
                        intent.putExtra("id", id);
                        startActivityForResult(intent, REQUEST_CODE);
                        SelectDevice_Activity.fa.finish();
                        finish();
                    }
                    // Slot 6 uses keys PhonNamber16, Password17 and Name18.
                    if (id == 6) {
                        G.N18_Name = e1.getText().toString();
                        G.N16_Phon = e2.getText().toString();
                        G.N17_Pass = e3.getText().toString();

                        SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
                        SharedPreferences.Editor editor = shared.edit();
                        editor.putString("PhonNamber16", G.N16_Phon);
                        editor.putString("Password17", G.N17_Pass);
                        editor.putString("Name18", G.N18_Name);
                        editor.apply();
                        Toast.makeText(Add_Device_Activity.this, "ثبت اطلاعات دستگاه " + G.N18_Name + " باموفقیت انجام شد", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(Add_Device_Activity.this, SelectDevice_Activity.class);
                        intent.putExtra("id", id);
                        startActivityForResult(intent, REQUEST_CODE);
                        SelectDevice_Activity.fa.finish();
                        finish();
                    }
                    // Slot 7 uses keys PhonNamber19, Password20 and Name21.
                    if (id == 7) {
                        G.N21_Name = e1.getText().toString();
                        G.N19_Phon = e2.getText().toString();
                        G.N20_Pass = e3.getText().toString();

                        SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
                        SharedPreferences.Editor editor = shared.edit();
                        editor.putString("PhonNamber19", G.N19_Phon);
                        editor.putString("Password20", G.N20_Pass);
                        editor.putString("Name21", G.N21_Name);

                        editor.apply();
                        Toast.makeText(Add_Device_Activity.this, "ثبت اطلاعات دستگاه " + G.N21_Name + " باموفقیت انجام شد", Toast.LENGTH_LONG).show();

                        Intent intent = new Intent(Add_Device_Activity.this, SelectDevice_Activity.class);
                        intent.putExtra("id", id);
                        startActivityForResult(intent, REQUEST_CODE);
                        SelectDevice_Activity.fa.finish();
                        finish();
                    }
                    // Slot 8 is the highest handled. Its keys are PhonNamber22, Password23 and
                    // Name24 (3×8−2, 3×8−1, 3×8), and any larger id falls through with no effect.
                    if (id == 8) {

                        G.N24_Name = e1.getText().toString();
                        G.N22_Phon = e2.getText().toString();
                        G.N23_Pass = e3.getText().toString();

                        SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
                        SharedPreferences.Editor editor = shared.edit();
                        editor.putString("PhonNamber22", G.N22_Phon);
                        editor.putString("Password23", G.N23_Pass);
                        editor.putString("Name24", G.N24_Name);
                        editor.apply();
                        Toast.makeText(Add_Device_Activity.this, "ثبت اطلاعات دستگاه " + G.N24_Name + " باموفقیت انجام شد", Toast.LENGTH_LONG).show();

                        Intent intent = new Intent(Add_Device_Activity.this, SelectDevice_Activity.class);
                        intent.putExtra("id", id);
                        startActivityForResult(intent, REQUEST_CODE);
                        SelectDevice_Activity.fa.finish();
                        finish();
                    }
                }
            }
        });
    }


    /**
     * Replaces the default back handling without calling super. It just finishes this screen, so
     * no result is set and unsaved field input is dropped.
     */
    public void onBackPressed() {
        finish();
    }
}
