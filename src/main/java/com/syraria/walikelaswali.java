/*
 * Loads five text fields for the logged-in wali account into nameView, classView, yearView,
 * monthView and noteView. Each field comes from its own POST request that carries the stored
 * login, and the raw reply is written into the view. onCreate and krefresh run the same sequence:
 * redirect to MainActivity2 when no username is stored, check network connectivity, then either
 * start the five requests or show a no-internet dialog. Refresh becomes enabled again only from
 * the note request's callback or the offline branch. The progress bar is driven by the name reply.
 * The message button and back both leave by finishing this screen.
 */
package com.syraria;

import android.content.Context;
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

public class walikelaswali extends AppCompatActivity {
    /**
     * Log tag used for every reply received on this screen.
     */
    final String LOG = "infowalikelaswali";
    final String TAG = getClass().getName();
    TextView nameView, classView, yearView, monthView, spareView5, noteView, spareView7;
    Button kembali, refresh;
    FloatingActionButton pesankewalikelaswali;
    SharedPreferences prefwali;
    SharedPreferences.Editor editor;
    ProgressBar pg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.walikelaswali);
        // Refresh starts disabled so it cannot be pressed during the first load. It is enabled
        // again only when the note reply arrives or when there is no connection.
        refresh = (Button) findViewById(R.id.refresh);
        refresh.setEnabled(false);
        prefwali = getSharedPreferences("loginwali.conf", MODE_PRIVATE);
        // An empty username means no login is stored, for example after walihome1's klogoutwali
        // cleared it. The return is needed because finish() does not stop onCreate; without it the
        // connectivity check and the requests would still run.
        if (prefwali.getString("txtwaliUsername", "").equals("")) {
            Intent i = new Intent(walikelaswali.this, MainActivity2.class);
            startActivity(i);
            finish();
            return;
        }
        //----- Pengecekan Koneksi Internet---------
        ConnectivityManager cm = (ConnectivityManager)getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo() returns null when no network is active, so the null test must
        // come before isConnected().
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo != null && netInfo.isConnected())
        {
            prefwali = getSharedPreferences("loginwali.conf", MODE_PRIVATE);
            editor = prefwali.edit();
            String txtwaliUsername = prefwali.getString("txtwaliUsername", "");
            String txtwaliPassword = prefwali.getString("txtwaliPassword", "");
            // One map holding mobile, username and password is passed to all five requests. Each
            // request goes to a different endpoint and fills one view.
            HashMap<String, String> postData = new HashMap<>();
            postData.put("mobile", "android");
            postData.put("txtwaliUsername", txtwaliUsername);
            postData.put("txtwaliPassword", txtwaliPassword);

            // Each callback runs when its reply arrives and writes the whole reply string into one
            // view. The view and progress bar are looked up again inside the callback.
            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    nameView = (TextView) findViewById(R.id.tnama);
                    nameView.setVisibility(View.VISIBLE);
                    nameView.setText(s);
                    //----progress bar---
                    pg = (ProgressBar) findViewById(R.id.pg1);
                    // The progress bar depends only on the name reply. If the text now shown
                    // equals "Nama", the bar stays visible; any other reply hides it, so an empty
                    // reply also hides it.
                    if (nameView.getText().equals("Nama")) {
                        pg.setVisibility(View.VISIBLE);
                    } else {
                        pg.setVisibility(View.INVISIBLE);
                    }
                    //---- End Progress bar---
                }
            });
            taskRead1.execute("https://madrasah.example/androidlogin/wali/walikelas/nama.php");

            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    classView = (TextView) findViewById(R.id.tkelas);
                    classView.setVisibility(View.VISIBLE);
                    classView.setText(s);
                }
            });
            taskRead2.execute("https://madrasah.example/androidlogin/wali/walikelas/kelas.php");

            PostResponseAsyncTask taskRead3 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    yearView = (TextView) findViewById(R.id.ttahun);
                    yearView.setVisibility(View.VISIBLE);
                    yearView.setText(s);
                }
            });
            taskRead3.execute("https://madrasah.example/androidlogin/wali/walikelas/tahun.php");

            PostResponseAsyncTask taskRead4 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    monthView = (TextView) findViewById(R.id.tbulan);
                    monthView.setVisibility(View.VISIBLE);
                    monthView.setText(s);
                }
            });
            taskRead4.execute("https://madrasah.example/androidlogin/wali/walikelas/bulan.php");

            // This note request is the only one that re-enables refresh. Refresh therefore comes
            // back when the note reply arrives, whether or not the other four requests have
            // answered.
            PostResponseAsyncTask taskRead6 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    noteView = (TextView) findViewById(R.id.tcatatanwalikelaswali);
                    noteView.setVisibility(View.VISIBLE);
                    noteView.setText(s);

                    refresh = (Button) findViewById(R.id.refresh);
                    refresh.setEnabled(true);
                }
            });
            taskRead6.execute("https://madrasah.example/androidlogin/wali/walikelas/catatanwalikelaswali.php");
        } else
        {
            // No request is made offline. The dialog's single button only dismisses it, and the
            // views keep whatever text they already had.
            new AlertDialog.Builder(this)
                    .setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK", null)
                    .create()
                    .show();

            // Refresh is enabled so the user can try again once connected. The progress bar is
            // hidden here because no name reply will come to hide it.
            refresh = (Button) findViewById(R.id.refresh);
            refresh.setEnabled(true);
            //----progress bar---
            pg = (ProgressBar) findViewById(R.id.pg1);
            pg.setVisibility(View.INVISIBLE);
            //---- End Progress bar---
        }
    }

    //--------- Button Refresh-------------------------
    public void krefresh(View view) {
        // Repeats onCreate's login check, connectivity test and five requests. Unlike onCreate it
        // does not disable refresh first, so tapping again before the note reply arrives starts
        // another full set of requests. Any change to endpoints, views or the progress rule has to
        // be made in both methods.
        prefwali = getSharedPreferences("loginwali.conf", MODE_PRIVATE);
        if (prefwali.getString("txtwaliUsername", "").equals("")) {
            Intent i = new Intent(walikelaswali.this, MainActivity2.class);
            startActivity(i);
            finish();
            // As in onCreate, the return keeps the requests from running after finish().
            return;
        }
        //----- Pengecekan Koneksi Internet---------
        ConnectivityManager cm = (ConnectivityManager)getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        // Same null-then-connected test as onCreate: a missing active network takes the offline
        // branch.
        if (netInfo != null && netInfo.isConnected())
        {
            prefwali = getSharedPreferences("loginwali.conf", MODE_PRIVATE);
            editor = prefwali.edit();
            String txtwaliUsername = prefwali.getString("txtwaliUsername", "");
            String txtwaliPassword = prefwali.getString("txtwaliPassword", "");
            HashMap<String, String> postData = new HashMap<>();
            postData.put("mobile", "android");
            postData.put("txtwaliUsername", txtwaliUsername);
            postData.put("txtwaliPassword", txtwaliPassword);

            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    nameView = (TextView) findViewById(R.id.tnama);
                    nameView.setVisibility(View.VISIBLE);
                    nameView.setText(s);
                    //----progress bar---
                    pg = (ProgressBar) findViewById(R.id.pg1);
                    // Same test as in onCreate: the bar stays only while the name view shows
                    // exactly "Nama".
                    if (nameView.getText().equals("Nama")) {
                        pg.setVisibility(View.VISIBLE);
                    } else {
                        pg.setVisibility(View.INVISIBLE);
                    }
                    //---- End Progress bar---
                }
            });
            taskRead1.execute("https://madrasah.example/androidlogin/wali/walikelas/nama.php");

            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    classView = (TextView) findViewById(R.id.tkelas);
                    classView.setVisibility(View.VISIBLE);
                    classView.setText(s);
                }
            });
            taskRead2.execute("https://madrasah.example/androidlogin/wali/walikelas/kelas.php");

            PostResponseAsyncTask taskRead3 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    yearView = (TextView) findViewById(R.id.ttahun);
                    yearView.setVisibility(View.VISIBLE);
                    yearView.setText(s);
                }
            });
            taskRead3.execute("https://madrasah.example/androidlogin/wali/walikelas/tahun.php");

            PostResponseAsyncTask taskRead4 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    monthView = (TextView) findViewById(R.id.tbulan);
                    monthView.setVisibility(View.VISIBLE);
                    monthView.setText(s);
                }
            });
            taskRead4.execute("https://madrasah.example/androidlogin/wali/walikelas/bulan.php");

            PostResponseAsyncTask taskRead6 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    noteView = (TextView) findViewById(R.id.tcatatanwalikelaswali);
                    noteView.setVisibility(View.VISIBLE);
                    noteView.setText(s);

                    // Refresh is enabled again only when the note reply arrives, exactly as in
                    // onCreate.
                    refresh = (Button) findViewById(R.id.refresh);
                    refresh.setEnabled(true);
                }
            });
            taskRead6.execute("https://madrasah.example/androidlogin/wali/walikelas/catatanwalikelaswali.php");
        } else
        {
            new AlertDialog.Builder(this)
                    .setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK", null)
                    .create()
                    .show();

            // Without this line the offline branch of krefresh would still work, since refresh is
            // already enabled when pressed. It keeps both copies identical.
            refresh = (Button) findViewById(R.id.refresh);
            refresh.setEnabled(true);
            //----progress bar---
            pg = (ProgressBar) findViewById(R.id.pg1);
            pg.setVisibility(View.INVISIBLE);
            //---- End Progress bar---
        }
    }

    //----Button Pesan Kewalikelaswali----------------
    public void kpesankewalikelaswali(View view) {
        // The message button is disabled before leaving so a second tap cannot start
        // pesanwalikelaswali twice. This screen is then finished.
        pesankewalikelaswali = (FloatingActionButton) findViewById(R.id.bpesankewalikelaswali);
        pesankewalikelaswali.setEnabled(false);
        Intent i = new Intent(walikelaswali.this, pesanwalikelaswali.class);
        startActivity(i);
        finish();
    }
    //--------- Button back------------------------
    @Override
    public void onBackPressed() {
        // walihome1 finishes itself when it opens this screen, so it is not behind this one in
        // that case. Back therefore starts a new walihome1 explicitly and then finishes this
        // screen.
        Intent i = new Intent(walikelaswali.this, walihome1.class);
        startActivity(i);
        finish();
    }
}
