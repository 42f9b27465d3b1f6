package ir.selvolor.smart;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Dialog-styled screen opened after every command. Each command is sent with sentPI and
 * deliveredPI, and while this screen is open it shows the results they bring back.
 */
public class SendSmsDialogActivity extends Activity {
    static final String SENT = "ir.selvolor.smart.SMS_SENT";
    static final String DELIVERED = "ir.selvolor.smart.SMS_DELIVERED";
    // Made when the class is first used, that is at the first command, so every command reports.
    public static PendingIntent sentPI = PendingIntent.getBroadcast(G.context, 0, new Intent(SENT), 0);
    public static PendingIntent deliveredPI = PendingIntent.getBroadcast(G.context, 0, new Intent(DELIVERED), 0);
    TextView status;

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean ok = getResultCode() == Activity.RESULT_OK;
            if (intent.getAction().equals(SENT)) {
                status.setText(ok ? "دستور ارسال شد" : "ارسال دستور ناموفق بود");
            } else {
                status.setText(ok ? "دستور به دستگاه رسید" : "دستور به دستگاه نرسید");
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sendsms_dialog);
        status = (TextView) findViewById(R.id.txtsendstatus);
        status.setText("در حال ارسال دستور...");
        IntentFilter filter = new IntentFilter(SENT);
        filter.addAction(DELIVERED);
        registerReceiver(receiver, filter);

        Button button = (Button) findViewById(R.id.btnclose);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
