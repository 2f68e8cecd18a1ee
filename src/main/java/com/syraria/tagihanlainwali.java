/*
 * Loads three pieces of text for the logged-in account from three server scripts, shows them on
 * screen, and offers a button that repeats the load. onCreate and krefresh follow the same path:
 * check for an active connection, read the username and password saved in loginwali.conf, post
 * them with mobile=android to each script, and write each reply into its own TextView. The refresh
 * button is disabled while loading. It is re-enabled by the third request's reply, or at once when
 * offline. The back key and kkembali both leave by starting walihome1 and finishing this screen.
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

public class tagihanlainwali extends AppCompatActivity {

    /**
     * T1 to T3 receive the three replies; each callback looks its view up again rather than
     * relying on an earlier lookup.
     */
    TextView T1, T2, T3, T4, T5, T6, T7;

    SharedPreferences prefwali;
    SharedPreferences.Editor editor;

    Button kembali;

    /**
     * pg stays visible while the name field reads exactly "Nama" and is hidden as soon as any
     * other reply lands there.
     */
    ProgressBar pg;

    Button refresh;

    /**
     * LOG tags the raw server replies that each callback writes to logcat.
     */
    final String LOG = "tagihanlainwali";

    /**
     * TAG holds the runtime class name, so a subclass would log under its own name.
     */
    final String TAG = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tagihanlainwali);

        refresh = (Button) findViewById(R.id.refresh);
        // Disabled before any request so a second tap cannot start another load while this one
        // runs; each branch below turns it back on.
        refresh.setEnabled(false);

        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no network, so the null test must come
        // before isConnected.
        if (netInfo != null && netInfo.isConnected()) {

            prefwali = getSharedPreferences("loginwali.conf",
                    Context.MODE_PRIVATE);
            editor = prefwali.edit();

            // Missing keys fall back to an empty string, so with no saved login the scripts are
            // posted empty credentials rather than the call failing here.
            String txtUsername = prefwali.getString("txtwaliUsername",
                    "");
            String txtPassword = prefwali.getString("txtwaliPassword",
                    "");



            // One map is shared by all three requests; it is built once and not changed
            // afterwards.
            HashMap<String, String> postData = new HashMap<>();
            postData.put("mobile", "android");
            postData.put("txtwaliUsername", txtUsername);
            postData.put("txtwaliPassword", txtPassword);

            // PostResponseAsyncTask posts postData to the URL later passed to execute and hands
            // the reply text to processFinish.
            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);


                    T1 = (TextView) findViewById(R.id.tnama);
                    T1.setVisibility(View.VISIBLE);
                    T1.setText(s);

                    pg = (ProgressBar)findViewById(R.id.pg1);
                    // Example: a reply of exactly "Nama" keeps the progress bar showing, while any
                    // other text, including an empty reply, hides it.
                    if (T1.getText().equals("Nama")) {
                        pg.setVisibility(View.VISIBLE);
                    } else {
                        pg.setVisibility(View.INVISIBLE);
                    }
                }
            });
            // The three requests are started one after another without waiting, so their replies
            // may arrive in any order.
            taskRead1.execute("https://school.example/androidlogin/wali/tagihanlain/nama.php");

            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);


                    T2 = (TextView) findViewById(R.id.tnamatagihan);
                    T2.setVisibility(View.VISIBLE);
                    T2.setText(s);


                }
            });
            taskRead2.execute("https://school.example/androidlogin/wali/tagihanlain/namatagihan.php");


            PostResponseAsyncTask taskRead3 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);


                    T3 = (TextView) findViewById(R.id.tjumlahtagihan);
                    T3.setVisibility(View.VISIBLE);
                    T3.setText(s);

                    // Re-enabling here makes refresh usable as soon as the third reply arrives,
                    // even if the first two are still pending.
                    refresh = (Button) findViewById(R.id.refresh);
                    refresh.setEnabled(true);

                }
            });
            taskRead3.execute("https://school.example/androidlogin/wali/tagihanlain/jumlahtagihanlain.php");



        } else {

            // Offline: the dialog's OK button only dismisses it, no request is made, and the text
            // views keep whatever they showed before.
            new AlertDialog.Builder(this).setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK", null)
                    .create()
                    .show();


            // Refresh is enabled again so the user can retry once connected, and the progress bar
            // is hidden because nothing is loading.
            refresh = (Button) findViewById(R.id.refresh);
            refresh.setEnabled(true);

            pg = (ProgressBar)findViewById(R.id.pg1);
            pg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Click handler that takes the tapped View; it repeats the onCreate load with freshly read
     * preferences, so any credentials saved since the screen opened are used.
     */
    public void krefresh (View view){

        refresh = (Button) findViewById(R.id.refresh);
        refresh.setEnabled(false);

        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {

            prefwali = getSharedPreferences("loginwali.conf",
                    Context.MODE_PRIVATE);
            editor = prefwali.edit();

            String txtUsername = prefwali.getString("txtwaliUsername",
                    "");
            String txtPassword = prefwali.getString("txtwaliPassword",
                    "");




            HashMap<String, String> postData = new HashMap<>();
            postData.put("mobile", "android");
            postData.put("txtwaliUsername", txtUsername);
            postData.put("txtwaliPassword", txtPassword);

            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);


                    T1 = (TextView) findViewById(R.id.tnama);
                    T1.setVisibility(View.VISIBLE);
                    T1.setText(s);

                    pg = (ProgressBar)findViewById(R.id.pg1);
                    if (T1.getText().equals("Nama")) {
                        pg.setVisibility(View.VISIBLE);
                    } else {
                        pg.setVisibility(View.INVISIBLE);
                    }
                }
            });
            taskRead1.execute("https://school.example/androidlogin/wali/tagihanlain/nama.php");

            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);


                    T2 = (TextView) findViewById(R.id.tnamatagihan);
                    T2.setVisibility(View.VISIBLE);
                    T2.setText(s);


                }
            });
            taskRead2.execute("https://school.example/androidlogin/wali/tagihanlain/namatagihan.php");


            PostResponseAsyncTask taskRead3 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);


                    T3 = (TextView) findViewById(R.id.tjumlahtagihan);
                    T3.setVisibility(View.VISIBLE);
                    T3.setText(s);

                    refresh = (Button) findViewById(R.id.refresh);
                    refresh.setEnabled(true);

                }
            });
            taskRead3.execute("https://school.example/androidlogin/wali/tagihanlain/jumlahtagihanlain.php");

        } else {

            new AlertDialog.Builder(this).setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK", null)
                    .create()
                    .show();


            refresh = (Button) findViewById(R.id.refresh);
            refresh.setEnabled(true);

            pg = (ProgressBar)findViewById(R.id.pg1);
            pg.setVisibility(View.INVISIBLE);

        }

    }


    /**
     * Disables btnkirim first so repeated taps before the screen closes cannot fire this again,
     * then opens walihome1 and finishes this activity so it is not left on the back stack.
     */
    public void kkembali(View view) {

        kembali = (Button) findViewById(R.id.btnkirim);
        kembali.setEnabled(false);

        Intent i = new Intent(this, walihome1.class);
        startActivity(i);
        finish();
    }


    /**
     * Back opens walihome1 explicitly, as kkembali does, instead of returning to whatever screen
     * lies below this one.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, walihome1.class);
        startActivity(i);
        finish();
    }
}
