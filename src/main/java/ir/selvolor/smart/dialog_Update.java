/*
 * Downloads a newer APK through the system DownloadManager and hands it to the package installer.
 * onCreate empties the Smart folder on external storage and finishes the login screens. The OK
 * button runs the permission check on Android M and later, then calls downloadApk, which enqueues
 * the request and starts a timer that polls its status once a second. The poll posts progress to
 * the UI. On success it launches the installer and closes; on failure it restores the OK button so
 * the user can retry. Cancel removes an enqueued download and stops polling.
 */
package ir.selvolor.smart;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class dialog_Update extends Activity {

    Button btnok;
    Button btncancele;
    ProgressBar progressBar;
    TextView message;
    Timer timer;
    /**
     * Id returned by enqueue. The polling task and the cancel button both use it to address the
     * same download.
     */
    long id;
    DownloadManager downloadManager;
    /**
     * Set to true once a download is enqueued, so cancel only calls remove with an id that was
     * actually issued.
     */
    boolean flag = false;
    String destination;
    /**
     * Request code for the storage permission request, matched in onRequestPermissionsResult.
     */
    public final int MY_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        setContentView(R.layout.activity_dialog__update);
        timer = new Timer();
        btncancele = (Button) findViewById(R.id.btncancel);
        btnok = (Button) findViewById(R.id.btnok);
        message = (TextView) findViewById(R.id.message);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        progressBar.getProgressDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN);
        progressBar.setMax(100);

        destination = Environment.getExternalStorageDirectory().getPath() + "/Smart";
        File file = new File(destination);
        // Only the files directly inside the folder are deleted, so an older file with the same
        // name does not remain at the path the installer is later given. mkdirs then makes sure
        // the folder exists whether or not it was there.
        if (file.exists() && file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                new File(file, children[i]).delete();
            }
        }
        file.mkdirs();


        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    chackMyPermistion();
                } else {
                    downloadApk();
                }

            }
        });


        btncancele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag) {
                    downloadManager.remove(id);
                    flag = false;
                }
                timer.cancel();
                finish();
            }
        });

        // Any login screen still open is finished, so it is gone from the back stack when this
        // screen closes.
        removeActivity(Login.login);
        removeActivity(NewLogin.newLogin);
    }

    public void downloadApk() {
        progressBar.setVisibility(View.VISIBLE);
        btnok.setVisibility(View.INVISIBLE);
        message.setText("درحال دانلود نسخه جدید\n" +
                "لطفا منتظر بمانید...");

        String url = getString(R.string.update_app_url);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle("درحال دانلود").setDescription("لطفا منتظر بمانید...");
        // The name keeps its leading slash: a URL ending in /app.apk gives "/app.apk". The same
        // value builds both the download destination and the installer path.
        final String filename = url.substring(url.lastIndexOf("/"));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setDestinationInExternalPublicDir("/Smart", filename);
        id = downloadManager.enqueue(request);
        flag = true;

        //////Timer
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the timer's background thread every 1000 ms, starting at once,
                // so the view changes are posted with runOnUiThread.
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(id);
                Cursor cursor = downloadManager.query(query);
                if (cursor.moveToFirst()) {
                    final long downbyte = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    final long totalbyte = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    final int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    // The total size is -1 while unknown, so the percent stays 0 until the size is
                    // reported. For example, 512 of 2048 bytes gives 25.
                    final int percent = totalbyte > 0 ? (int) (downbyte * 100 / totalbyte) : 0;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(percent);
                            // Pending, running and paused states match no case in the switch and
                            // only move the progress bar.
                            switch (status) {
                                case DownloadManager.STATUS_SUCCESSFUL:

                                    Toast.makeText(dialog_Update.this, "با موفقیت دانلود شد", Toast.LENGTH_SHORT).show();
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        Uri apkuri = FileProvider.getUriForFile(dialog_Update.this, "ir.selvolor.smart.provider", new File(Environment.getExternalStorageDirectory(), "Smart/" + filename));
                                        intent.setDataAndType(apkuri, "application/vnd.android.package-archive");
                                        startActivity(intent);
                                        dialog_Update.this.finish();


                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/Smart/" + filename)), "application/vnd.android.package-archive");
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        dialog_Update.this.finish();

                                    }

                                    // Stops the once-a-second polling now that the download has
                                    // finished.
                                    timer.purge();
                                    timer.cancel();
                                    break;

                                case DownloadManager.STATUS_FAILED:

                                    Toast.makeText(dialog_Update.this, "دانلود ناموفق بود مجدد تلاش کنید", Toast.LENGTH_SHORT).show();
                                    message.setText("دانلود ناموفق بود مجدد تلاش کنید");
                                    btnok.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.INVISIBLE);
                                    timer.purge();
                                    timer.cancel();
                                    // A cancelled Timer cannot schedule again, so a fresh one is
                                    // made for the retry through downloadApk.
                                    timer = new Timer();
                                    break;

                            }
                        }
                    });
                }
                // The cursor is closed on every poll, whether or not a row matched the id.
                cursor.close();
            }
        }, 0, 1000);
    }

    /**
     * Asks for all four permissions when either storage permission is missing, and downloads right
     * away when both are granted. The order of the request array must match the indexes read in
     * onRequestPermissionsResult.
     */
    private void chackMyPermistion() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                    },
                    MY_REQUEST_CODE);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                    },
                    MY_REQUEST_CODE);
        } else {
            downloadApk();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_REQUEST_CODE:
                // Indexes 2 and 3 are WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE in the
                // requested array, so only those two must be granted and the location results are
                // not checked. A cancelled request yields an empty array and lands in the else
                // branch.
                if (grantResults.length > 3 && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                    downloadApk();
                } else {
                    Toast.makeText(getApplicationContext(), "برنامه برای اجرا شدن به تمام دسترسی ها نیاز دارد", Toast.LENGTH_LONG).show();
                }
                break;

        }
    }

    /**
     * Finishes the given activity if one is referenced; a null reference is skipped.
     */
    public void removeActivity(Activity activity){
        if (activity!=null)
            activity.finish();
    }

}
