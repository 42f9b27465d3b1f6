/*
 * Robolectric tests of the device slots, each kept in the preferences as three keys: slot 1 under
 * "PhonNamber1", "Password2" and "Name3", and slot 2 under "PhonNamber4", "Password5" and "Name6".
 * They check that the add form refuses bad input, that the list opens or adds a slot, and that a
 * list with no devices redirects to the form. They also check the popup's edit, delete,
 * code-change and about entries. Each test reads the stored values through pref and the live ones
 * through the G fields.
 */
package ir.selvolor.smart;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding, listing, editing and removing a device, and the about screen. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest extends Screens {

    /**
     * Key and value pairs for slot 1, in the order startWith takes them.
     */
    private static final String[] HOME = {"PhonNamber1", "09121111111", "Password2", "1111", "Name3", "Home"};

    private static SelectDevice_Activity openList() {
        return Robolectric.buildActivity(SelectDevice_Activity.class).setup().get();
    }

    /**
     * Types the three fields and presses add, whatever the values.
     */
    private static void fill(Add_Device_Activity form, String name, String phone, String pass) {
        type(form, R.id.alin, name);
        type(form, R.id.phonnum, phone);
        type(form, R.id.ramz, pass);
        click(form, R.id.btnadddevice);
    }

    @Test
    public void formRefusesEmptyFieldsAndPasswordOfOtherLength() {
        Add_Device_Activity form = Robolectric.buildActivity(Add_Device_Activity.class).setup().get();
        // Each row holds name, phone, password and the expected toast. Passwords of 3 and 5
        // characters are refused, so only exactly 4 passes.
        String[][] refused = {
                {"", "", "", "لطفا همه فیلد هارا پر کنید"},
                {"Home", "", "1111", "لطفا همه فیلد هارا پر کنید"},
                {"Home", "09121111111", "", "لطفا همه فیلد هارا پر کنید"},
                {"Home", "09121111111", "111", "تعداد کاراکتر های رمز عبور 4 کاراکتر است"},
                {"Home", "09121111111", "11111", "تعداد کاراکتر های رمز عبور 4 کاراکتر است"},
        };
        // A refused entry leaves the form open, so one form serves every row.
        for (String[] values : refused) {
            fill(form, values[0], values[1], values[2]);
            assertEquals(values[3], toast());
            // A null key shows the refused entry wrote nothing to the preferences.
            assertNull(pref("PhonNamber1"));
            assertFalse(form.isFinishing());
        }
    }

    @Test
    public void firstDeviceIsSavedAndOpensMainScreen() {
        Add_Device_Activity form = Robolectric.buildActivity(Add_Device_Activity.class).setup().get();
        fill(form, "Home", "09121111111", "1111");
        assertEquals("09121111111", pref("PhonNamber1"));
        assertEquals("1111", pref("Password2"));
        assertEquals("Home", pref("Name3"));
        assertEquals("09121111111", G.N_Phon);
        assertEquals(MainActivity.class.getName(), startedClass());
    }

    @Test
    public void listShowsNamesOpensFilledSlotsAndAddsToEmptyOnes() {
        startWith(HOME);
        SelectDevice_Activity list = openList();
        assertEquals("Home", ((Button) list.findViewById(R.id.btnselectdevice1)).getText().toString());

        // an empty slot opens the form for that slot, which saves it and reopens the list
        click(list, R.id.btnselectdevice2);
        Intent add = nextStarted();
        // The empty second slot passes 2 as "id", which decides the keys the form fills. The
        // default of 0 applies only if the extra is missing.
        assertEquals(2, add.getIntExtra("id", 0));
        Add_Device_Activity form = Robolectric.buildActivity(Add_Device_Activity.class, add).setup().get();
        fill(form, "Shop", "09122222222", "2222");
        assertEquals("09122222222", pref("PhonNamber4"));
        assertEquals("2222", pref("Password5"));
        assertEquals("Shop", pref("Name6"));
        assertEquals(SelectDevice_Activity.class.getName(), startedClass());
        assertTrue(list.isFinishing());

        list = openList();
        assertEquals("Shop", ((Button) list.findViewById(R.id.btnselectdevice2)).getText().toString());
        click(list, R.id.btnselectdevice2);
        // Picking a filled slot copies its number, code and name into G before the main screen
        // opens.
        assertEquals("09122222222", G.N_Phon);
        assertEquals("2222", G.N_Pass);
        assertEquals("Shop", G.namedastga);
        assertEquals(MainActivity.class.getName(), startedClass());
        assertTrue(list.isFinishing());
    }

    @Test
    public void listWithoutDevicesSendsToTheForm() {
        SelectDevice_Activity list = openList();
        assertEquals("لطفا یک دستگاه اضافه کنید", toast());
        assertEquals(Add_Device_Activity.class.getName(), startedClass());
        assertTrue(list.isFinishing());
    }

    /** Picks an item of the option icon's popup: 0 edit, 1 delete, 2 change code, 3 about. */
    private static SelectDevice_Activity choose(SelectDevice_Activity list, int item) {
        // The popup's items are clicked by position, and idling lets any screen the choice starts
        // settle.
        click(list, R.id.option);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, item, 0);
        shadowOf(list.getMainLooper()).idle();
        // If SelectDevice_Activity.fa now points to another list instance, that instance is
        // returned, so later asserts look at the screen on display.
        return SelectDevice_Activity.fa == list ? list : (SelectDevice_Activity) SelectDevice_Activity.fa;
    }

    @Test
    public void editModeShowsFormFilledAndSavesChanges() {
        startWith(HOME);
        // The flag is set before the list opens, and the popup choice then switches on edit mode.
        G.flagedit = true;
        SelectDevice_Activity list = choose(openList(), 0);
        // Per these asserts, the linet rows show in edit mode and the lint rows in delete mode,
        // each only for a filled slot.
        assertEquals(View.VISIBLE, list.findViewById(R.id.linet1).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.linet2).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.lint1).getVisibility());

        click(list, R.id.edit1);
        EditDevice_Activity form = Robolectric.buildActivity(EditDevice_Activity.class, nextStarted()).setup().get();
        assertEquals("Home", ((TextView) form.findViewById(R.id.makannewnum)).getText().toString());
        assertEquals("09121111111", ((TextView) form.findViewById(R.id.phonnewnum)).getText().toString());
        // A two-character code is refused with the toast below.
        type(form, R.id.ramznewnum, "12");
        click(form, R.id.btnaddedit);
        assertEquals("رمز 4 کاراکتر است", toast());
        type(form, R.id.makannewnum, "Villa");
        type(form, R.id.ramznewnum, "1212");
        click(form, R.id.btnaddedit);
        assertEquals("Villa", pref("Name3"));
        assertEquals("1212", pref("Password2"));
        // The edited name reaches G.N3_Name as well, not just the preferences.
        assertEquals("Villa", G.N3_Name);
        assertEquals(SelectDevice_Activity.class.getName(), startedClass());
        assertTrue(form.isFinishing());
    }

    @Test
    public void deleteModeAsksAndClearsOnlyOnYes() {
        startWith("PhonNamber4", "09122222222", "Password5", "2222", "Name6", "Shop");
        G.flagtrash = true;
        SelectDevice_Activity list = choose(openList(), 1);
        assertEquals(View.VISIBLE, list.findViewById(R.id.lint2).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.linet2).getVisibility());

        click(list, R.id.trash2);
        Intent remove = nextStarted();
        RemoveDvice_Activity ask = Robolectric.buildActivity(RemoveDvice_Activity.class, remove).setup().get();
        // The question text starts with a space, and the assert needs it too.
        assertEquals(" دستگاه Shop حذف شود؟", ((TextView) ask.findViewById(R.id.txtnameremovedevice)).getText().toString());
        click(ask, R.id.no);
        assertTrue(ask.isFinishing());
        assertEquals("Shop", pref("Name6"));
        assertEquals("09122222222", G.N4_Phon);

        // The first dialog closed on "no", so a new one is built from the same intent for "yes".
        ask = Robolectric.buildActivity(RemoveDvice_Activity.class, remove).setup().get();
        click(ask, R.id.yes);
        // Deleting stores empty strings rather than removing the keys, so pref returns "" and not
        // null.
        assertEquals("", pref("PhonNamber4"));
        assertEquals("", pref("Password5"));
        assertEquals("", pref("Name6"));
        assertEquals("", G.N4_Phon);
        assertEquals(SelectDevice_Activity.class.getName(), startedClass());
    }

    @Test
    public void popupOpensCodeChangeAndAbout() {
        startWith(HOME);
        SelectDevice_Activity list = choose(openList(), 2);
        assertEquals(change_remz_activity.class.getName(), startedClass());
        choose(list, 3);
        Intent about = nextStarted();
        assertEquals(about_Activity.class.getName(), about.getComponent().getClassName());
        about_Activity screen = Robolectric.buildActivity(about_Activity.class, about).setup().get();
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(R.string.app_name), View.FIND_VIEWS_WITH_TEXT);
        // The app name must appear on exactly one view of the about screen.
        assertEquals(1, found.size());
    }
}
