/*
 * Shows a student's savings name and balance for a guardian login, fetching both from
 * guardian-side endpoints with credentials from the "loginwali.conf" preferences. Unlike the
 * student savings screen, onCreate does no login check and never disables refresh; it only tests
 * connectivity before posting. krefresh sends the same two requests again. Both the back button
 * and the system back key lead to walihome1.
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

public class tabungansiswawali extends AppCompatActivity {
    TextView nameText, balanceText, addressText, monthText, yearText, billText, noteText;
    SharedPreferences.Editor editor;
    /**
     * This tag is the same one the student savings screen uses, so both screens' responses appear
     * under a single logcat tag.
     */
    final String LOG = "tabungansiswa";
    Button refresh, kembali;
    ProgressBar progressBar;
    final String TAG = this.getClass().getName();
    SharedPreferences prefwali; // akses sharedpreferences
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabungansiswawali);

        // Only the lookup happens here, so the button keeps the enabled state its layout gives it.
        refresh = (Button)findViewById(R.id.refresh);

        ConnectivityManager cm =
                (ConnectivityManager)getApplication().getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so both checks must pass
        // before any request goes out.
        if (netInfo != null && netInfo.isConnected())
        {

            prefwali = getSharedPreferences("loginwali.conf", MODE_PRIVATE);
            editor = prefwali.edit();
            // Guardian credentials are read from their own keys and posted under those same key
            // names. With no saved guardian login, both default to empty strings and are still
            // sent, since this screen has no redirect.
            final String txtUsername = prefwali.getString("txtwaliUsername","");
            final String txtPassword = prefwali.getString("txtwaliPassword","");

            HashMap<String, String> postData = new HashMap<>();
            postData.put("mobile", "android");
            postData.put("txtwaliUsername",txtUsername);
            postData.put("txtwaliPassword",txtPassword);

            // The name and balance requests run independently and may finish in either order. Only
            // this name callback touches the progress bar.
            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(tabungansiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {

                    Log.d(LOG, s);

                    nameText = (TextView)findViewById(R.id.tnama);
                    nameText.setVisibility(View.VISIBLE);
                    nameText.setText(s);

                    progressBar = (ProgressBar)findViewById(R.id.pg1);
                    // The progress bar stays visible only while the shown text equals "Nama"; any
                    // other reply hides it.
                    if (nameText.getText().equals("Nama")){
                        progressBar.setVisibility(View.VISIBLE);
                    }else {
                        progressBar.setVisibility(View.INVISIBLE);
                    }

                }
            });
            taskRead1.execute("https://school.example/androidlogin/wali/tabungan/nama.php");


            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(tabungansiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {

                    Log.d(LOG, s);


                    // No button state changes here, because refresh is never disabled in this
                    // class.
                    balanceText = (TextView)findViewById(R.id.tsaldotabungan);
                    balanceText.setVisibility(View.VISIBLE);
                    balanceText.setText(s);

                }
            });
            taskRead2.execute("https://school.example/androidlogin/wali/tabungan/saldotabungan.php");


        }else {
            // The OK button only dismisses the dialog. Refresh is enabled and the progress bar
            // hidden so the screen is left idle for a retry.
            new AlertDialog.Builder(this)
                    .setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK", null)
                    .create()
                    .show();
            refresh = (Button)findViewById(R.id.refresh); refresh.setEnabled(true);
            progressBar = (ProgressBar)findViewById(R.id.pg1);
            progressBar.setVisibility(View.INVISIBLE);


        }

    }


    /**
     * Sends the same two guardian requests as onCreate. It neither disables refresh nor shows the
     * progress bar first, so each tap starts a new pair of requests.
     */
    public void krefresh(View view) {

        refresh = (Button)findViewById(R.id.refresh);

        ConnectivityManager cm =
                (ConnectivityManager)getApplication().getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected())
        {


            // Credentials are re-read on every refresh, so a guardian login saved after this
            // screen opened is picked up here.
            prefwali = getSharedPreferences("loginwali.conf", MODE_PRIVATE);
            editor = prefwali.edit();
            final String txtUsername = prefwali.getString("txtwaliUsername","");
            final String txtPassword = prefwali.getString("txtwaliPassword","");

            HashMap<String, String> postData = new HashMap<>();
            postData.put("mobile", "android");
            postData.put("txtwaliUsername",txtUsername);
            postData.put("txtwaliPassword",txtPassword);

            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(tabungansiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {

                    Log.d(LOG, s);

                    nameText = (TextView)findViewById(R.id.tnama);
                    nameText.setVisibility(View.VISIBLE);
                    nameText.setText(s);

                    progressBar = (ProgressBar)findViewById(R.id.pg1);
                    if (nameText.getText().equals("Nama")){
                        progressBar.setVisibility(View.VISIBLE);
                    }else {
                        progressBar.setVisibility(View.INVISIBLE);
                    }

                }
            });
            taskRead1.execute("https://school.example/androidlogin/wali/tabungan/nama.php");


            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(tabungansiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {

                    Log.d(LOG, s);


                    balanceText = (TextView)findViewById(R.id.tsaldotabungan);
                    balanceText.setVisibility(View.VISIBLE);
                    balanceText.setText(s);

                }
            });
            taskRead2.execute("https://school.example/androidlogin/wali/tabungan/saldotabungan.php");


        }else {
            new AlertDialog.Builder(this)
                    .setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK", null)
                    .create()
                    .show();
            refresh = (Button)findViewById(R.id.refresh); refresh.setEnabled(true);
            progressBar = (ProgressBar)findViewById(R.id.pg1);
            progressBar.setVisibility(View.INVISIBLE);

        }
    }

    public void kkembali(View view) {
        // Disabling the button first keeps a quick second tap from opening walihome1 twice before
        // finish takes effect.
        kembali = (Button) findViewById(R.id.btnkirim);
        kembali.setEnabled(false);
        Intent i = new Intent(tabungansiswawali.this, walihome1.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onBackPressed() {

        // Back always opens walihome1 and closes this screen instead of returning to whatever
        // screen launched it.
        Intent i = new Intent(tabungansiswawali.this, walihome1.class);
        startActivity(i);
        finish();

    }

}
