/*
 * Decides whether the student may open the report screen. On creation it checks for an active
 * network, reads the saved login from the "login.conf" preferences and posts it, tagged with a
 * "mobile" marker, to the semester endpoint. The reply alone decides whether the entry button is
 * enabled. It stays disabled until a reply arrives, and for good when there is no network.
 * Entering opens raport, while the exit button or Back opens homesiswa2; each finishes this
 * activity so it drops out of the back stack.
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

public class pinturaport extends AppCompatActivity {
    TextView infoView, classView, detailView, spareView4, spareView5, spareView6, spareView7;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Button kembali, masuk;
    ProgressBar pg;

    final String TAG = this.getClass().getName();
    final String LOG ="raportsiswa";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pinturaport);

        masuk = (Button) findViewById(R.id.bmasuksiswa);
        // Disabled before any network work so the button cannot be used while the check is still
        // pending, or when the check never runs.
        masuk.setEnabled(false);

        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null test must come
        // before isConnected.
        if (netInfo != null && netInfo.isConnected())
        {
            pref = getSharedPreferences("login.conf", MODE_PRIVATE);
            editor = pref.edit();

            // With an empty default, a device that never saved a login still posts empty
            // credentials, and the server's reply decides the state.
            String txtUsername = pref.getString("txtUsername", "");
            String txtPassword = pref.getString("txtPassword", "");

            HashMap postData1 = new HashMap();
            postData1.put("mobile", "android");
            postData1.put("txtUsername", txtUsername);
            postData1.put("txtPassword", txtPassword);
            // The request runs in the background, and processFinish gets the response body once it
            // completes.
            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(pinturaport.this, postData1, new AsyncResponse() {
                @Override
                public void processFinish(String result) {

                    infoView = (TextView) findViewById(R.id.tinforaport);

                    infoView.setVisibility(View.VISIBLE);
                    // The raw reply is shown only long enough to be tested, then it is replaced by
                    // one of two fixed labels.
                    infoView.setText(result);
                    // An empty server response means the report card is not active
                    if (infoView.getText().equals("")) {
                        infoView.setText("TIDAK AKTIF Hubungi Wali Kelas!");

                        masuk = (Button) findViewById(R.id.bmasuksiswa);
                        masuk.setEnabled(false);

                    }
                    else {
                        // Any non-empty reply counts as active, whatever its content.
                        infoView.setText("AKTIF");

                        masuk = (Button) findViewById(R.id.bmasuksiswa);
                        masuk.setEnabled(true);


                    }
                }
            });
            taskRead1.execute("https://school.example/androidlogin/raport/semester.php");


        }

        else
            {
                // The dialog only informs; OK has no listener, so it just closes the dialog and
                // the entry button stays disabled.
                new AlertDialog.Builder(pinturaport.this).setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!").setIcon(R.drawable.exit3)
                        .setTitle("NO INTERNET!")
                        .setNegativeButton("OK", null).create().show();
                masuk = (Button) findViewById(R.id.bmasuksiswa);
                masuk.setEnabled(false);
            }

    }

    /**
     * Disables the entry button before starting raport so a quick second tap does not start it
     * again, and finish() keeps Back in raport from returning here.
     */
    public void kok(View view) {

        masuk = (Button) findViewById(R.id.bmasuksiswa);
        masuk.setEnabled(false);

        Intent i = new Intent(this, raport.class);
        startActivity(i);
        finish();

    }

    public void kkeluar(View view) {

        kembali = (Button) findViewById(R.id.bkeluar);
        kembali.setEnabled(false);

        Intent i = new Intent(this, homesiswa2.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onBackPressed() {

        kembali = (Button) findViewById(R.id.bkeluar);
        kembali.setEnabled(false);

        Intent i = new Intent(this, homesiswa2.class);
        startActivity(i);
        finish();
    }
}
