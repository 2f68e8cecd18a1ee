/*
 * Loads two texts from the server for the logged-in user and displays them in two TextViews on the
 * jawabanpesantu layout. onCreate checks for a stored username under "login.conf" and sends the
 * user to MainActivity2 when it is empty. When a network is connected it posts the saved
 * credentials to two endpoints, and each reply fills its own view. krefresh performs the same pair
 * of requests on demand, an alert appears instead when offline, and back leads to pesanketu.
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

public class jawabanpesantu extends AppCompatActivity{
    final String LOG = "jawabanpesan";
    final String TAG = this.getClass().getName();
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    TextView T1, T2, T3, T4, T5, T6, T7;
    Button kembali, refresh;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView(R.layout.jawabanpesantu);

        pref = getSharedPreferences("login.conf", Context.MODE_PRIVATE);
        Log.d(TAG, pref.getString("txtUsername", ""));
        refresh = (Button) findViewById(R.id.brefresh);

        //Mencek data username
        pref = getSharedPreferences("login.conf", Context.MODE_PRIVATE);
        // The empty string is both the default and the not-logged-in marker, so a username saved
        // as empty also redirects to MainActivity2.
        if (pref.getString("txtUsername", "").equals("")) {
            Intent i = new Intent(jawabanpesantu.this, MainActivity2.class);
            startActivity(i);
            finish();
            // Returning right after finish() keeps the rest of onCreate, including both requests,
            // from running.
            return;
        }
        //cek koneksi data internet

        ConnectivityManager cm = (ConnectivityManager)getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // The short-circuit && keeps isConnected from being called on the null result returned
        // when no network is active.
        if (netInfo != null && netInfo.isConnected()) {


            pref = getSharedPreferences("login.conf", Context.MODE_PRIVATE);
            editor = pref.edit();
            String txtUsername = pref.getString("txtUsername", "");
            String txtPassword = pref.getString("txtPassword", "");

            HashMap<String, String> postData = new HashMap<String, String>();

            // The keys mirror the preference keys, so the server sees txtUsername and txtPassword
            // alongside mobile=android, and the same map goes to both tasks.
            postData.put("mobile", "android");
            postData.put("txtUsername", txtUsername);
            postData.put("txtPassword", txtPassword);


            // processFinish receives the whole response body as one string once the POST
            // completes, and no status check or parsing is applied here.
            PostResponseAsyncTask taskRead = new PostResponseAsyncTask(this,postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    // tpesansiswaketu is looked up when the reply arrives rather than earlier, and
                    // it is forced visible before it receives the text.
                    T1 = (TextView) findViewById(R.id.tpesansiswaketu);
                    T1.setVisibility(View.VISIBLE);
                    T1.setText(s);


                }
            });

            taskRead.execute("https://school-portal.example/androidlogin/tu/isipesantu.php");

            // Started immediately after the first task without waiting for it, so both requests
            // are in flight together; completion order does not matter because the target views
            // differ.
            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    T2 = (TextView) findViewById(R.id.tjawabanpesantu);
                    T2.setVisibility(View.VISIBLE);
                    T2.setText(s);


                }
            });
            taskRead2.execute("https://school-portal.example/androidlogin/tu/jawabanpesantu.php");
        }else {
            AlertDialog.Builder buildera;
            buildera = new AlertDialog.Builder(this);

            // The dialog is informational only: its OK button has no listener, so tapping it just
            // closes the dialog.
            buildera.setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK", null)
                    .create()
                    .show();
            refresh = (Button) findViewById(R.id.brefresh);
            refresh.setEnabled(true);
        }

    }
    /**
     * Unlike onCreate, this fetches the button first and skips the username check, so with no
     * stored login it sends empty credentials. The View argument is ignored.
     */
    public void krefresh(View view){
        refresh = (Button)findViewById(R.id.brefresh);
        ConnectivityManager cm = (ConnectivityManager)getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {


            // Re-reading preferences on each tap picks up any credentials written since the screen
            // opened.
            pref = getSharedPreferences("login.conf", Context.MODE_PRIVATE);
            editor = pref.edit();
            String txtUsername = pref.getString("txtUsername", "");
            String txtPassword = pref.getString("txtPassword", "");

            HashMap<String, String> postData = new HashMap<String, String>();

            postData.put("mobile", "android");
            postData.put("txtUsername", txtUsername);
            postData.put("txtPassword", txtPassword);


            PostResponseAsyncTask taskRead = new PostResponseAsyncTask(this,postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    // Each refresh replaces the previous text rather than appending to it.
                    T1 = (TextView) findViewById(R.id.tpesansiswaketu);
                    T1.setVisibility(View.VISIBLE);
                    T1.setText(s);


                }
            });

            taskRead.execute("https://school-portal.example/androidlogin/tu/isipesantu.php");

            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    T2 = (TextView) findViewById(R.id.tjawabanpesantu);
                    T2.setVisibility(View.VISIBLE);
                    T2.setText(s);


                }
            });
            taskRead2.execute("https://school-portal.example/androidlogin/tu/jawabanpesantu.php");
        }else {
            AlertDialog.Builder buildera;
            buildera = new AlertDialog.Builder(this);

            buildera.setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK", null)
                    .create()
                    .show();
            refresh = (Button) findViewById(R.id.brefresh);
            refresh.setEnabled(true);
        }


    }


    /**
     * Overrides back so that it starts pesanketu and closes this activity, instead of returning to
     * whatever screen opened it.
     */
    @Override
    public void onBackPressed(){
        Intent i=new Intent(this,pesanketu.class);
        startActivity(i);
        finish();
    }
}
