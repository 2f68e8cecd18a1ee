/*
 * Shows two server replies for the account stored in the "loginwali.conf" preferences, each in its
 * own text view. onCreate and krefresh run the same sequence: read the stored username, send the
 * user to walihome1 if it is empty, and otherwise check connectivity and post the stored username
 * and password with "mobile"="android" to two scripts. The two requests run independently and each
 * callback fills only its own view, so the order in which the replies arrive does not matter.
 * Without a network a dialog appears and the refresh button is enabled. Back returns to
 * pesanwalisiswa.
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

public class jawabanpesanwalisiswaketu extends AppCompatActivity {

  
    /**
     * T1 and T2 are looked up inside the response callbacks, so each stays null until its request
     * has answered.
     */
    TextView T1,T2,T3,T4,T5,T6,T7;

    SharedPreferences prefwali;
    /**
     * Tag for logging the raw response bodies; TAG below holds the full class name and logs the
     * stored username.
     */
    final String LOG = "jawabanpesanwali";
    final String TAG = getClass().getName();
    Button refresh ;
    SharedPreferences.Editor editor ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jawabanpesanwalisiswaketu);


        prefwali = getSharedPreferences("loginwali.conf", Context.MODE_PRIVATE);


        Log.d(TAG,prefwali.getString("txtwaliUsername",""));
        refresh = (Button) findViewById(R.id.brefresh);

        prefwali = getSharedPreferences("loginwali.conf", Context.MODE_PRIVATE);
        // A missing key and a stored empty username both read as "" here, and both count as not
        // logged in.
        if (prefwali.getString("txtwaliUsername","").equals("") ) {
            Intent i = new Intent(jawabanpesanwalisiswaketu.this, walihome1.class);
            startActivity(i);
            finish();
            // finish() does not end this method, so the return is what stops the connectivity
            // check and requests from running for a user who is being redirected.
            return;
        }

        ConnectivityManager cm =
                (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active, hence the null test before
        // isConnected.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {


            prefwali = getSharedPreferences("loginwali.conf", Context.MODE_PRIVATE);
            editor = prefwali.edit();

            String txtUsername = prefwali.getString("txtwaliUsername","");
            String txtPassword = prefwali.getString("txtwaliPassword","");
            // The same map is handed to both tasks, so both scripts receive identical fields.
            HashMap<String, String> postData = new HashMap<String, String>();
            postData.put("mobile", "android");
            postData.put("txtwaliUsername", txtUsername);
            postData.put("txtwaliPassword", txtPassword);


            // The callback receives the response body as a String; an empty body leaves T1 visible
            // but blank.
            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);


                    jawabanpesanwalisiswaketu.this.T1 = (TextView) findViewById(R.id.tpesanwalisiswaketu);
                    T1.setVisibility(View.VISIBLE);
                    T1.setText(s);
                }
            });
            taskRead1.execute("https://sekolah.example/androidlogin/wali/pesan/isipesanwalisiswaketu.php");



            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    // Same pattern as the first callback but writing to the second view, so a slow
                    // first reply cannot overwrite this text.
                    jawabanpesanwalisiswaketu.this.T2 = (TextView) findViewById(R.id.tjawabanpesanwalisiswaketu);
                    T2.setVisibility(View.VISIBLE);
                    T2.setText(s);

                }
            });
            taskRead2.execute("https://sekolah.example/androidlogin/wali/pesan/jawabanpesanwalisiswaketu.php");

        }else{
            new AlertDialog.Builder(this)
                    .setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK", null)
                    .create()
                    .show();
            // Enabling the button lets the user retry through krefresh once a connection is back.
            refresh = (Button) findViewById(R.id.brefresh);
            refresh.setEnabled(true);
        }

    }
    /**
     * Click handler that repeats the onCreate sequence, including the login check, so a username
     * cleared in the meantime redirects to walihome1 instead of refreshing. Each call starts two
     * new tasks: tapping twice sends four requests, and for each view the reply that arrives last
     * is the one shown.
     */
    public void krefresh(View view) {
        prefwali = getSharedPreferences("loginwali.conf", Context.MODE_PRIVATE);


        Log.d(TAG,prefwali.getString("txtwaliUsername",""));
        refresh = (Button) findViewById(R.id.brefresh);

        prefwali = getSharedPreferences("loginwali.conf", Context.MODE_PRIVATE);
        if (prefwali.getString("txtwaliUsername","").equals("") ) {
            Intent i = new Intent(jawabanpesanwalisiswaketu.this, walihome1.class);
            startActivity(i);
            finish();
            return;
        }

        ConnectivityManager cm =
                (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {


            prefwali = getSharedPreferences("loginwali.conf", Context.MODE_PRIVATE);
            editor = prefwali.edit();

            String txtUsername = prefwali.getString("txtwaliUsername","");
            String txtPassword = prefwali.getString("txtwaliPassword","");
            HashMap<String, String> postData = new HashMap<String, String>();
            postData.put("mobile", "android");
            postData.put("txtwaliUsername", txtUsername);
            postData.put("txtwaliPassword", txtPassword);


            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);


                    jawabanpesanwalisiswaketu.this.T1 = (TextView) findViewById(R.id.tpesanwalisiswaketu);
                    T1.setVisibility(View.VISIBLE);
                    T1.setText(s);
                }
            });
            taskRead1.execute("https://sekolah.example/androidlogin/wali/pesan/isipesanwalisiswaketu.php");




            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    jawabanpesanwalisiswaketu.this.T2 = (TextView) findViewById(R.id.tjawabanpesanwalisiswaketu);
                    T2.setVisibility(View.VISIBLE);
                    T2.setText(s);

                }
            });
            taskRead2.execute("https://sekolah.example/androidlogin/wali/pesan/jawabanpesanwalisiswaketu.php");


        }else{
            new AlertDialog.Builder(this)
                    .setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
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
     * Opens pesanwalisiswa and finishes this activity so it is not left on the back stack.
     */
    @Override
    public void onBackPressed() {

        Intent i = new Intent(jawabanpesanwalisiswaketu.this, pesanwalisiswa.class);
        startActivity(i);
        finish();
    }

}
