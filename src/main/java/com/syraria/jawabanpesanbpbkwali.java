/*
 * Fetches two texts from the server and shows them in two TextViews, sending the credentials
 * stored in the loginwali.conf preferences with each request. onCreate first sends the user to
 * MainActivity2 when no username is stored, then checks for an active network. With a connection
 * it starts two PostResponseAsyncTask requests whose callbacks each fill one view; without one it
 * shows an alert instead. krefresh repeats the network check and both requests, and onBackPressed
 * goes to pesanbpbkwali.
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
import android.widget.TextView;

import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

/**
 * Nothing is cached between onCreate and krefresh: each run rereads the credentials from
 * preferences and looks the views up again when a response arrives.
 */
public class jawabanpesanbpbkwali extends AppCompatActivity {
    /**
     * Tag for logging the raw server responses, separate from TAG, which logs the stored username.
     */
    final String LOG = "bpbkwali";
    TextView T1,T2,T3,T4,T5,T6,T7;

    Button kembali,refresh;
    SharedPreferences.Editor editor;
    SharedPreferences prefwali;
    /**
     * Holds the fully qualified class name, taken from getClass() when the instance is created.
     */
    final String TAG = getClass().getName();




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jawabanpesanbpbkwali);
        prefwali = getSharedPreferences("loginwali.conf",MODE_PRIVATE);
        Log.d(TAG, prefwali.getString("txtwaliUsername", ""));
        refresh   = (Button) findViewById(R.id.brefresh);
// cek session
        prefwali = getSharedPreferences("loginwali.conf", MODE_PRIVATE);
        // A missing key reads back as the default "", so a cleared or never-written login takes
        // this branch. For example, if txtwaliUsername was never saved, getString gives "",
        // equals("") is true, and the user is sent to MainActivity2.
        if (prefwali.getString("txtwaliUsername", "").equals("")){
            Intent i = new Intent(this,MainActivity2.class);
            startActivity(i);
            finish();
            // The return ends onCreate here; without it the network check and both requests would
            // still run on an activity that is already finishing.
            return;};

        // cek koneksi
        ConnectivityManager cm = (ConnectivityManager)getApplication().getSystemService(this.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which is why null is tested
        // before isConnected.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            prefwali = getSharedPreferences("loginwali.conf", MODE_PRIVATE);
            editor = prefwali.edit();

            String txtwaliUsername = prefwali.getString("txtwaliUsername", "");
            String txtwaliPassword = prefwali.getString("txtwaliPassword", "");

            // Both tasks get this same map: a fixed mobile=android entry plus the username and
            // password under the same keys they are stored under in preferences.
            HashMap<String, String> postData = new HashMap<String, String>();
            postData.put("mobile", "android");
            postData.put("txtwaliUsername", txtwaliUsername);
            postData.put("txtwaliPassword", txtwaliPassword);

            // The task posts postData to the URL given to execute and passes the response body to
            // processFinish as s.
            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    // The view is looked up when the response arrives and made visible before its
                    // text is set, so the reply is shown whatever visibility the view had before.
                    T1 = (TextView) findViewById(R.id.tisispesanbpbkwali);
                    T1.setVisibility(View.VISIBLE);


                    T1.setText(s);



                }
            });
            taskRead1.execute("https://school-portal.example/androidlogin/wali/bpbk/isipesankebpbkwali.php");


            // This callback writes only T2 and the first writes only T1, so the two replies can
            // arrive in either order.
            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    T2 = (TextView) findViewById(R.id.tjawabanpesanbpbkwali);
                    T2.setVisibility(View.VISIBLE);


                    T2.setText(s);

                }
            });
            taskRead2.execute("https://school-portal.example/androidlogin/wali/bpbk/jawabanpesanbpbkwali.php");
        } else {
            // Offline, no request is sent, so the TextViews keep whatever they already showed.
            new AlertDialog.Builder(this)
                    .setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK", null)
                    .create().show();
            refresh   = (Button) findViewById(R.id.brefresh);
            // Keeps the refresh button enabled so the user can retry through krefresh once a
            // connection is back.
            refresh.setEnabled(true);


        }
    }


    /**
     * Takes a View so it can serve as a click handler. It repeats the network branch of onCreate
     * but not the session check.
     */
    public void krefresh(View v){
//cek koneksi
        ConnectivityManager cm = (ConnectivityManager)getApplication().getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            prefwali = getSharedPreferences("loginwali.conf", MODE_PRIVATE);
            editor = prefwali.edit();

            String txtwaliUsername = prefwali.getString("txtwaliUsername", "");
            String txtwaliPassword = prefwali.getString("txtwaliPassword", "");

            // A new map is built on every call from the credentials as stored now, so a changed
            // login is used on the next refresh.
            HashMap<String, String> postData = new HashMap<String, String>();
            postData.put("mobile", "android");
            postData.put("txtwaliUsername", txtwaliUsername);
            postData.put("txtwaliPassword", txtwaliPassword);

            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    T1 = (TextView) findViewById(R.id.tisispesanbpbkwali);
                    T1.setVisibility(View.VISIBLE);


                    T1.setText(s);



                }
            });
            taskRead1.execute("https://school-portal.example/androidlogin/wali/bpbk/isipesankebpbkwali.php");


            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    T2 = (TextView) findViewById(R.id.tjawabanpesanbpbkwali);
                    T2.setVisibility(View.VISIBLE);


                    T2.setText(s);

                }
            });
            taskRead2.execute("https://school-portal.example/androidlogin/wali/bpbk/jawabanpesanbpbkwali.php");
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK", null)
                    .create().show();
            refresh   = (Button) findViewById(R.id.brefresh);
            refresh.setEnabled(true);


        }

    }


    /**
     * Replaces the default back behaviour: it opens pesanbpbkwali explicitly and finishes this
     * activity so it is not left in the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this,pesanbpbkwali.class);
        startActivity(i);
        finish();
    }
}
