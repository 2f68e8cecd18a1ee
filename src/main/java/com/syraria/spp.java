/*
 * Shows a logged-in user's record as seven text fields, each fetched from its own server endpoint.
 * The username and password come from the "login.conf" preferences. onCreate sends the user to
 * MainActivity2 when no username is stored; otherwise, if a network is connected, it posts the
 * same credential map to seven endpoints. Each response fills one TextView, and the seventh
 * callback re-enables the refresh button. krefresh repeats the fetch on demand, while kkembali and
 * the back key both open homesiswa2 and close this screen.
 */
package com.syraria;

import android.content.Context;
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

public class spp extends AppCompatActivity {
    /**
     * Log tag under which every raw server response is written by the callbacks.
     */
    final  String LOG = "spp";
    final  String TAG = getClass().getName();
    /**
     * Reopened from "login.conf" on each fetch, so credentials saved elsewhere between refreshes
     * are picked up.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * The view fields are looked up inside the callbacks that fill them, not in onCreate.
     */
    TextView nameText;
    TextView classText;
    TextView addressText;
    TextView monthText;
    TextView yearText;
    TextView billText;
    TextView noteText;
    ProgressBar progressBar;
    Button refresh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spp);




        refresh=(Button)findViewById(R.id.refresh);
        // Disabled until the seventh request answers or the offline branch runs, so a second round
        // of seven requests can't start from this button while the first is still being issued.
        refresh.setEnabled(false);

        pref = getSharedPreferences("login.conf", MODE_PRIVATE);
        // A missing key yields the default "", so both an absent and an empty username send the
        // user to MainActivity2. The return stops onCreate from going on to post empty
        // credentials.
        if (pref.getString("txtUsername", "").equals("")){
            Intent i = new Intent(spp.this, MainActivity2.class);
            startActivity(i);
            finish();
            return;

        }

        // getActiveNetworkInfo returns null when no network is active, which the null check routes
        // to the offline dialog, the same as a network that exists but is not connected.
        ConnectivityManager cm =(ConnectivityManager)getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            pref = getSharedPreferences("login.conf", MODE_PRIVATE);
            editor = pref.edit();

            String txtUsername = pref.getString("txtUsername", "");
            String txtPassword = pref.getString("txtPassword", "");

            // One map is shared by all seven tasks, so every endpoint receives the same three
            // fields: "mobile", "txtUsername" and "txtPassword".
            HashMap postData = new HashMap();
            postData.put("mobile", "android");
            postData.put("txtUsername", txtUsername);
            postData.put("txtPassword", txtPassword);

            // Each PostResponseAsyncTask posts postData to the URL given to execute and hands the
            // response body to processFinish as a plain string. That string is written unchanged
            // into its TextView.
            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(spp.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    nameText = (TextView) findViewById(R.id.tnama);
                    nameText.setVisibility(View.VISIBLE);
                    nameText.setText(s);
                    progressBar = (ProgressBar) findViewById(R.id.pg1);
                    // The spinner's state depends only on this first response. A body equal to the
                    // literal "Nama" keeps it visible, and any other body, such as a user's name,
                    // hides it.
                    if (nameText.getText().equals("Nama")) {
                        progressBar.setVisibility(View.VISIBLE);
                    } else{
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }

            });
            // The seven execute calls are issued back to back without waiting, and each callback
            // touches only its own view. The order of the execute calls therefore does not decide
            // which field fills first.
            taskRead1.execute("https://school-portal.example/androidlogin/spp/nama.php");


            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(spp.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    classText = (TextView) findViewById(R.id.tkelas);
                    classText.setVisibility(View.VISIBLE);
                    classText.setText(s);
                }

            });
            taskRead2.execute("https://school-portal.example/androidlogin/spp/kelas.php");

            PostResponseAsyncTask taskRead3 = new PostResponseAsyncTask(spp.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    addressText = (TextView) findViewById(R.id.talamat);
                    addressText.setVisibility(View.VISIBLE);
                    addressText.setText(s);
                }

            });
            taskRead3.execute("https://school-portal.example/androidlogin/spp/alamat.php");

            PostResponseAsyncTask taskRead4 = new PostResponseAsyncTask(spp.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    monthText = (TextView) findViewById(R.id.tbulan);
                    monthText.setVisibility(View.VISIBLE);
                    monthText.setText(s);
                }
            });
            taskRead4.execute("https://school-portal.example/androidlogin/spp/bulan.php");

            PostResponseAsyncTask taskRead5 = new PostResponseAsyncTask(spp.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    yearText = (TextView) findViewById(R.id.ttahun);
                    yearText.setVisibility(View.VISIBLE);
                    yearText.setText(s);
                }
            });
            taskRead5.execute("https://school-portal.example/androidlogin/spp/tahun.php");

            PostResponseAsyncTask taskRead6 = new PostResponseAsyncTask(spp.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    billText = (TextView) findViewById(R.id.ttagihan);
                    billText.setVisibility(View.VISIBLE);
                    billText.setText(s);
                }
            });
            taskRead6.execute("https://school-portal.example/androidlogin/spp/tagihan.php");

            PostResponseAsyncTask taskRead7 = new PostResponseAsyncTask(spp.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    noteText = (TextView) findViewById(R.id.tketerangan);
                    noteText.setVisibility(View.VISIBLE);
                    noteText.setText(s);
                    // The refresh button is re-enabled only here, in the seventh task's callback.
                    // Whether the other six have answered by then is not checked.
                    refresh=(Button)findViewById(R.id.refresh);
                    refresh.setEnabled(true);
                }

            });
            taskRead7.execute("https://school-portal.example/androidlogin/spp/keterangan.php");
        }else {
            // Offline branch. The dialog's OK button has no listener, so it only dismisses the
            // dialog.
            AlertDialog.Builder alertsalah = new AlertDialog.Builder(
                    spp.this);
            alertsalah
                    .setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3).setTitle("NO INTERNET!")
                    .setNegativeButton("OK",null)
                    .create()
                    .show();

            // The button is re-enabled so the user can retry once a connection returns. The
            // spinner is hidden because no request is running.
            refresh=(Button)findViewById(R.id.refresh);
            refresh.setEnabled(true);
            progressBar = (ProgressBar) findViewById(R.id.pg1);
            progressBar.setVisibility(View.INVISIBLE);

        }

    }
    /**
     * Re-runs the same seven requests as onCreate. It takes a View so it can serve as a click
     * handler. Unlike onCreate, it does not check for an empty username first, so whatever is
     * stored, including "", is posted.
     */
    public void krefresh (View view) {
        refresh=(Button)findViewById(R.id.refresh);
        // Disabled first, so repeated taps can't launch extra batches before the seventh callback
        // re-enables it.
        refresh.setEnabled(false);

        ConnectivityManager cm =(ConnectivityManager)getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {

            // Shows the spinner before the requests go out. Only the first task's callback hides
            // it again, and only when that response is not "Nama".
            progressBar.setVisibility(View.VISIBLE);

            // Credentials are reread here rather than cached from onCreate, so the post uses
            // whatever is currently saved.
            pref = getSharedPreferences("login.conf", MODE_PRIVATE);
            editor = pref.edit();

            String txtUsername = pref.getString("txtUsername", "");
            String txtPassword = pref.getString("txtPassword", "");

            HashMap postData = new HashMap();
            postData.put("mobile", "android");
            postData.put("txtUsername", txtUsername);
            postData.put("txtPassword", txtPassword);

            // The seven tasks below match the ones in onCreate one for one: the same endpoints,
            // the same target views and the same handling of "Nama".
            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(spp.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    nameText = (TextView) findViewById(R.id.tnama);
                    nameText.setVisibility(View.VISIBLE);
                    nameText.setText(s);
                    progressBar = (ProgressBar) findViewById(R.id.pg1);
                    if (nameText.getText().equals("Nama")) {
                        progressBar.setVisibility(View.VISIBLE);
                    } else{
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }

            });
            taskRead1.execute("https://school-portal.example/androidlogin/spp/nama.php");


            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(spp.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    classText = (TextView) findViewById(R.id.tkelas);
                    classText.setVisibility(View.VISIBLE);
                    classText.setText(s);
                }

            });
            taskRead2.execute("https://school-portal.example/androidlogin/spp/kelas.php");

            PostResponseAsyncTask taskRead3 = new PostResponseAsyncTask(spp.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    addressText = (TextView) findViewById(R.id.talamat);
                    addressText.setVisibility(View.VISIBLE);
                    addressText.setText(s);
                }

            });
            taskRead3.execute("https://school-portal.example/androidlogin/spp/alamat.php");

            PostResponseAsyncTask taskRead4 = new PostResponseAsyncTask(spp.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    monthText = (TextView) findViewById(R.id.tbulan);
                    monthText.setVisibility(View.VISIBLE);
                    monthText.setText(s);
                }
            });
            taskRead4.execute("https://school-portal.example/androidlogin/spp/bulan.php");

            PostResponseAsyncTask taskRead5 = new PostResponseAsyncTask(spp.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    yearText = (TextView) findViewById(R.id.ttahun);
                    yearText.setVisibility(View.VISIBLE);
                    yearText.setText(s);
                }
            });
            taskRead5.execute("https://school-portal.example/androidlogin/spp/tahun.php");

            PostResponseAsyncTask taskRead6 = new PostResponseAsyncTask(spp.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    billText = (TextView) findViewById(R.id.ttagihan);
                    billText.setVisibility(View.VISIBLE);
                    billText.setText(s);
                }
            });
            taskRead6.execute("https://school-portal.example/androidlogin/spp/tagihan.php");

            PostResponseAsyncTask taskRead7 = new PostResponseAsyncTask(spp.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    noteText = (TextView) findViewById(R.id.tketerangan);
                    noteText.setVisibility(View.VISIBLE);
                    noteText.setText(s);
                    // As in onCreate, the button is re-enabled by this seventh callback alone.
                    refresh=(Button)findViewById(R.id.refresh);
                    refresh.setEnabled(true);
                }

            });
            taskRead7.execute("https://school-portal.example/androidlogin/spp/keterangan.php");
        }else {
            // Same offline handling as onCreate: a dismiss-only dialog, then the button enabled
            // for a retry and the spinner hidden.
            AlertDialog.Builder alertsalah = new AlertDialog.Builder(
                    spp.this);
            alertsalah
                    .setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3).setTitle("NO INTERNET!")
                    .setNegativeButton("OK",null)
                    .create()
                    .show();
            refresh=(Button)findViewById(R.id.refresh);
            refresh.setEnabled(true);
            progressBar = (ProgressBar) findViewById(R.id.pg1);
            progressBar.setVisibility(View.INVISIBLE);

        }

    }
    /**
     * Starts homesiswa2 and then finishes this activity, so this screen is removed from the back
     * stack instead of remaining beneath the new one.
     */
    public void kkembali (View view) {
        Intent i = new Intent(spp.this, homesiswa2.class);
        startActivity(i);
        finish();
    }
    /**
     * Overrides the default back behaviour so it works like kkembali. Back always opens a new
     * homesiswa2 rather than returning to whichever screen launched this one.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(spp.this, homesiswa2.class);
        startActivity(i);
        finish();
    }
}
