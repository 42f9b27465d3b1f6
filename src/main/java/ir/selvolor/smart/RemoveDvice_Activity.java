/*
 * Asks the user to confirm removing one of eight saved device slots and, on yes, wipes that slot.
 * The slot number arrives as the string extra "valu". Each slot k owns three G fields and three
 * "Prefs" keys numbered 3k-2 (phone), 3k-1 (password) and 3k (name), so slot 3 uses N7_Phon,
 * N8_Pass and N9_Name. Confirming clears those fields in memory, writes empty strings under the
 * slot's keys, shows a toast and sets G.flagtrash and G.flagedit. It then finishes the open
 * SelectDevice_Activity, starts a fresh one and finishes itself, while "no" only finishes.
 */
package ir.selvolor.smart;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class RemoveDvice_Activity extends Activity {
    TextView textView;
    Button bno;
    Button byes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null and
        // setText would throw.
        setContentView(R.layout.removedevice_activity);
        // slot number (1..8) of the device to remove
        final int valu = Integer.parseInt(getIntent().getStringExtra("valu"));

        textView = (TextView) findViewById(R.id.txtnameremovedevice);
        // The name in the prompt comes from G.deviceremovename, not from valu, whereas the toast
        // later reports the name stored in the chosen slot itself.
        textView.setText(" دستگاه " + G.deviceremovename + " حذف شود؟");

        bno = (Button) findViewById(R.id.no);
        byes = (Button) findViewById(R.id.yes);

        // Declining changes no fields and no preferences; the activity just closes and the
        // previous screen shows again.
        bno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        byes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // valu was parsed once in onCreate, where Integer.parseInt throws
                // NumberFormatException if the extra is absent or not a number. Any value outside
                // 1..8 matches no branch, so pressing yes then does nothing and this screen stays
                // open.
                if (valu == 1) {
                    // The old name is kept before the field is cleared so the toast can still say
                    // which device was removed.
                    String removedName = G.N3_Name;
                    G.N3_Name = "";
                    G.N1_Phon = "";
                    G.N2_Pass = "";
                    // Each branch overwrites its three keys in the private "Prefs" file with empty
                    // strings instead of removing them, so later reads find "" rather than a
                    // missing key.
                    SharedPreferences mPrefs = getSharedPreferences("Prefs", MODE_PRIVATE);
                    SharedPreferences.Editor mEditor = mPrefs.edit();
                    mEditor.putString("PhonNamber1", G.N1_Phon);
                    mEditor.putString("Password2", G.N2_Pass);
                    mEditor.putString("Name3", G.N3_Name);
                    Toast.makeText(RemoveDvice_Activity.this, "حذف دستگاه " + removedName + " باموفقیت انجام شد", Toast.LENGTH_LONG).show();
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the list started below already reads the cleared values.
                    mEditor.apply();
                    // The SelectDevice_Activity instance held in the static fa is finished before
                    // a new one starts, so the old list is not left on the back stack under the
                    // refreshed one.
                    SelectDevice_Activity.fa.finish();
                    // Both flags are set before startActivity in every branch, so the new
                    // SelectDevice_Activity can read them when it is created.
                    G.flagtrash = true;
                    G.flagedit = true;
                    // A fresh SelectDevice_Activity is started, and this confirmation screen is
                    // then finished so that back does not return to it.
                    Intent intent1 = new Intent(RemoveDvice_Activity.this, SelectDevice_Activity.class);
                    startActivity(intent1);
                    finish();
                } else if (valu == 2) {
                    String removedName = G.N6_Name;
                    G.N6_Name = "";
                    G.N4_Phon = "";
                    G.N5_Pass = "";
                    SharedPreferences mPrefs = getSharedPreferences("Prefs", MODE_PRIVATE);
                    SharedPreferences.Editor mEditor = mPrefs.edit();
                    mEditor.putString("PhonNamber4", G.N4_Phon);
                    mEditor.putString("Password5", G.N5_Pass);
                    mEditor.putString("Name6", G.N6_Name);
                    Toast.makeText(RemoveDvice_Activity.this, "حذف دستگاه " + removedName + " باموفقیت انجام شد", Toast.LENGTH_LONG).show();
                    mEditor.apply();
                    SelectDevice_Activity.fa.finish();
                    G.flagtrash = true;
                    G.flagedit = true;
                    Intent intent1 = new Intent(RemoveDvice_Activity.this, SelectDevice_Activity.class);
                    startActivity(intent1);
                    finish();
                } else if (valu == 3) {
                    String removedName = G.N9_Name;
                    G.N9_Name = "";
                    G.N7_Phon = "";
                    G.N8_Pass = "";
                    SharedPreferences mPrefs = getSharedPreferences("Prefs", MODE_PRIVATE);
                    SharedPreferences.Editor mEditor = mPrefs.edit();
                    mEditor.putString("PhonNamber7", G.N7_Phon);
                    mEditor.putString("Password8", G.N8_Pass);
                    mEditor.putString("Name9", G.N9_Name);
                    Toast.makeText(RemoveDvice_Activity.this, "حذف دستگاه " + removedName + " باموفقیت انجام شد", Toast.LENGTH_LONG).show();
                    mEditor.apply();
                    SelectDevice_Activity.fa.finish();
                    G.flagtrash = true;
                    G.flagedit = true;
                    Intent intent1 = new Intent(RemoveDvice_Activity.this, SelectDevice_Activity.class);
                    startActivity(intent1);
                    finish();
                } else if (valu == 4) {
                    String removedName = G.N12_Name;
                    G.N12_Name = "";
                    G.N10_Phon = "";
                    G.N11_Pass = "";
                    SharedPreferences mPrefs = getSharedPreferences("Prefs", MODE_PRIVATE);
                    SharedPreferences.Editor mEditor = mPrefs.edit();
                    mEditor.putString("PhonNamber10", G.N10_Phon);
                    mEditor.putString("Password11", G.N11_Pass);
                    mEditor.putString("Name12", G.N12_Name);
                    Toast.makeText(RemoveDvice_Activity.this, "حذف دستگاه " + removedName + " باموفقیت انجام شد", Toast.LENGTH_LONG).show();
                    mEditor.apply();
                    SelectDevice_Activity.fa.finish();
                    G.flagtrash = true;
                    G.flagedit = true;
                    Intent intent1 = new Intent(RemoveDvice_Activity.this, SelectDevice_Activity.class);
                    startActivity(intent1);
                    finish();
                } else if (valu == 5) {
                    String removedName = G.N15_Name;
                    G.N15_Name = "";
                    G.N13_Phon = "";
                    G.N14_Pass = "";
                    SharedPreferences mPrefs = getSharedPreferences("Prefs", MODE_PRIVATE);
                    SharedPreferences.Editor mEditor = mPrefs.edit();
                    // All three slot-5 fields were set to "" just above, so whichever field is
                    // written, each of the three keys receives an empty string.
                    mEditor.putString("PhonNamber13", G.N15_Name);
                    mEditor.putString("Password14", G.N13_Phon);
                    mEditor.putString("Name15", G.N14_Pass);
                    Toast.makeText(RemoveDvice_Activity.this, "حذف دستگاه " + removedName + " باموفقیت انجام شد", Toast.LENGTH_LONG).show();
                    mEditor.apply();
                    SelectDevice_Activity.fa.finish();
                    G.flagtrash = true;
                    G.flagedit = true;
                    Intent intent1 = new Intent(RemoveDvice_Activity.this, SelectDevice_Activity.class);
                    startActivity(intent1);
                    finish();
                } else if (valu == 6) {
                    String removedName = G.N18_Name;
                    G.N18_Name = "";
                    G.N16_Phon = "";
                    G.N17_Pass = "";
                    SharedPreferences mPrefs = getSharedPreferences("Prefs", MODE_PRIVATE);
                    SharedPreferences.Editor mEditor = mPrefs.edit();
                    mEditor.putString("PhonNamber16", G.N16_Phon);
                    mEditor.putString("Password17", G.N17_Pass);
                    mEditor.putString("Name18", G.N18_Name);
                    // Here apply runs before the toast; the toast only shows text, so the order
                    // does not change what is stored.
                    mEditor.apply();
                    Toast.makeText(RemoveDvice_Activity.this, "حذف دستگاه " + removedName + " باموفقیت انجام شد", Toast.LENGTH_LONG).show();
                    SelectDevice_Activity.fa.finish();
                    G.flagtrash = true;
                    G.flagedit = true;
                    Intent intent1 = new Intent(RemoveDvice_Activity.this, SelectDevice_Activity.class);
                    startActivity(intent1);
                    finish();
                } else if (valu == 7) {
                    String removedName = G.N21_Name;
                    G.N21_Name = "";
                    G.N19_Phon = "";
                    G.N20_Pass = "";
                    SharedPreferences mPrefs = getSharedPreferences("Prefs", MODE_PRIVATE);
                    SharedPreferences.Editor mEditor = mPrefs.edit();
                    mEditor.putString("PhonNamber19", G.N19_Phon);
                    mEditor.putString("Password20", G.N20_Pass);
                    mEditor.putString("Name21", G.N21_Name);
                    Toast.makeText(RemoveDvice_Activity.this, "حذف دستگاه " + removedName + " باموفقیت انجام شد", Toast.LENGTH_LONG).show();
                    mEditor.apply();
                    // In this branch the flags are set before the old list is finished, which
                    // still keeps them ahead of the new start.
                    G.flagtrash = true;
                    G.flagedit = true;
                    SelectDevice_Activity.fa.finish();
                    Intent intent1 = new Intent(RemoveDvice_Activity.this, SelectDevice_Activity.class);
                    startActivity(intent1);
                    finish();
                } else if (valu == 8) {
                    String removedName = G.N24_Name;
                    G.N24_Name = "";
                    G.N22_Phon = "";
                    G.N23_Pass = "";
                    SharedPreferences mPrefs = getSharedPreferences("Prefs", MODE_PRIVATE);
                    SharedPreferences.Editor mEditor = mPrefs.edit();
                    mEditor.putString("PhonNamber22", G.N22_Phon);
                    mEditor.putString("Password23", G.N23_Pass);
                    mEditor.putString("Name24", G.N24_Name);
                    Toast.makeText(RemoveDvice_Activity.this, "حذف دستگاه " + removedName + " باموفقیت انجام شد", Toast.LENGTH_LONG).show();
                    mEditor.apply();
                    SelectDevice_Activity.fa.finish();
                    G.flagtrash = true;
                    G.flagedit = true;
                    Intent intent1 = new Intent(RemoveDvice_Activity.this, SelectDevice_Activity.class);
                    startActivity(intent1);
                    finish();
                }

            }
        });
    }
}
