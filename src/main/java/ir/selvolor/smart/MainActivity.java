package ir.selvolor.smart;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Main screen of the current device (G.namedastga, G.N_Phon, G.N_Pass): the alarm commands and
 * the output commands as two tabbed pages. FragmentBlue puts the menu in the action bar.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new FragmentBlue();
                }
                return new FragmentGreen();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (position == 0) {
                    return "دزدگیر";
                }
                return "خروجی ها";
            }
        });
        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The device list opens a new main screen when a device is picked, so this one closes.
        if (id == R.id.selectdevice) {
            Intent intent = new Intent(MainActivity.this, SelectDevice_Activity.class);
            startActivity(intent);
            finish();
        }
        if (id == R.id.settingsharj) {
            Intent intent = new Intent(MainActivity.this, SettingSharjActivity.class);
            startActivity(intent);
        }
        if (id == R.id.textin) {
            Intent intent = new Intent(MainActivity.this, EditTextInActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }
}
