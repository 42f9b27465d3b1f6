/*
 * Shows the static about screen with no title bar.
 */
package ir.selvolor.smart;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

public class about_Activity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.about_activty);

    }
}
