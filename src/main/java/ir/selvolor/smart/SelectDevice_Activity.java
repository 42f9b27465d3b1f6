/*
 * Lists up to eight saved devices as buttons and lets the user open, add, edit or delete one,
 * reading each device's data from fields on G. Slot k takes its phone from N(3k-2)_Phon, its
 * password from N(3k-1)_Pass and its label from N(3k)_Name, so slot 4 uses N10_Phon, N11_Pass and
 * N12_Name. onCreate binds the views, sets each slot's edit and trash row visibility from those
 * fields and from the flags flagedit and flagtrash, then attaches one listener per button and
 * icon. The options popup changes the two flags and recreates the activity so onCreate rebuilds
 * the rows in the new mode. onBackPressed sets both flags before leaving.
 */
package ir.selvolor.smart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

public class SelectDevice_Activity extends Activity
{
  /**
   * Row containers bound to linier1 to linier8; the trailing digit of every view field below is
   * the slot number, matching the digit in its layout id and the "valu" or "id" extra its listener
   * sends.
   */
  LinearLayout deviceLayout1, deviceLayout2, deviceLayout3, deviceLayout4, deviceLayout5, deviceLayout6, deviceLayout7 , deviceLayout8;
  /**
   * Edit rows bound to linet1 to linet8, shown or hidden per slot by the visibility passes in
   * onCreate.
   */
  LinearLayout editLayout1 , editLayout2 , editLayout3, editLayout4, editLayout5, editLayout6, editLayout7, editLayout8;
  /**
   * Trash rows bound to lint1 to lint8, driven by flagtrash in the same way the edit rows are
   * driven by flagedit.
   */
  LinearLayout trashLayout1 , trashLayout2 , trashLayout3 , trashLayout4, trashLayout5 , trashLayout6, trashLayout7 , trashLayout8;
  /**
   * Tapping one opens the edit screen for its slot.
   */
  ImageView editIcon1, editIcon2, editIcon3, editIcon4 , editIcon5 , editIcon6 , editIcon7, editIcon8;
  /**
   * Tapping one stores that slot's name in deviceremovename and opens the remove screen.
   */
  ImageView trashIcon1, trashIcon2, trashIcon3, trashIcon4, trashIcon5, trashIcon6, trashIcon7, trashIcon8;
  /**
   * Labelled with N3_Name, N6_Name and so on up to N24_Name; a tap either opens the device or
   * starts adding one, depending on the slot's password field.
   */
  Button deviceButton1, deviceButton2, deviceButton3, deviceButton4, deviceButton5, deviceButton6, deviceButton7, deviceButton8;
  /**
   * Set to the current instance at the start of every onCreate, so after a recreate() it refers to
   * the newest instance. Because it is static, it keeps that reference until the next onCreate
   * overwrites it.
   */
  public static Activity fa;
  FloatingActionButton button;
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The layout must be inflated before the findViewById calls below, since they search it;
    // without it they return null and the first setText would throw.
    setContentView(R.layout.selectdevice_activity);
    fa = this;
    
    editIcon1 = (ImageView) findViewById(R.id.edit1);
    editIcon2 = (ImageView) findViewById(R.id.edit2);
    editIcon3 = (ImageView) findViewById(R.id.edit3);
    editIcon4 = (ImageView) findViewById(R.id.edit4);
    editIcon5 = (ImageView) findViewById(R.id.edit5);
    editIcon6 = (ImageView) findViewById(R.id.edit6);
    editIcon7 = (ImageView) findViewById(R.id.edit7);
    editIcon8 = (ImageView) findViewById(R.id.edit8);
    
    trashIcon1 = (ImageView) findViewById(R.id.trash1);
    trashIcon2 = (ImageView) findViewById(R.id.trash2);
    trashIcon3 = (ImageView) findViewById(R.id.trash3);
    trashIcon4 = (ImageView) findViewById(R.id.trash4);
    trashIcon5 = (ImageView) findViewById(R.id.trash5);
    trashIcon6 = (ImageView) findViewById(R.id.trash6);
    trashIcon7 = (ImageView) findViewById(R.id.trash7);
    trashIcon8 = (ImageView) findViewById(R.id.trash8);
    
    editLayout1 = (LinearLayout) findViewById(R.id.linet1);
    editLayout2 = (LinearLayout) findViewById(R.id.linet2);
    editLayout3 = (LinearLayout) findViewById(R.id.linet3);
    editLayout4 = (LinearLayout) findViewById(R.id.linet4);
    editLayout5 = (LinearLayout) findViewById(R.id.linet5);
    editLayout6 = (LinearLayout) findViewById(R.id.linet6);
    editLayout7 = (LinearLayout) findViewById(R.id.linet7);
    editLayout8 = (LinearLayout) findViewById(R.id.linet8);
    
    trashLayout1 = (LinearLayout) findViewById(R.id.lint1);
    trashLayout2 = (LinearLayout) findViewById(R.id.lint2);
    trashLayout3 = (LinearLayout) findViewById(R.id.lint3);
    trashLayout4 = (LinearLayout) findViewById(R.id.lint4);
    trashLayout5 = (LinearLayout) findViewById(R.id.lint5);
    trashLayout6 = (LinearLayout) findViewById(R.id.lint6);
    trashLayout7 = (LinearLayout) findViewById(R.id.lint7);
    trashLayout8 = (LinearLayout) findViewById(R.id.lint8);
    
    deviceLayout1 = (LinearLayout) findViewById(R.id.linier1);
    deviceLayout2 = (LinearLayout) findViewById(R.id.linier2);
    deviceLayout3 = (LinearLayout) findViewById(R.id.linier3);
    deviceLayout4 = (LinearLayout) findViewById(R.id.linier4);
    deviceLayout5 = (LinearLayout) findViewById(R.id.linier5);
    deviceLayout6 = (LinearLayout) findViewById(R.id.linier6);
    deviceLayout7 = (LinearLayout) findViewById(R.id.linier7);
    deviceLayout8 = (LinearLayout) findViewById(R.id.linier8);
    
    deviceButton1 = (Button) findViewById(R.id.btnselectdevice1);
    // The label is set only here and in onActivityResult. An empty N3_Name gives a blank button
    // that still answers taps.
    deviceButton1.setText(G.N3_Name);
    
    deviceButton2 = (Button) findViewById(R.id.btnselectdevice2);
    deviceButton2.setText(G.N6_Name);
    
    deviceButton3 = (Button) findViewById(R.id.btnselectdevice3);
    deviceButton3.setText(G.N9_Name);
    
    deviceButton4 = (Button) findViewById(R.id.btnselectdevice4);
    deviceButton4.setText(G.N12_Name);
    
    deviceButton5 = (Button) findViewById(R.id.btnselectdevice5);
    deviceButton5.setText(G.N15_Name);
    
    deviceButton6 = (Button) findViewById(R.id.btnselectdevice6);
    deviceButton6.setText(G.N18_Name);
    
    deviceButton7 = (Button) findViewById(R.id.btnselectdevice7);
    deviceButton7.setText(G.N21_Name);
    
    deviceButton8 = (Button) findViewById(R.id.btnselectdevice8);
    deviceButton8.setText(G.N24_Name);
    
    // First pass: a slot whose phone field is empty hides its edit row here and its trash row
    // below. The mode blocks that follow can undo these hides, because they test the name field,
    // not the phone. For example, with N4_Phon "" and N6_Name "Home" and flagedit false,
    // editLayout2 is set GONE here and then VISIBLE again.
    if(G.N1_Phon.equals(""))
      editLayout1.setVisibility(View.GONE);
      if(G.N4_Phon.equals(""))
      editLayout2.setVisibility(View.GONE);
      if(G.N7_Phon.equals(""))
      editLayout3.setVisibility(View.GONE);
      if(G.N10_Phon.equals(""))
      editLayout4.setVisibility(View.GONE);
      if(G.N13_Phon.equals(""))
      editLayout5.setVisibility(View.GONE);
      if(G.N16_Phon.equals(""))
      editLayout6.setVisibility(View.GONE);
      if(G.N19_Phon.equals(""))
      editLayout7.setVisibility(View.GONE);
      if(G.N22_Phon.equals(""))
      editLayout8.setVisibility(View.GONE);
      if(G.N1_Phon.equals(""))
      trashLayout1.setVisibility(View.GONE);
      if(G.N4_Phon.equals(""))
      trashLayout2.setVisibility(View.GONE);
      if(G.N7_Phon.equals(""))
      trashLayout3.setVisibility(View.GONE);
      if(G.N10_Phon.equals(""))
      trashLayout4.setVisibility(View.GONE);
      if(G.N13_Phon.equals(""))
      trashLayout5.setVisibility(View.GONE);
      if(G.N16_Phon.equals(""))
      trashLayout6.setVisibility(View.GONE);
      if(G.N19_Phon.equals(""))
      trashLayout7.setVisibility(View.GONE);
      if(G.N22_Phon.equals(""))
        trashLayout8.setVisibility(View.GONE);

      // With flagedit true, all eight edit rows are hidden, whatever the first pass did.
      if (G.flagedit)
      {
        editLayout1.setVisibility(View.GONE);
        editLayout2.setVisibility(View.GONE);
        editLayout3.setVisibility(View.GONE);
        editLayout4.setVisibility(View.GONE);
        editLayout5.setVisibility(View.GONE);
        editLayout6.setVisibility(View.GONE);
        editLayout7.setVisibility(View.GONE);
        editLayout8.setVisibility(View.GONE);
      }

      // With flagedit false, each edit row whose name field is non-empty is shown. Rows with an
      // empty name keep whatever the phone pass left them.
      if(!G.flagedit){
        if (!G.N3_Name.equals(""))
          editLayout1.setVisibility(View.VISIBLE);
        if (!G.N6_Name.equals(""))
          editLayout2.setVisibility(View.VISIBLE);
        if (!G.N9_Name.equals(""))
          editLayout3.setVisibility(View.VISIBLE);
        if (!G.N12_Name.equals(""))
          editLayout4.setVisibility(View.VISIBLE);
        if (!G.N15_Name.equals(""))
          editLayout5.setVisibility(View.VISIBLE);
        if (!G.N18_Name.equals(""))
          editLayout6.setVisibility(View.VISIBLE);
        if (!G.N21_Name.equals(""))
          editLayout7.setVisibility(View.VISIBLE);
        if (!G.N24_Name.equals(""))
          editLayout8.setVisibility(View.VISIBLE);
      }

      // Same rule for the trash rows, driven by flagtrash. The two flags are independent, so both
      // rows can be hidden (both true) or both can be shown (both false).
      if (G.flagtrash)
      {
        trashLayout1.setVisibility(View.GONE);
        trashLayout2.setVisibility(View.GONE);
        trashLayout3.setVisibility(View.GONE);
        trashLayout4.setVisibility(View.GONE);
        trashLayout5.setVisibility(View.GONE);
        trashLayout6.setVisibility(View.GONE);
        trashLayout7.setVisibility(View.GONE);
        trashLayout8.setVisibility(View.GONE);
      }

      if (!G.flagtrash){
        if (!G.N3_Name.equals(""))
          trashLayout1.setVisibility(View.VISIBLE);
        if (!G.N6_Name.equals(""))
          trashLayout2.setVisibility(View.VISIBLE);
        if (!G.N9_Name.equals(""))
          trashLayout3.setVisibility(View.VISIBLE);
        if (!G.N12_Name.equals(""))
          trashLayout4.setVisibility(View.VISIBLE);
        if (!G.N15_Name.equals(""))
          trashLayout5.setVisibility(View.VISIBLE);
        if (!G.N18_Name.equals(""))
          trashLayout6.setVisibility(View.VISIBLE);
        if (!G.N21_Name.equals(""))
          trashLayout7.setVisibility(View.VISIBLE);
        if (!G.N24_Name.equals(""))
          trashLayout8.setVisibility(View.VISIBLE);
      }

      // The option icon anchors a popup whose items pick the screen mode. Each mode change calls
      // recreate(), which runs onCreate again, so the visibility passes above re-run with the new
      // flag values.
      final ImageView imageView = (ImageView) findViewById(R.id.option);
      imageView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          // A fresh popup is built and inflated on every tap of the icon.
          PopupMenu popup = new PopupMenu(SelectDevice_Activity.this, imageView);
          //Inflating the Popup using xml file
          popup.getMenuInflater()
            .inflate(R.menu.menuselectdevice, popup.getMenu());

          //registering popup with OnMenuItemClickListener
          popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
          {
            public boolean onMenuItemClick(MenuItem item)
            {
              final int id = item.getItemId();

              // The home id just closes this screen and leaves both flags as they are.
              if (id == android.R.id.home)
              {
                finish();
              }
              // Edit mode: flagedit false shows the edit rows of named slots, and flagtrash true
              // hides every trash row.
              if (id == R.id.edite)
              {
                G.flagtrash = true;
                G.flagedit = false;
                SelectDevice_Activity.this.recreate();
              }
              // Delete mode, the inverse of edit mode: the trash rows of named slots are shown and
              // every edit row is hidden.
              if (id == R.id.delet)
              {
                G.flagedit = true;
                G.flagtrash = false;
                SelectDevice_Activity.this.recreate();
              }
              // Both flags true hides every edit and trash row in the recreated screen.
              // change_remz_activity is then started on top of it.
              if (id == R.id.ramz)
              {
                G.flagedit = true;
                G.flagtrash = true;
                SelectDevice_Activity.this.recreate();
                Intent intent = new Intent(SelectDevice_Activity.this, change_remz_activity.class);
                startActivity(intent);
              }
              // Opens about_Activity without touching the flags or recreating the screen.
              if (id == R.id.about)
              {
                Intent intent = new Intent(SelectDevice_Activity.this, about_Activity.class);
                startActivity(intent);

              }
              // Returning true marks the click as handled for every item, including ids that no
              // branch above matches.
              return true;
            }
          });
          popup.show();//showing popup menu
        }
      });
      // When all eight phone fields are empty there is no device to open. A long toast is shown,
      // the add screen is started without an "id" extra, and this screen finishes. onCreate still
      // runs to its end after finish(), so the listeners below are attached anyway.
      if (G.N1_Phon.equals("") && G.N4_Phon.equals("") && G.N7_Phon.equals("") &&
        G.N10_Phon.equals("") && G.N13_Phon.equals("") && G.N16_Phon.equals("") &&
        G.N19_Phon.equals("") && G.N22_Phon.equals(""))
      {
        Toast.makeText(this, "لطفا یک دستگاه اضافه کنید", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(this, Add_Device_Activity.class);
        startActivity(intent);
        finish();
      }
      
      
      // Slot 1 tap: goAdddevice returns true when N2_Pass is empty, having already started the add
      // screen for slot 1, and nothing more happens. Otherwise the slot's password, phone and name
      // are copied into N_Pass, N_Phon and namedastga before MainActivity starts, and this screen
      // finishes.
      deviceButton1.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          // The choice rests only on the password field. A slot with a phone number but an empty
          // password still goes to the add screen.
          boolean b = goAdddevice(1, G.N2_Pass);
          if (!b)
          {
            G.N_Pass = G.N2_Pass;
            G.N_Phon = G.N1_Phon;
            G.namedastga = G.N3_Name;
            Intent intent = new Intent(SelectDevice_Activity.this, MainActivity.class);
            startActivity(intent);
            finish();
          }
          
        }
      });
      // Slots 2 to 7 repeat slot 1 with every field index shifted by three per slot; slot 2 uses
      // N5_Pass, N4_Phon and N6_Name.
      deviceButton2.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          boolean b = goAdddevice(2, G.N5_Pass);
          if (!b)
          {
            G.N_Pass = G.N5_Pass;
            G.N_Phon = G.N4_Phon;
            G.namedastga = G.N6_Name;
            Intent intent = new Intent(SelectDevice_Activity.this, MainActivity.class);
            startActivity(intent);
            finish();
          }
          
        }
      });
      deviceButton3.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          boolean b = goAdddevice(3, G.N8_Pass);
          if (!b)
          {
            G.N_Pass = G.N8_Pass;
            G.N_Phon = G.N7_Phon;
            G.namedastga = G.N9_Name;
            Intent intent = new Intent(SelectDevice_Activity.this, MainActivity.class);
            startActivity(intent);
            finish();
          }
          
        }
      });
      deviceButton4.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          boolean b = goAdddevice(4, G.N11_Pass);
          if (!b)
          {
            G.N_Pass = G.N11_Pass;
            G.N_Phon = G.N10_Phon;
            G.namedastga = G.N12_Name;
            Intent intent = new Intent(SelectDevice_Activity.this, MainActivity.class);
            startActivity(intent);
            finish();
          }
          
        }
      });
      deviceButton5.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          boolean b = goAdddevice(5, G.N14_Pass);
          if (!b)
          {
            G.N_Pass = G.N14_Pass;
            G.N_Phon = G.N13_Phon;
            G.namedastga = G.N15_Name;
            Intent intent = new Intent(SelectDevice_Activity.this, MainActivity.class);
            startActivity(intent);
            finish();
          }
          
        }
      });
      deviceButton6.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          boolean b = goAdddevice(6, G.N17_Pass);
          if (!b)
          {
            G.N_Pass = G.N17_Pass;
            G.N_Phon = G.N16_Phon;
            G.namedastga = G.N18_Name;
            Intent intent = new Intent(SelectDevice_Activity.this, MainActivity.class);
            startActivity(intent);
            finish();
          }
          
        }
      });
      deviceButton7.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          boolean b = goAdddevice(7, G.N20_Pass);
          if (!b)
          {
            G.N_Pass = G.N20_Pass;
            G.N_Phon = G.N19_Phon;
            G.namedastga = G.N21_Name;
            Intent intent = new Intent(SelectDevice_Activity.this, MainActivity.class);
            startActivity(intent);
            finish();
          }
          
        }
      });
      // Slot 8, the last: N23_Pass, N22_Phon and N24_Name, passed as slot 8 to goAdddevice.
      deviceButton8.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          boolean b = goAdddevice(8, G.N23_Pass);
          if (!b)
          {
            G.N_Pass = G.N23_Pass;
            G.N_Phon = G.N22_Phon;
            G.namedastga = G.N24_Name;
            Intent intent = new Intent(SelectDevice_Activity.this, MainActivity.class);
            startActivity(intent);
            finish();
          }
          
        }
      });

      // Edit icons send the slot number as the string extra "valu", "1" to "8", not as an int.
      // Reading it with getIntExtra would yield the default instead. This screen does not finish,
      // so it stays underneath the edit screen.
      editIcon1.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          Intent intent = new Intent(SelectDevice_Activity.this, EditDevice_Activity.class);
          intent.putExtra("valu", "1");
          startActivity(intent);
        }
      });
      editIcon2.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          Intent intent = new Intent(SelectDevice_Activity.this, EditDevice_Activity.class);
          intent.putExtra("valu", "2");
          startActivity(intent);
        }
      });
      editIcon3.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          Intent intent = new Intent(SelectDevice_Activity.this, EditDevice_Activity.class);
          intent.putExtra("valu", "3");
          startActivity(intent);
        }
      });
      editIcon4.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          Intent intent = new Intent(SelectDevice_Activity.this, EditDevice_Activity.class);
          intent.putExtra("valu", "4");
          startActivity(intent);
        }
      });
      editIcon5.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          Intent intent = new Intent(SelectDevice_Activity.this, EditDevice_Activity.class);
          intent.putExtra("valu", "5");
          startActivity(intent);
        }
      });
      editIcon6.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          Intent intent = new Intent(SelectDevice_Activity.this, EditDevice_Activity.class);
          intent.putExtra("valu", "6");
          startActivity(intent);
        }
      });
      editIcon7.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          Intent intent = new Intent(SelectDevice_Activity.this, EditDevice_Activity.class);
          intent.putExtra("valu", "7");
          startActivity(intent);
        }
      });
      editIcon8.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          Intent intent = new Intent(SelectDevice_Activity.this, EditDevice_Activity.class);
          intent.putExtra("valu", "8");
          startActivity(intent);
        }
      });
      
      
      // Trash icons write the slot's name into deviceremovename before starting
      // RemoveDvice_Activity, so the value is already set when that screen starts. The slot also
      // goes in the string extra "valu".
      trashIcon1.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          G.deviceremovename = G.N3_Name;
          Intent intent = new Intent(SelectDevice_Activity.this, RemoveDvice_Activity.class);
          intent.putExtra("valu", "1");
          startActivity(intent);
        }
      });
      
      trashIcon2.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          G.deviceremovename = G.N6_Name;
          Intent intent = new Intent(SelectDevice_Activity.this, RemoveDvice_Activity.class);
          intent.putExtra("valu", "2");
          startActivity(intent);
        }
      });
      
      trashIcon3.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          G.deviceremovename = G.N9_Name;
          Intent intent = new Intent(SelectDevice_Activity.this, RemoveDvice_Activity.class);
          intent.putExtra("valu", "3");
          startActivity(intent);
        }
      });
      // Slot 4's trash icon: N12_Name and "valu" "4".
      trashIcon4.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          G.deviceremovename = G.N12_Name;
          Intent intent = new Intent(SelectDevice_Activity.this, RemoveDvice_Activity.class);
          intent.putExtra("valu", "4");
        startActivity(intent);
        }
      });
      trashIcon5.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          G.deviceremovename = G.N15_Name;
          Intent intent = new Intent(SelectDevice_Activity.this, RemoveDvice_Activity.class);
          intent.putExtra("valu", "5");
          startActivity(intent);
        }
      });
      
      trashIcon6.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          G.deviceremovename = G.N18_Name;
          Intent intent = new Intent(SelectDevice_Activity.this, RemoveDvice_Activity.class);
          intent.putExtra("valu", "6");
          startActivity(intent);
        }
      });
      
      trashIcon7.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          G.deviceremovename = G.N21_Name;
          Intent intent = new Intent(SelectDevice_Activity.this, RemoveDvice_Activity.class);
          intent.putExtra("valu", "7");
          startActivity(intent);
        }
      });
      
      // Slot 8's trash icon: N24_Name and "valu" "8".
      trashIcon8.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          G.deviceremovename = G.N24_Name;
          Intent intent = new Intent(SelectDevice_Activity.this, RemoveDvice_Activity.class);
          intent.putExtra("valu", "8");
          startActivity(intent);
        }
      });
  }
  
  
  /**
   * Returns true only when pass is empty, after starting Add_Device_Activity with the slot number
   * as the int extra "id". That extra is an int, unlike the string "valu" the icons send. For
   * example, goAdddevice(3, "") starts the add screen with id 3 and returns true; any non-empty
   * pass returns false and starts nothing. pass must not be null, since equals is called on it.
   */
  public boolean goAdddevice(int i, String pass)
  {
    boolean done = false;
    if (pass.equals(""))
    {
      Intent intent = new Intent(SelectDevice_Activity.this, Add_Device_Activity.class);
      intent.putExtra("id", i);
      startActivity(intent);
      done = true;
    }
   return done;
  }
  
  /**
   * When resultCode is 1, the button for the slot in the int extra "id" is relabelled from its
   * name field; the extra defaults to 1 when absent. For example, id 5 sets deviceButton5 to
   * N15_Name. An id outside 1 to 8 matches no case and changes nothing, and any other result code
   * leaves every label as it was.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // The extra is read before the result code is checked, so data is used even when the result is
    // ignored.
    int id  = data.getIntExtra("id",1);
    if (resultCode == 1)
    {
      switch (id)
      {
        case 1:
          deviceButton1.setText(G.N3_Name);
          break;
        case 2:
          deviceButton2.setText(G.N6_Name);
          break;
        case 3:
          deviceButton3.setText(G.N9_Name);
          break;
        case 4:
          deviceButton4.setText(G.N12_Name);
          break;
        case 5:
          deviceButton5.setText(G.N15_Name);
          break;
        case 6:
          deviceButton6.setText(G.N18_Name);
          break;
        case 7:
          deviceButton7.setText(G.N21_Name);
          break;
        case 8:
          deviceButton8.setText(G.N24_Name);
          break;
      }
    }
    
  }
  
  /**
   * Both flags are set to true before finishing, so the next time this screen is created neither
   * edit nor trash rows are shown until a popup item changes them. finish() does the leaving
   * instead of the super call.
   */
  public void onBackPressed()
  {
    G.flagtrash = true;
    G.flagedit = true;
    finish();
  }
}
