/*
 * Shows data for the user stored under "txtwaliUsername" in the "loginwali.conf" preferences, read
 * from five server scripts, and sends that user to MainActivity2 when no username is stored. When
 * a network is connected, onCreate posts the stored username and password to each script with its
 * own PostResponseAsyncTask. Each callback writes the response text into one TextView. The notes
 * callback re-enables the refresh button, which krefresh then uses to run the same five requests
 * again. Without a connection, both paths show a dialog instead. The floating button opens
 * pesanbpbkwali, and back returns to walihome1.
 */
package com.syraria;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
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

public class bpbkwali extends AppCompatActivity {
    /**
     * Reloaded from "loginwali.conf" before each fetch, so credentials saved elsewhere in the app
     * are picked up on every request round.
     */
    SharedPreferences prefwali;
    TextView T1;
    TextView T2;
    TextView T3;
    TextView T4;
    TextView T5;
    TextView T6;
    TextView T7;
    ProgressBar pg;
    SharedPreferences.Editor editor;
    Button kembali;
    FloatingActionButton pesankebpbkwali;
    Button refresh;
    final String LOG = "bpbkwali";
    final String TAG = getClass().getName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bpbkwali);

        refresh = (Button)findViewById(R.id.refresh);
        // Refresh starts disabled and is enabled again only by the notes callback or by the
        // offline branch, so it cannot be pressed while the first round of requests is still
        // pending.
        refresh.setEnabled(false);

        prefwali = getSharedPreferences("loginwali.conf", MODE_PRIVATE);
        String checkUsername = prefwali.getString("txtwaliUsername", "");
        // getString returns the "" default when the key is absent, so an empty username means
        // nobody is logged in. The return stops onCreate before any request is sent with blank
        // credentials, and finish() keeps this screen out of the back stack.
        if (checkUsername.equals("")) {
            Intent i = new Intent(this, MainActivity2.class);
            startActivity(i);
            finish();
            return;
        }

        // getActiveNetworkInfo() yields null when there is no active network, so both the null
        // check and isConnected() must pass before any request is made.
        ConnectivityManager cm = (ConnectivityManager)getApplication().getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if(netInfo!=null && netInfo.isConnected()) {
            prefwali = getSharedPreferences("loginwali.conf", MODE_PRIVATE);
            editor = prefwali.edit();
            // get user data from shared preferences
            String txtwaliUsername = prefwali.getString("txtwaliUsername", "");
            String txtwaliPassword = prefwali.getString("txtwaliPassword", "");
            // add name and value
            HashMap<String, String> postData = new HashMap<String, String>();
            postData.put("mobile", "android");
            postData.put("txtwaliUsername", txtwaliUsername);
            postData.put("txtwaliPassword", txtwaliPassword);
            // The five tasks run independently, so their callbacks can arrive in any order. Each
            // callback only touches its own view, apart from the progress bar handled here.
            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    T1 = (TextView) findViewById(R.id.tnama);

                    T1.setVisibility(View.VISIBLE);
                    T1.setText(s);

                    pg = (ProgressBar) findViewById(R.id.pg1);
                    // The progress bar stays visible only when the response text equals "Nama".
                    // Any other response, such as a real name, hides it.
                    if (T1.getText().equals("Nama")){
                        pg.setVisibility(View.VISIBLE);
                    }else{
                        pg.setVisibility(View.INVISIBLE);
                    }

                }
            });
            taskRead1.execute("https://school.example/androidlogin/wali/bpbk/nama.php");

            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    T2 = (TextView) findViewById(R.id.tkelas);
                    T2.setVisibility(View.VISIBLE);
                    T2.setText(s);
                }
            });
            taskRead2.execute("https://school.example/androidlogin/wali/bpbk/kelas.php");

            PostResponseAsyncTask taskRead3 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    T3 = (TextView) findViewById(R.id.ttahun);
                    T3.setVisibility(View.VISIBLE);
                    T3.setText(s);
                }
            });
            taskRead3.execute("https://school.example/androidlogin/wali/bpbk/tahun.php");

            PostResponseAsyncTask taskRead4 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    T4 = (TextView) findViewById(R.id.tbulan);
                    T4.setVisibility(View.VISIBLE);
                    T4.setText(s);
                }
            });
            taskRead4.execute("https://school.example/androidlogin/wali/bpbk/bulan.php");

            // Only this notes request re-enables refresh, so the button comes back once the notes
            // arrive, whether or not the other four responses have come in yet.
            PostResponseAsyncTask taskRead6 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    T6 = (TextView) findViewById(R.id.tcatatanbpbkwali);
                    T6.setVisibility(View.VISIBLE);
                    T6.setText(s);

                    refresh = (Button)findViewById(R.id.refresh);
                    refresh.setEnabled(true);

                }
            });
            taskRead6.execute("https://school.example/androidlogin/wali/bpbk/catatanbpbkwali.php");

        }else{
            // The dialog's only button is a negative "OK" with a null listener, which just
            // dismisses it. Refresh is enabled so the user can retry after reconnecting, and the
            // progress bar is hidden because no request is running.
            new AlertDialog.Builder(this).setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!").setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!").setNegativeButton("OK", null).create().show();

            refresh = (Button)findViewById(R.id.refresh);
            refresh.setEnabled(true);

            pg = (ProgressBar) findViewById(R.id.pg1);
            pg.setVisibility(View.INVISIBLE);

        }
    }


    /**
     * Takes a View so it can serve as a click handler. It repeats onCreate's connectivity check
     * and five requests, but without the empty-username redirect, and each callback overwrites the
     * text from the previous round.
     */
    public void krefresh(View view){
        ConnectivityManager cm = (ConnectivityManager)getApplication().getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if(netInfo!=null && netInfo.isConnected()) {
            prefwali = getSharedPreferences("loginwali.conf", MODE_PRIVATE);
            editor = prefwali.edit();
            // get user data from shared preferences
            String txtwaliUsername = prefwali.getString("txtwaliUsername", "");
            String txtwaliPassword = prefwali.getString("txtwaliPassword", "");
            // add name and value
            HashMap<String, String> postData = new HashMap<String, String>();
            postData.put("mobile", "android");
            postData.put("txtwaliUsername", txtwaliUsername);
            postData.put("txtwaliPassword", txtwaliPassword);
            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    T1 = (TextView) findViewById(R.id.tnama);

                    T1.setVisibility(View.VISIBLE);
                    T1.setText(s);

                    pg = (ProgressBar) findViewById(R.id.pg1);
                    // Same rule as in onCreate: the bar stays visible only when the name response
                    // is exactly "Nama".
                    if (T1.getText().equals("Nama")){
                        pg.setVisibility(View.VISIBLE);
                    }else{
                        pg.setVisibility(View.INVISIBLE);
                    }

                }
            });
            taskRead1.execute("https://school.example/androidlogin/wali/bpbk/nama.php");

            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    T2 = (TextView) findViewById(R.id.tkelas);
                    T2.setVisibility(View.VISIBLE);
                    T2.setText(s);
                }
            });
            taskRead2.execute("https://school.example/androidlogin/wali/bpbk/kelas.php");

            PostResponseAsyncTask taskRead3 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    T3 = (TextView) findViewById(R.id.ttahun);
                    T3.setVisibility(View.VISIBLE);
                    T3.setText(s);
                }
            });
            taskRead3.execute("https://school.example/androidlogin/wali/bpbk/tahun.php");

            PostResponseAsyncTask taskRead4 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    T4 = (TextView) findViewById(R.id.tbulan);
                    T4.setVisibility(View.VISIBLE);
                    T4.setText(s);
                }
            });
            taskRead4.execute("https://school.example/androidlogin/wali/bpbk/bulan.php");

            PostResponseAsyncTask taskRead6 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    T6 = (TextView) findViewById(R.id.tcatatanbpbkwali);
                    T6.setVisibility(View.VISIBLE);
                    T6.setText(s);

                    refresh = (Button)findViewById(R.id.refresh);
                    // Re-enabled here as in onCreate, once the notes response arrives.
                    refresh.setEnabled(true);

                }
            });
            taskRead6.execute("https://school.example/androidlogin/wali/bpbk/catatanbpbkwali.php");

        }else{
            // Same offline handling as onCreate: a dismiss-only dialog, refresh enabled for a
            // retry, and the progress bar hidden.
            new AlertDialog.Builder(this).setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!").setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!").setNegativeButton("OK", null).create().show();

            refresh = (Button)findViewById(R.id.refresh);
            refresh.setEnabled(true);

            pg = (ProgressBar) findViewById(R.id.pg1);
            pg.setVisibility(View.INVISIBLE);

        }
    }


    /**
     * The button is disabled first so a second tap cannot start another pesanbpbkwali. finish()
     * then removes this screen, so getting back to it means a new launch.
     */
    public void kpesankebpbkwali(View view){
        pesankebpbkwali = (FloatingActionButton)findViewById(R.id.bpesankebpbkwali);
        pesankebpbkwali.setEnabled(false);

        Intent i = new Intent(this, pesanbpbkwali.class);
        startActivity(i);
        finish();
    }


    /**
     * Back opens walihome1 explicitly and finishes this activity, instead of returning to whatever
     * screen lies below it in the stack.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, walihome1.class);
        startActivity(i);
        finish();
    }

}
