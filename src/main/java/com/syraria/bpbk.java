/*
 * Shows per-user details fetched from the server, with one background post per field. onCreate
 * sends users with no saved username to MainActivity2. Otherwise, when a network is connected, it
 * posts the saved credentials to several endpoints, and each callback writes its reply into a
 * TextView in whatever order the replies arrive. Offline, it only shows an alert and fetches
 * nothing. The back key and kkembali return to homesiswa3, and kpesankebpbk opens the pesankebpbk
 * activity.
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
import android.widget.TextView;

import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

public class bpbk extends AppCompatActivity {
    /**
     * Only T1 to T6 are assigned in this class, each inside one reply callback.
     */
    TextView T1, T2, T3, T4, T5, T6, T7;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    FloatingActionButton pesankebbk;
    final String LOG = "bpbk";
    final String TAG = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bpbk);
        pref = getSharedPreferences("login.conf", MODE_PRIVATE);
        // An empty username means nothing was saved; the return keeps the rest of onCreate from
        // running after finish.
        if (pref.getString("txtUsername", "").equals("")) {
            Intent i = new Intent(this, MainActivity2.class);
            startActivity(i);
            finish();
            return;
        }
        ConnectivityManager cm =
                (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Both checks are needed because getActiveNetworkInfo returns null when no network is
        // active.
        if (netInfo != null && netInfo.isConnected()) {
            pref = getSharedPreferences("login.conf", MODE_PRIVATE);
            editor = pref.edit();
            String txtUsername = pref.getString("txtUsername", "");
            String txtPassword = pref.getString("txtPassword", "");
            // One map is shared by all the tasks below, and no callback modifies it.
            HashMap<String, String> postData = new HashMap<String, String>();
            postData.put("mobile", "android");
            postData.put("txtUsername", txtUsername);
            postData.put("txtPassword", txtPassword);

            // Each task posts postData to its URL and passes the raw reply to processFinish, which
            // shows it unparsed. The tasks start back to back without waiting on each other.
            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    T1 = (TextView) findViewById(R.id.tnama);
                    T1.setVisibility(View.VISIBLE);
                    T1.setText(s);
                }
            });
            // Replies are independent, so a slow endpoint delays only the view its callback fills.
            taskRead1.execute("https://school.example/androidlogin/bpbk/nama.php");

            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    T2 = (TextView) findViewById(R.id.tkelas);
                    T2.setVisibility(View.VISIBLE);
                    T2.setText(s);
                }
            });
            taskRead2.execute("https://school.example/androidlogin/bpbk/kelas.php");

            PostResponseAsyncTask taskRead3 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    T3 = (TextView) findViewById(R.id.ttahun);
                    T3.setVisibility(View.VISIBLE);
                    T3.setText(s);
                }
            });
            taskRead3.execute("https://school.example/androidlogin/bpbk/tahun.php");

            PostResponseAsyncTask taskRead4 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    T4 = (TextView) findViewById(R.id.tbulan);
                    T4.setVisibility(View.VISIBLE);
                    T4.setText(s);
                }
            });
            taskRead4.execute("https://school.example/androidlogin/bpbk/bulan.php");

            PostResponseAsyncTask taskRead5 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    T5 = (TextView) findViewById(R.id.ttahun);
                    T5.setVisibility(View.VISIBLE);
                    T5.setText(s);
                }
            });
            taskRead5.execute("https://school.example/androidlogin/bpbk/tahun.php");

            PostResponseAsyncTask taskRead6 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    T6 = (TextView) findViewById(R.id.tcatatanbpbk);
                    T6.setVisibility(View.VISIBLE);
                    T6.setText(s);
                }
            });
            // Last task of the set; nothing here waits for all of them to finish before the screen
            // is usable.
            taskRead6.execute("https://school.example/androidlogin/bpbk/catatanbpbk.php");
        } else {
            // Offline: only an alert is shown, and no request is made.
            new AlertDialog.Builder(this)
                    .setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK", null)
                    .create()
                    .show();
        }
    }

    /**
     * Click handler for the layout's back control; it goes to the same destination as the back
     * key.
     */
    public void kkembali(View v) {
        Intent i = new Intent(this, homesiswa3.class);
        startActivity(i);
        finish();
    }
    public void kpesankebpbk(View v) {
        // The button is disabled before navigating so that a second tap during the transition
        // cannot launch pesankebpbk twice.
        pesankebbk=(FloatingActionButton)findViewById(R.id.bpesankebpbk);
        pesankebbk.setEnabled(false);
        Intent i = new Intent(this, pesankebpbk.class);
        startActivity(i);
        finish();
    }

    /**
     * Overrides the default back behaviour so the user lands on homesiswa3 and this activity
     * leaves the stack.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, homesiswa3.class);
        startActivity(i);
        finish();
    }
}
