/*
 * Shows a logged-in student's other bills. After the same saved-login check and connectivity test
 * as the savings screen, it posts the stored credentials to three endpoints for the student's
 * name, the bill name and the bill amount. Each raw reply is written straight into its own view.
 * The refresh button is disabled from the start of a load until the amount reply arrives or the
 * device is found offline. krefresh repeats the three requests, and both back paths return to
 * homesiswa2.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

public class tagihanlain extends AppCompatActivity {
    /**
     * billNameText and billAmountText receive the second and third replies. Each callback looks
     * its view up again before writing to it.
     */
    TextView nameText, billNameText, billAmountText, monthText, yearText, billText, noteText;
    SharedPreferences.Editor editor;
    final String LOG = "tagihanlain";
    Button refresh, kembali;
    ProgressBar progressBar;
    final String TAG = this.getClass().getName();
    SharedPreferences pref; // akses sharedpreferences
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tagihanlain);

        // Disabled first so a tap cannot launch another set of three requests while this load is
        // running.
        refresh = (Button)findViewById(R.id.refresh); refresh.setEnabled(false);

        pref = getSharedPreferences("login.conf", MODE_PRIVATE);
        // Redirects to MainActivity2 when no username is saved. The return is needed because
        // finish() does not end onCreate, and the requests below would otherwise still be sent.
        if (pref.getString("txtUsername", "").equals("")) {
            Intent i = new Intent(this, MainActivity2.class);
            startActivity(i);
            finish();
            return;

        }

        ConnectivityManager cm =
                (ConnectivityManager)getApplication().getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A null result means no active network, so it is checked before isConnected; offline
        // falls through to the dialog.
        if (netInfo != null && netInfo.isConnected())
        {

            pref = getSharedPreferences("login.conf", MODE_PRIVATE);
            editor = pref.edit();
            final String txtUsername = pref.getString("txtUsername","");
            final String txtPassword = pref.getString("txtPassword","");

            // All three requests share this map: a fixed mobile marker plus the saved username and
            // password with empty-string defaults.
            HashMap<String, String> postData = new HashMap<>();
            postData.put("mobile", "android");
            postData.put("txtUsername",txtUsername);
            postData.put("txtPassword",txtPassword);

            // The three requests are started one after another and are not chained, so their
            // replies can arrive in any order.
            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(tagihanlain.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {

                    Log.d(LOG, s);

                    nameText = (TextView)findViewById(R.id.tnama);
                    nameText.setVisibility(View.VISIBLE);
                    nameText.setText(s);

                    progressBar = (ProgressBar)findViewById(R.id.pg1);
                    // The progress bar remains visible only if the displayed reply is exactly
                    // "Nama"; any other text, including an error body, hides it.
                    if (nameText.getText().equals("Nama")){
                        progressBar.setVisibility(View.VISIBLE);
                    }else {
                        progressBar.setVisibility(View.INVISIBLE);
                    }

                }
            });
            taskRead1.execute("https://school.example/androidlogin/spp/nama.php");


            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(tagihanlain.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {

                    Log.d(LOG, s);


                    // The bill name reply is shown unparsed and does not affect the progress bar
                    // or the refresh button.
                    billNameText = (TextView)findViewById(R.id.tnamatagihan);
                    billNameText.setVisibility(View.VISIBLE);
                    billNameText.setText(s);

                }
            });
            taskRead2.execute("https://school.example/androidlogin/spp/tagihanlain/namatagihan.php");



            PostResponseAsyncTask taskRead3 = new PostResponseAsyncTask(tagihanlain.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {

                    Log.d(LOG, s);


                    billAmountText = (TextView)findViewById(R.id.tjumlahtagihan);
                    billAmountText.setVisibility(View.VISIBLE);
                    billAmountText.setText(s);


                    // Only the amount callback re-enables refresh. For example, if the amount
                    // reply arrives first, refresh is enabled while the name and bill name still
                    // show their earlier text.
                    refresh = (Button)findViewById(R.id.refresh);
                    refresh.setEnabled(true);


                }
            });
            taskRead3.execute("https://school.example/androidlogin/spp/tagihanlain/jumlahtagihanlain.php");


        }else {
            // The OK button only dismisses the dialog. Refresh is enabled and the progress bar
            // hidden so the user can retry once connected.
            new AlertDialog.Builder(this)
                    .setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK", null)
                    .create()
                    .show();
            refresh = (Button)findViewById(R.id.refresh); refresh.setEnabled(true);
            progressBar = (ProgressBar)findViewById(R.id.pg1);
            progressBar.setVisibility(View.INVISIBLE);


        }

    }


    /**
     * Runs from the refresh button and resends the three requests with freshly read credentials,
     * skipping onCreate's login check. The button stays disabled until the amount callback or the
     * offline branch enables it again.
     */
    public void krefresh(View view) {

        refresh = (Button)findViewById(R.id.refresh);
        refresh.setEnabled(false);

        ConnectivityManager cm =
                (ConnectivityManager)getApplication().getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected())
        {

            progressBar.setVisibility(View.VISIBLE);

            pref = getSharedPreferences("login.conf", MODE_PRIVATE);
            editor = pref.edit();
            final String txtUsername = pref.getString("txtUsername","");
            final String txtPassword = pref.getString("txtPassword","");

            HashMap<String, String> postData = new HashMap<>();
            postData.put("mobile", "android");
            postData.put("txtUsername",txtUsername);
            postData.put("txtPassword",txtPassword);

            // These three callbacks match the ones in onCreate, so any change to how replies are
            // shown must be made in both places.
            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(tagihanlain.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {

                    Log.d(LOG, s);

                    nameText = (TextView)findViewById(R.id.tnama);
                    nameText.setVisibility(View.VISIBLE);
                    nameText.setText(s);

                    progressBar = (ProgressBar)findViewById(R.id.pg1);
                    if (nameText.getText().equals("Nama")){
                        progressBar.setVisibility(View.VISIBLE);
                    }else {
                        progressBar.setVisibility(View.INVISIBLE);
                    }

                }
            });
            taskRead1.execute("https://school.example/androidlogin/spp/nama.php");


            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(tagihanlain.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {

                    Log.d(LOG, s);


                    billNameText = (TextView)findViewById(R.id.tnamatagihan);
                    billNameText.setVisibility(View.VISIBLE);
                    billNameText.setText(s);

                }
            });
            taskRead2.execute("https://school.example/androidlogin/spp/tagihanlain/namatagihan.php");



            PostResponseAsyncTask taskRead3 = new PostResponseAsyncTask(tagihanlain.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {

                    Log.d(LOG, s);


                    billAmountText = (TextView)findViewById(R.id.tjumlahtagihan);
                    billAmountText.setVisibility(View.VISIBLE);
                    billAmountText.setText(s);


                    refresh = (Button)findViewById(R.id.refresh);
                    refresh.setEnabled(true);


                }
            });
            taskRead3.execute("https://school.example/androidlogin/spp/tagihanlain/jumlahtagihanlain.php");


        }else {
            new AlertDialog.Builder(this)
                    .setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK", null)
                    .create()
                    .show();
            refresh = (Button)findViewById(R.id.refresh); refresh.setEnabled(true);
            progressBar = (ProgressBar)findViewById(R.id.pg1);
            progressBar.setVisibility(View.INVISIBLE);

        }
    }

    public void kkembali(View view) {
        // Disabling the button first keeps a quick second tap from opening homesiswa2 again before
        // finish takes effect.
        kembali = (Button) findViewById(R.id.btnkirim);
        kembali.setEnabled(false);
        Intent i = new Intent(tagihanlain.this, homesiswa2.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onBackPressed() {

        // Back always opens homesiswa2 and closes this screen rather than returning to the
        // previous screen in the back stack.
        Intent i = new Intent(tagihanlain.this, homesiswa2.class);
        startActivity(i);
        finish();

    }

}
