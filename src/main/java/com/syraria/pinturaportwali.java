/*
 * Does the same gate as the student version, but for a guardian account. It reads the login from
 * "loginwali.conf" under the txtwali keys and posts those keys with a "mobile" marker to the
 * guardian semester endpoint. The reply alone enables or keeps disabling the entry button.
 * Entering opens raportsiswawali, while the exit button or Back opens walihome1; both finish this
 * activity.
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
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

public class pinturaportwali extends AppCompatActivity {
    TextView infoView, classView, detailView, spareView4, spareView5, spareView6, spareView7;
    SharedPreferences.Editor editor;
    SharedPreferences prefwali;
    Button kembali, masuk;
    ProgressBar pg;

    final String TAG = this.getClass().getName();
    final String LOG ="pinturaportwali";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pinturaportwali);

        masuk = (Button) findViewById(R.id.bmasukwali);
        // Starts disabled so nothing can be entered before the server has answered, or at all when
        // offline.
        masuk.setEnabled(false);

        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // The null check comes first because no active network yields a null NetworkInfo.
        if (netInfo != null && netInfo.isConnected())
        {
            prefwali = getSharedPreferences("loginwali.conf", MODE_PRIVATE);
            editor = prefwali.edit();

            // Missing preferences give empty strings, which are still posted rather than skipping
            // the request.
            String txtwaliUsername = prefwali.getString("txtwaliUsername", "");
            String txtwaliPassword = prefwali.getString("txtwaliPassword", "");

            HashMap postData1 = new HashMap();

            postData1.put("mobile", "android");
            // The post keys carry the wali prefix, matching the stored preference keys rather than
            // the student ones.
            postData1.put("txtwaliUsername", txtwaliUsername);
            postData1.put("txtwaliPassword", txtwaliPassword);

            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(pinturaportwali.this, postData1, new AsyncResponse() {
                @Override
                public void processFinish(String result) {

                    // The view is looked up only inside the callback, once a reply exists.
                    infoView = (TextView) findViewById(R.id.tinforaport);

                    infoView.setVisibility(View.VISIBLE);
                    infoView.setText(result);
                    // An empty server response means the report card is not active
                    if (infoView.getText().equals("")) {
                        infoView.setText("TIDAK AKTIF Hubungi Wali Kelas!");

                        masuk = (Button) findViewById(R.id.bmasukwali);
                        masuk.setEnabled(false);
                    }
                    else {
                        // Any non-empty reply enables entry, regardless of what it says.
                        infoView.setText("AKTIF");

                        masuk = (Button) findViewById(R.id.bmasukwali);
                        masuk.setEnabled(true);

                    }
                }

            });
            taskRead2.execute("https://school.example/androidlogin/wali/raport/semester.php");


        }

        else
        {
            // Offline, this dialog is the only feedback; its OK button only closes it.
            new AlertDialog.Builder(pinturaportwali.this).setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!").setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK", null).create().show();
            masuk = (Button) findViewById(R.id.bmasukwali);
            masuk.setEnabled(false);
        }

    }

    /**
     * The entry button is turned off before navigating so repeated taps do not launch
     * raportsiswawali more than once.
     */
    public void kok(View view) {

        masuk = (Button) findViewById(R.id.bmasukwali);

        masuk.setEnabled(false);

        Intent i = new Intent(this, raportsiswawali.class);
        startActivity(i);
        finish();

    }

    public void kkeluar(View view) {

        kembali = (Button) findViewById(R.id.bkeluar);
        kembali.setEnabled(false);

        Intent i = new Intent(this, walihome1.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onBackPressed() {

        kembali = (Button) findViewById(R.id.bkeluar);
        kembali.setEnabled(false);

        Intent i = new Intent(this, walihome1.class);
        startActivity(i);
        finish();
    }
}
