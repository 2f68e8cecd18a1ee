/*
 * Shows two server replies for the logged-in user, each in its own TextView. onCreate first sends
 * users with no saved username to MainActivity2. Otherwise, when a network is connected, it posts
 * the saved credentials to two endpoints in separate tasks, and each callback fills its own view,
 * so the replies may land in either order. Offline, it shows an alert and enables the refresh
 * button, whose handler krefresh repeats the same two requests. The back key and kkembali both go
 * to the suarasiswa activity.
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
import android.widget.TextView;

import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

public class SubActivity extends AppCompatActivity {
    /**
     * In this class only T1 and T2 are assigned, each inside a reply callback.
     */
    TextView T1,T2,T3,T4,T5,T6,T7;
    Button refresh;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Button kembali;
    /**
     * Log tag for the server replies, separate from TAG, which logs the stored username.
     */
    final String LOG ="jawabanpesan";
    final String TAG = getClass().getName();
    /**
     * Disables the back button before navigating, so a repeated tap during the transition finds it
     * disabled. It then opens suarasiswa and finishes this activity.
     */
    @Override
    public void onBackPressed() {
             kembali=(Button)findViewById(R.id.bkembali);
            kembali.setEnabled(false);
            Intent i = new Intent(this, suarasiswa.class);
            startActivity(i);
            finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);
        pref = getSharedPreferences("login.conf", MODE_PRIVATE);
        Log.d(TAG,pref.getString("txtUsername", ""));
        refresh=(Button)findViewById(R.id.brefresh);
        pref = getSharedPreferences("login.conf", MODE_PRIVATE);
        // An empty username means no saved login. The return stops the rest of onCreate from
        // sending requests after finish has been called.
        if(pref.getString("txtUsername","").equals("")) {
            Intent i = new Intent(this, MainActivity2.class);
            startActivity(i);
            finish();
            return;
        } ConnectivityManager cm =
                (ConnectivityManager)getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A null NetworkInfo means no active network, so it is checked before isConnected.
        if (netInfo != null && netInfo.isConnected() ) {
            pref = getSharedPreferences("login.conf", MODE_PRIVATE);
            editor = pref.edit();
            String txtUsername = pref.getString("txtUsername", "");
            String txtPassword = pref.getString("txtPassword", "");
            // The same map is passed to both tasks, and neither callback changes it.
            HashMap<String, String> postData = new HashMap<String, String>();
            postData.put("mobile", "android");
            postData.put("txtUsername", txtUsername);
            postData.put("txtPassword", txtPassword);
            // Each task posts postData to its URL and passes the reply body to processFinish,
            // which writes it unparsed into the view. An empty reply leaves the view visible but
            // blank.
            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(this, postData, new AsyncResponse()
            {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG,s);
                    T1=(TextView)findViewById(R.id.tjawabanpesan);
                    T1.setVisibility(View.VISIBLE);
                    T1.setText(s);
                }
            });
            taskRead1.execute("https://school.example/androidlogin/jawabanpesan/jawabanpesan.php");
            // Started right after the first task without waiting for it, so the two replies are
            // independent and may arrive in either order.
            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(this, postData, new AsyncResponse()
            {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG,s);
                    T2=(TextView)findViewById(R.id.tsuarasiswa);
                    T2.setVisibility(View.VISIBLE);
                    T2.setText(s);
                }
            });
            taskRead2.execute("https://school.example/androidlogin/jawabanpesan/suarasiswa.php");
        } else{
            // Offline: a dismiss-only alert is shown and no request is made; retrying goes through
            // the refresh button.
            new AlertDialog.Builder(this)
                    .setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK",null)
                    .create()
                    .show();
            refresh=(Button)findViewById(R.id.brefresh);
            refresh.setEnabled(true);
        }
    }
    //method refresh
    public void krefresh(View v){
        // Repeats onCreate's online and offline branches and rechecks connectivity on every tap.
        // It skips the empty-username check, so it posts whatever is stored.
        refresh=(Button)findViewById(R.id.brefresh);
        ConnectivityManager cm =
                (ConnectivityManager)getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() ) {
            pref = getSharedPreferences("login.conf", MODE_PRIVATE);
            editor = pref.edit();
            String txtUsername = pref.getString("txtUsername", "");
            String txtPassword = pref.getString("txtPassword", "");
            HashMap<String, String> postData = new HashMap<String, String>();
            postData.put("mobile", "android");
            postData.put("txtUsername", txtUsername);
            postData.put("txtPassword", txtPassword);
            // Each tap starts a fresh pair of tasks, and each view shows whichever reply reaches
            // it last.
            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(this, postData, new AsyncResponse()
            {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG,s);
                    T1=(TextView)findViewById(R.id.tjawabanpesan);
                    T1.setVisibility(View.VISIBLE);
                    T1.setText(s);
                }
            });
            taskRead1.execute("https://school.example/androidlogin/jawabanpesan/jawabanpesan.php");
            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(this, postData, new AsyncResponse()
            {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG,s);
                    T2=(TextView)findViewById(R.id.tsuarasiswa);
                    T2.setVisibility(View.VISIBLE);
                    T2.setText(s);
                }
            });
            taskRead2.execute("https://school.example/androidlogin/jawabanpesan/suarasiswa.php");
        } else{
            new AlertDialog.Builder(this)
                    .setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK",null)
                    .create()
                    .show();
            refresh=(Button)findViewById(R.id.brefresh);
            refresh.setEnabled(true);
        }
    }
    /**
     * Click handler for the back button that mirrors onBackPressed, disabling the button first so
     * a second tap cannot launch suarasiswa again.
     */
    public void kkembali(View v){
        kembali=(Button)findViewById(R.id.bkembali);
        kembali.setEnabled(false);
        Intent i = new Intent(this, suarasiswa.class);
        startActivity(i);
        finish();
    }
}
