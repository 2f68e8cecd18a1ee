/*
 * Shows a logged-in student's extracurricular details by posting the saved login to one server
 * script per field and writing each plain-text reply into its own TextView. onCreate first sends
 * anyone without a saved username to MainActivity2. It then checks connectivity: online it starts
 * eight requests that all share one postData map, and offline it shows a dialog instead. The
 * refresh button starts disabled and is enabled either by the pramuka callback or at once in the
 * offline branch; pg1 is set by the nama callback or hidden in the offline branch. Both kkembali
 * and back leave for homesiswa3 and finish this activity.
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

public class infoextra extends AppCompatActivity {

    final String LOG = "infoextra";
    final String TAG = this.getClass().getName();
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Button refresh;

    TextView namaView;
    TextView kelasView;
    TextView tenisMejaView;
    TextView futsalView;
    TextView vollyView;
    TextView musikView;
    TextView bulutangkisView;
    TextView pramukaView;
    TextView spareView;
    ProgressBar pg;
    Button kembali;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.infoextra);

        refresh = (Button) findViewById(R.id.refresh);
        // Stays disabled until the pramuka reply arrives or the device turns out to be offline; on
        // the early-return path below it stays disabled, but this activity finishes anyway.
        refresh.setEnabled(false);

        pref = getSharedPreferences("login.conf", MODE_PRIVATE);
        // A missing key reads as "", so a login.conf that was never written or was cleared counts
        // as logged out; return stops onCreate here so no request is sent.
        if(pref.getString("txtUsername", "").equals("")) {
            Intent i = new Intent(this, MainActivity2.class);
            this.startActivity(i);
            finish();
            return;
        }

        //MENGECEK ACTIVEINTERNET
        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when there is no default network, so the null test
        // must come first; a network that exists but is not connected also goes to the offline
        // branch.
        if(netInfo != null && netInfo.isConnected()) {
            pref = getSharedPreferences("login.conf", MODE_PRIVATE);
            editor = pref.edit();
            final String txtUsername = pref.getString("txtUsername", "");
            final String txtPassword = pref.getString("txtPassword", "");

            //ngambil data
            HashMap<String, String> postData = new HashMap<>();

            // The same three fields go with every request below, so each script receives the
            // txtUsername and txtPassword saved at login; renaming a key here changes it for all
            // eight endpoints at once.
            postData.put("mobile", "android");
            postData.put("txtUsername", txtUsername);
            postData.put("txtPassword", txtPassword);

            // PostResponseAsyncTask posts postData to the URL passed to execute and hands the
            // response body to processFinish as s; each callback looks its view up again and
            // writes s unparsed, so any reply text, including an empty one, is shown verbatim.
            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {

                    Log.d(LOG, s);

                    namaView = (TextView) findViewById(R.id.tnama);
                    namaView.setVisibility(View.VISIBLE);
                    namaView.setText(s);

                    pg = (ProgressBar) findViewById(R.id.pg1);
                    // pg1 stays visible only when the text just set compares equal to "Nama"; any
                    // other reply, for example an empty string, hides it.
                    if(namaView.getText().equals("Nama")) {
                        pg.setVisibility(View.VISIBLE);
                    } else {
                        pg.setVisibility(View.INVISIBLE);
                    }

                }
            });
            taskRead1.execute("https://school.example/androidlogin/infoextra/nama.php");

            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {

                    Log.d(LOG, s);

                    kelasView = (TextView) findViewById(R.id.tkelas);
                    kelasView.setVisibility(View.VISIBLE);
                    kelasView.setText(s);

                }
            });
            taskRead2.execute("https://school.example/androidlogin/infoextra/kelas.php");

            PostResponseAsyncTask taskRead3 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {

                    Log.d(LOG, s);

                    futsalView = (TextView) findViewById(R.id.tfutsall);
                    futsalView.setVisibility(View.VISIBLE);
                    futsalView.setText(s);

                }
            });
            taskRead3.execute("https://school.example/androidlogin/infoextra/futsal.php");

            PostResponseAsyncTask taskRead4 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {

                    Log.d(LOG, s);

                    vollyView = (TextView) findViewById(R.id.tvolly);
                    vollyView.setVisibility(View.VISIBLE);
                    vollyView.setText(s);

                }
            });
            taskRead4.execute("https://school.example/androidlogin/infoextra/volly.php");

            PostResponseAsyncTask taskRead7 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {

                    Log.d(LOG, s);

                    musikView = (TextView) findViewById(R.id.tmusik);
                    musikView.setVisibility(View.VISIBLE);
                    musikView.setText(s);

                }
            });
            taskRead7.execute("https://school.example/androidlogin/infoextra/musik.php");

            PostResponseAsyncTask taskRead8 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {

                    Log.d(LOG, s);

                    bulutangkisView = (TextView) findViewById(R.id.tbulutangkis);
                    bulutangkisView.setVisibility(View.VISIBLE);
                    bulutangkisView.setText(s);

                }
            });
            taskRead8.execute("https://school.example/androidlogin/infoextra/bulutangkis.php");

            PostResponseAsyncTask taskRead20 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {

                    Log.d(LOG, s);

                    tenisMejaView = (TextView) findViewById(R.id.ttenismeja);
                    tenisMejaView.setVisibility(View.VISIBLE);
                    tenisMejaView.setText(s);

                }
            });
            taskRead20.execute("https://school.example/androidlogin/infoextra/tenismeja.php");

            // This task is started last, and its callback is the only place in the online path
            // that enables refresh, so refresh becomes usable once the pramuka reply arrives.
            PostResponseAsyncTask taskRead6 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {

                    Log.d(LOG, s);

                    pramukaView = (TextView) findViewById(R.id.tpramuka);
                    pramukaView.setVisibility(View.VISIBLE);
                    pramukaView.setText(s);

                    refresh = (Button) findViewById(R.id.refresh);
                    refresh.setEnabled(true);

                }
            });
            taskRead6.execute("https://school.example/androidlogin/infoextra/pramuka.php");

        } else {

            // The negative button has a null listener, so OK only dismisses the dialog and the
            // user stays on this screen.
            AlertDialog.Builder alertsalah = new AlertDialog.Builder(infoextra.this);
            alertsalah
                    .setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK",null)
                    .create()
                    .show();

            // No callback runs offline, so refresh is enabled and pg1 hidden here directly.
            refresh = (Button) findViewById(R.id.refresh);
            refresh.setEnabled(true);

            pg = (ProgressBar) findViewById(R.id.pg1);
            pg.setVisibility(View.INVISIBLE);

        }

    }

    /**
     * Has the public void (View) shape Android requires for an android:onClick handler. Disabling
     * btnkirim makes the button ignore a second tap while the switch happens; finish removes this
     * screen, so back from homesiswa3 does not return here.
     */
    public void kkembali(View view) {

        kembali = (Button) findViewById(R.id.btnkirim);
        kembali.setEnabled(false);

        Intent i = new Intent(this, homesiswa3.class);
        this.startActivity(i);
        finish();

    }

    /**
     * Replaces the default back behaviour: it opens homesiswa3 explicitly and finishes, so back
     * always lands there, whatever started this activity.
     */
    @Override
    public void onBackPressed() {

        Intent i = new Intent(this, homesiswa3.class);
        this.startActivity(i);
        finish();

    }

}
