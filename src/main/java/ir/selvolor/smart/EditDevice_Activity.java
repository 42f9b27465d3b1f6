/*
 * Lets the user edit one of eight saved entries, each made of a name, a phone number and a
 * four-character password. The slot comes from the "valu" intent extra, which is passed as text
 * and parsed to a number from 1 to 8. That number picks which G fields fill the three inputs and,
 * on a valid save, which G fields and "Prefs" keys get the new values. After saving, the code
 * closes the list screen through the static SelectDevice_Activity.fa, sets G.flagtrash and
 * G.flagedit, starts SelectDevice_Activity again and closes itself.
 */
package ir.selvolor.smart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

@SuppressLint("ShowToast")
public class EditDevice_Activity extends Activity {
	/**
	 * e1, e2 and e3 are the name, phone and password inputs, in that order; each save branch
	 * copies them into the matching _Name, _Phon and _Pass fields.
	 */
	EditText e1,e2,e3;
	Button button;

	@SuppressLint("ShowToast")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editdevice_activty);
		e1 = (EditText) findViewById(R.id.makannewnum);
		e2 = (EditText) findViewById(R.id.phonnewnum);
		e3 = (EditText) findViewById(R.id.ramznewnum);
		button = (Button) findViewById(R.id.btnaddedit);
		//auto focus keyboard show
		e1.requestFocus();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		Intent in = getIntent();
		// Integer.parseInt throws NumberFormatException if the extra is missing (null) or is not a
		// whole number, so callers must pass "valu" as a numeric string. A number outside 1 to 8
		// leaves the inputs empty, and a later save passes the checks but matches no branch, so
		// nothing is stored.
		String valu_in = in.getStringExtra("valu");
		final int valu = Integer.parseInt(valu_in);
		// Slot k reads the G fields numbered 3k for the name, 3k-2 for the phone and 3k-1 for the
		// password; for k=1 that is N3_Name, N1_Phon and N2_Pass.
		if (valu==1)
		{
			e1.setText(G.N3_Name);
			e2.setText(G.N1_Phon);
			e3.setText(G.N2_Pass);
		}
		if (valu==2)
		{
			e1.setText(G.N6_Name);
			e2.setText(G.N4_Phon);
			e3.setText(G.N5_Pass);
		}
		if (valu==3)
		{
			e1.setText(G.N9_Name);
			e2.setText(G.N7_Phon);
			e3.setText(G.N8_Pass);
		}
		if (valu==4)
		{
			e1.setText(G.N12_Name);
			e2.setText(G.N10_Phon);
			e3.setText(G.N11_Pass);
		}
		if (valu==5)
		{
			e1.setText(G.N15_Name);
			e2.setText(G.N13_Phon);
			e3.setText(G.N14_Pass);
		}
		if (valu==6)
		{
			e1.setText(G.N18_Name);
			e2.setText(G.N16_Phon);
			e3.setText(G.N17_Pass);
		}
		if (valu==7)
		{
			e1.setText(G.N21_Name);
			e2.setText(G.N19_Phon);
			e3.setText(G.N20_Pass);
		}
		if (valu==8)
		{
			e1.setText(G.N24_Name);
			e2.setText(G.N22_Phon);
			e3.setText(G.N23_Pass);
		}
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checks run in this order, and the first one that fails shows its toast and
				// stops the save: all three fields empty, then phone empty, then password empty,
				// then password length. Only when every check passes does the slot branch below
				// run.
				if (e1.getText().toString().equals("") && e2.getText().toString().equals("")&& e3.getText().toString().equals("")) {
					Toast.makeText(EditDevice_Activity.this, "لطفا همه فیلد هارا پر کنید", Toast.LENGTH_LONG).show();
				} else if (e2.getText().toString().equals("")) {
					Toast.makeText(EditDevice_Activity.this, "لطفا همه فیلد هارا پر کنید", Toast.LENGTH_LONG).show();
				} else if (e3.getText().toString().equals("")) {
					Toast.makeText(EditDevice_Activity.this, "لطفا همه فیلد هارا پر کنید", Toast.LENGTH_LONG).show();
				} else if (e3.getText().toString().length() != 4) {
					Toast.makeText(EditDevice_Activity.this, "رمز 4 کاراکتر است", Toast.LENGTH_LONG).show();
				} else
				//S1
					if (valu == 1) {
						// The copies in G are updated first, so this process holds the new values
						// even before the preference write reaches disk.
						G.N3_Name = e1.getText().toString();
						G.N1_Phon = e2.getText().toString();
						G.N2_Pass = e3.getText().toString();
						// Each slot stores its values under keys ending in the same numbers as its
						// G fields; slot 1 uses PhonNamber1, Password2 and Name3. The file name
						// "Prefs" and these key strings must match wherever the values are read
						// back.
						SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
						SharedPreferences.Editor editor = shared.edit();
						editor.putString("PhonNamber1", G.N1_Phon);
						editor.putString("Password2", G.N2_Pass);
						editor.putString("Name3", G.N3_Name);
						// apply() updates the in-memory preferences at once and writes to disk in
						// the background, without returning a success result.
						editor.apply();
						Toast.makeText(EditDevice_Activity.this, "ثبت اطلاعات جدید دستگاه " +G.N3_Name+ " باموفقیت انجام شد", Toast.LENGTH_LONG).show();
						// The old list screen is closed through its static reference before a new
						// one is started, so the two list screens do not pile up on the back
						// stack.
						SelectDevice_Activity.fa.finish();
						// Both flags are set before SelectDevice_Activity is started again, in
						// every branch.
						G.flagtrash = true;
						G.flagedit = true;
						Intent in = new Intent(EditDevice_Activity.this, SelectDevice_Activity.class);
						startActivity(in);
						// finish() removes this editor, so pressing Back from the new list does
						// not return to it.
						finish();
					}
				//S2
				else if (valu==2)
				{
					G.N6_Name = e1.getText().toString();
					G.N4_Phon = e2.getText().toString();
					G.N5_Pass = e3.getText().toString();
					SharedPreferences shared= getSharedPreferences("Prefs",MODE_PRIVATE);
					SharedPreferences.Editor editor =  shared.edit();
					editor.putString("PhonNamber4", G.N4_Phon);
					editor.putString("Password5", G.N5_Pass);
					editor.putString("Name6", G.N6_Name);
					editor.apply();
					Toast.makeText(EditDevice_Activity.this, "ثبت اطلاعات جدید دستگاه "+G.N6_Name+" باموفقیت انجام شد", Toast.LENGTH_LONG).show();
					SelectDevice_Activity.fa.finish();
					G.flagtrash = true;
					G.flagedit = true;
					Intent in = new Intent(EditDevice_Activity.this, SelectDevice_Activity.class);
					startActivity(in);
					finish();
				}
				//S3
				else if (valu==3)
				{
					G.N9_Name = e1.getText().toString();
					G.N7_Phon = e2.getText().toString();
					G.N8_Pass = e3.getText().toString();
					SharedPreferences shared= getSharedPreferences("Prefs",MODE_PRIVATE);
					SharedPreferences.Editor editor =  shared.edit();
					editor.putString("PhonNamber7", G.N7_Phon);
					editor.putString("Password8", G.N8_Pass);
					editor.putString("Name9", G.N9_Name);
					editor.apply();
					Toast.makeText(EditDevice_Activity.this, "ثبت اطلاعات جدید دستگاه "+G.N9_Name+" باموفقیت انجام شد", Toast.LENGTH_LONG).show();
					SelectDevice_Activity.fa.finish();
					G.flagtrash = true;
					G.flagedit = true;
					Intent in = new Intent(EditDevice_Activity.this, SelectDevice_Activity.class);
					startActivity(in);
					finish();
				}
				//S4
				else if (valu==4)
				{
					G.N12_Name = e1.getText().toString();
					G.N10_Phon = e2.getText().toString();
					G.N11_Pass = e3.getText().toString();
					SharedPreferences shared= getSharedPreferences("Prefs",MODE_PRIVATE);
					SharedPreferences.Editor editor =  shared.edit();
					// Slot 4 follows the same numbering: 3·4-2=10, 3·4-1=11 and 3·4=12, giving
					// PhonNamber10, Password11 and Name12.
					editor.putString("PhonNamber10", G.N10_Phon);
					editor.putString("Password11", G.N11_Pass);
					editor.putString("Name12", G.N12_Name);
					editor.apply();
					Toast.makeText(EditDevice_Activity.this, "ثبت اطلاعات جدید دستگاه "+G.N12_Name+" باموفقیت انجام شد", Toast.LENGTH_LONG).show();
					SelectDevice_Activity.fa.finish();
					G.flagtrash = true;
					G.flagedit = true;
					Intent in = new Intent(EditDevice_Activity.this, SelectDevice_Activity.class);
					startActivity(in);
					finish();
				}
				//S5
				else if (valu==5)
				{
					G.N15_Name = e1.getText().toString();
					G.N13_Phon = e2.getText().toString();
					G.N14_Pass = e3.getText().toString();
					SharedPreferences shared= getSharedPreferences("Prefs",MODE_PRIVATE);
					SharedPreferences.Editor editor =  shared.edit();
					editor.putString("PhonNamber13", G.N13_Phon);
					editor.putString("Password14", G.N14_Pass);
					editor.putString("Name15", G.N15_Name);
					editor.apply();
					Toast.makeText(EditDevice_Activity.this, "ثبت اطلاعات جدید دستگاه "+G.N15_Name+" باموفقیت انجام شد", Toast.LENGTH_LONG).show();
					SelectDevice_Activity.fa.finish();
					G.flagtrash = true;
					G.flagedit = true;
					Intent in = new Intent(EditDevice_Activity.this, SelectDevice_Activity.class);
					startActivity(in);
					finish();
				}
				//S6
				else if (valu==6)
				{
					G.N18_Name = e1.getText().toString();
					G.N16_Phon = e2.getText().toString();
					G.N17_Pass= e3.getText().toString();
					SharedPreferences shared= getSharedPreferences("Prefs",MODE_PRIVATE);
					SharedPreferences.Editor editor =  shared.edit();
					editor.putString("PhonNamber16", G.N16_Phon);
					editor.putString("Password17", G.N17_Pass);
					editor.putString("Name18", G.N18_Name);
					editor.apply();
					Toast.makeText(EditDevice_Activity.this, "ثبت اطلاعات جدید دستگاه "+G.N18_Name+" باموفقیت انجام شد", Toast.LENGTH_LONG).show();
					// From this slot on, the flags are set before fa.finish() and not after it; in
					// both orders they still come before the new list screen is started.
					G.flagtrash = true;
					G.flagedit = true;
					SelectDevice_Activity.fa.finish();
					Intent in = new Intent(EditDevice_Activity.this, SelectDevice_Activity.class);
					startActivity(in);
					finish();
				}
				//S7
				else if (valu==7)
				{
					G.N21_Name = e1.getText().toString();
					G.N19_Phon = e2.getText().toString();
					G.N20_Pass = e3.getText().toString();
					SharedPreferences shared= getSharedPreferences("Prefs",MODE_PRIVATE);
					SharedPreferences.Editor editor =  shared.edit();
					editor.putString("PhonNamber19", G.N19_Phon);
					editor.putString("Password20", G.N20_Pass);
					editor.putString("Name21", G.N21_Name);
					editor.apply();
					Toast.makeText(EditDevice_Activity.this, "ثبت اطلاعات جدید دستگاه "+G.N21_Name+" باموفقیت انجام شد", Toast.LENGTH_LONG).show();
					G.flagtrash=true;
					G.flagedit = true;
					SelectDevice_Activity.fa.finish();
					Intent in = new Intent(EditDevice_Activity.this, SelectDevice_Activity.class);
					startActivity(in);
					finish();
				}
				//S8
				else if (valu==8)
				{
					G.N24_Name = e1.getText().toString();
					G.N22_Phon = e2.getText().toString();
					G.N23_Pass = e3.getText().toString();
					SharedPreferences shared= getSharedPreferences("Prefs",MODE_PRIVATE);
					SharedPreferences.Editor editor =  shared.edit();
					// Slot 8 closes the numbering with PhonNamber22, Password23 and Name24, the
					// highest keys this screen writes.
					editor.putString("PhonNamber22", G.N22_Phon);
					editor.putString("Password23", G.N23_Pass);
					editor.putString("Name24", G.N24_Name);
					editor.apply();
					Toast.makeText(EditDevice_Activity.this, "ثبت اطلاعات جدید دستگاه "+G.N24_Name+" باموفقیت انجام شد", Toast.LENGTH_LONG).show();
					G.flagtrash=true;
					G.flagedit = true;
					SelectDevice_Activity.fa.finish();
					Intent in = new Intent(EditDevice_Activity.this, SelectDevice_Activity.class);
					startActivity(in);
					finish();
				}
			}
		});
	}
}
