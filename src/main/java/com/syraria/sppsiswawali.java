/*
 * Shows a guardian a student's school-fee details. On start and on each refresh it checks for an
 * active network, reads the guardian's saved username and password from the loginwali.conf
 * preferences, and posts them with mobile=android to seven server scripts, one per field. Each
 * request's callback logs the reply and writes it as the text of one TextView, making that view
 * visible. The refresh button is disabled while a load is started and is enabled again either when
 * the keterangan reply arrives or at once when no network is found. Leaving the screen, by its
 * back button or the system back key, opens walihome1 and finishes this activity.
 */
package com.syraria;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

public class sppsiswawali extends AppCompatActivity {

    /**
     * Opened from loginwali.conf only inside the online branches, so until a load is attempted
     * with a network both this and editor stay null.
     */
    SharedPreferences prefwali;
    SharedPreferences.Editor editor;

    Button kembali, refresh;
    /**
     * Each view is looked up again inside the callback that fills it, so these fields are only set
     * once the matching reply has arrived.
     */
    TextView nameText, classText, addressText, monthText, yearText, billText, noteText;
    ProgressBar progressBar;

    /**
     * Log tag under which every server reply from the seven callbacks is written.
     */
    final String LOG ="spp";
    final String TAG = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sppsiswawali);
        refresh = (Button)findViewById(R.id.refresh);
        // Refresh stays disabled until the keterangan reply arrives or the network check fails, so
        // the button cannot start a second set of requests while this one is being set up.
        refresh.setEnabled(false);

        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, which is why the
        // null test comes before isConnected.
        final NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if(netInfo != null && netInfo.isConnected()){
            prefwali = getSharedPreferences("loginwali.conf", MODE_PRIVATE);
            editor = prefwali.edit();
            String txtUsername = prefwali.getString("txtwaliUsername", "");
            String txtPassword = prefwali.getString("txtwaliPassword", "");

            // The same map is handed to all seven tasks; the scripts differ only by URL, so each
            // receives identical credentials and the mobile=android flag.
            HashMap<String, String> postData = new HashMap<String, String>();
            postData.put("mobile", "android");
            postData.put("txtwaliUsername", txtUsername);
            postData.put("txtwaliPassword", txtPassword);

            // PostResponseAsyncTask posts postData to the URL given to execute and hands the
            // response body to processFinish as s.
            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    nameText = (TextView)findViewById(R.id.tnama);
                    nameText.setVisibility(View.VISIBLE);
                    nameText.setText(s);

                    progressBar = (ProgressBar)findViewById(R.id.pg1);
                    // The progress bar stays shown only if the name reply is exactly the text
                    // Nama; any other reply, including an empty one, hides it.
                    if(nameText.getText().equals("Nama")){
                        progressBar.setVisibility(View.VISIBLE);
                    }else{
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
            });
            // The seven execute calls are issued back to back without waiting on each other; each
            // callback touches only its own views, so none depends on which reply comes first.
            taskRead1.execute("https://school.example/androidlogin/wali/spp/nama.php");

            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    classText = (TextView)findViewById(R.id.tkelas);
                    classText.setVisibility(View.VISIBLE);
                    classText.setText(s);
                }
            });
            taskRead2.execute("https://school.example/androidlogin/wali/spp/kelas.php");

            PostResponseAsyncTask taskRead3 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    addressText = (TextView)findViewById(R.id.talamat);
                    addressText.setVisibility(View.VISIBLE);
                    addressText.setText(s);
                }
            });
            taskRead3.execute("https://school.example/androidlogin/wali/spp/alamat.php");

            PostResponseAsyncTask taskRead4 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    monthText = (TextView)findViewById(R.id.tbulan);
                    monthText.setVisibility(View.VISIBLE);
                    monthText.setText(s);
                }
            });
            taskRead4.execute("https://school.example/androidlogin/wali/spp/bulan.php");

            PostResponseAsyncTask taskRead5 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    yearText = (TextView)findViewById(R.id.ttahun);
                    yearText.setVisibility(View.VISIBLE);
                    yearText.setText(s);
                }
            });
            taskRead5.execute("https://school.example/androidlogin/wali/spp/tahun.php");

            PostResponseAsyncTask taskRead6 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    billText = (TextView)findViewById(R.id.ttagihan);
                    billText.setVisibility(View.VISIBLE);
                    billText.setText(s);
                }
            });
            taskRead6.execute("https://school.example/androidlogin/wali/spp/tagihan.php");

            PostResponseAsyncTask taskRead7 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    noteText = (TextView)findViewById(R.id.tketerangan);
                    noteText.setVisibility(View.VISIBLE);
                    noteText.setText(s);

                    // Only this reply re-enables refresh; the other six callbacks leave the button
                    // as it is.
                    refresh = (Button)findViewById(R.id.refresh);
                    refresh.setEnabled(true);
                }
            });
            taskRead7.execute("https://school.example/androidlogin/wali/spp/keterangan.php");

        }else{
            // Offline: the warning dialog is shown and no request is sent, so the fields keep
            // whatever text they already had.
            new AlertDialog.Builder(this)
                    .setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK", null)
                    .create()
                    .show();
            // Enabling refresh here lets the user retry once the connection is back, and hiding
            // the progress bar stops it signalling a load that never started.
            refresh = (Button) findViewById(R.id.refresh);
            refresh.setEnabled(true);
            progressBar = (ProgressBar)findViewById(R.id.pg1);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Repeats the onCreate load: disables the button, rechecks the network at click time and, if
     * online, rereads the stored credentials so any change since onCreate is used before posting
     * to the same seven scripts.
     */
    public void krefresh(View v){
        refresh = (Button)findViewById(R.id.refresh);
        refresh.setEnabled(false);

        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(CONNECTIVITY_SERVICE);

        final NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if(netInfo != null && netInfo.isConnected()){
            // onCreate only loads the preferences when it was online
            prefwali = getSharedPreferences("loginwali.conf", MODE_PRIVATE);
            editor = prefwali.edit();
            String txtUsername = prefwali.getString("txtwaliUsername", "");
            String txtPassword = prefwali.getString("txtwaliPassword", "");

            HashMap<String, String> postData = new HashMap<String, String>();
            postData.put("mobile", "android");
            postData.put("txtwaliUsername", txtUsername);
            postData.put("txtwaliPassword", txtPassword);

            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    nameText = (TextView)findViewById(R.id.tnama);
                    nameText.setVisibility(View.VISIBLE);
                    nameText.setText(s);

                    // Same Nama test as on start, so a refresh that returns a real reply hides the
                    // bar again.
                    progressBar = (ProgressBar)findViewById(R.id.pg1);
                    if(nameText.getText().equals("Nama")){
                        progressBar.setVisibility(View.VISIBLE);
                    }else{
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
            });
            taskRead1.execute("https://school.example/androidlogin/wali/spp/nama.php");

            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    classText = (TextView)findViewById(R.id.tkelas);
                    classText.setVisibility(View.VISIBLE);
                    classText.setText(s);
                }
            });
            taskRead2.execute("https://school.example/androidlogin/wali/spp/kelas.php");

            PostResponseAsyncTask taskRead3 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    addressText = (TextView)findViewById(R.id.talamat);
                    addressText.setVisibility(View.VISIBLE);
                    addressText.setText(s);
                }
            });
            taskRead3.execute("https://school.example/androidlogin/wali/spp/alamat.php");

            PostResponseAsyncTask taskRead4 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    monthText = (TextView)findViewById(R.id.tbulan);
                    monthText.setVisibility(View.VISIBLE);
                    monthText.setText(s);
                }
            });
            taskRead4.execute("https://school.example/androidlogin/wali/spp/bulan.php");

            PostResponseAsyncTask taskRead5 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    yearText = (TextView)findViewById(R.id.ttahun);
                    yearText.setVisibility(View.VISIBLE);
                    yearText.setText(s);
                }
            });
            taskRead5.execute("https://school.example/androidlogin/wali/spp/tahun.php");

            PostResponseAsyncTask taskRead6 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    billText = (TextView)findViewById(R.id.ttagihan);
                    billText.setVisibility(View.VISIBLE);
                    billText.setText(s);
                }
            });
            taskRead6.execute("https://school.example/androidlogin/wali/spp/tagihan.php");

            PostResponseAsyncTask taskRead7 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    noteText = (TextView)findViewById(R.id.tketerangan);
                    noteText.setVisibility(View.VISIBLE);
                    noteText.setText(s);

                    // Re-enables refresh, closing the disabled window opened at the start of this
                    // method.
                    refresh = (Button)findViewById(R.id.refresh);
                    refresh.setEnabled(true);
                }
            });
            taskRead7.execute("https://school.example/androidlogin/wali/spp/keterangan.php");

        }else{
            // Without a network the button is enabled again at once, so the same click can be
            // retried.
            new AlertDialog.Builder(this)
                    .setMessage("Cek Konksi Internet anda! AplikasiMembutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK", null)
                    .create()
                    .show();
            refresh = (Button) findViewById(R.id.refresh);
            refresh.setEnabled(true);
            progressBar = (ProgressBar)findViewById(R.id.pg1);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Disables the button with id btnkirim, not refresh, so it cannot be tapped twice while
     * walihome1 starts; finish removes this screen from the back stack.
     */
    public void kkembali(View v){
        kembali = (Button) findViewById(R.id.btnkirim);
        kembali.setEnabled(false);
        Intent i = new Intent(this, walihome1.class);
        startActivity(i);
        finish();
    }

    /**
     * Replaces the default back behaviour: instead of only closing, it opens walihome1 explicitly
     * and finishes, the same path as kkembali.
     */
    @Override
    public void onBackPressed(){
        Intent i = new Intent(this, walihome1.class);
        startActivity(i);
        finish();

    }
}
