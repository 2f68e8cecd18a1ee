/*
 * Shows a logged-in student's page filled from the infowalikelas server scripts, plus a name taken
 * from a profilsiswa script, with one plain-text reply per TextView. onCreate redirects to
 * MainActivity2 when no username is saved. It then checks the connection and either starts seven
 * requests sharing one postData map or shows a no-internet dialog. The two public View handlers
 * and back each open another activity and finish this one, so none of them leaves this screen on
 * the back stack.
 */
package com.syraria;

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

public class infowalikelas extends AppCompatActivity {

    final String LOG = "infowalikelas";
    final String TAG = this.getClass().getName();
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    TextView namaView;
    TextView kelasView;
    TextView tahunView;
    TextView bulanView;
    TextView tahunKeduaView;
    TextView catatanWaliKelasView;
    TextView namaWaliKelasView;
    TextView spareView7;
    TextView spareView8;
    TextView spareView9;
    TextView spareView10;
    TextView spareView11;
    TextView spareView12;
    TextView spareView13;
    TextView spareView14;
    TextView spareView15;
    TextView spareView16;
    TextView spareView17;
    TextView spareView18;
    TextView spareView19;
    TextView spareView20;
    TextView spareView21;
    TextView spareView22;
    TextView spareView23;
    TextView spareView25;
    FloatingActionButton pesankewalikelas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.infowalikelas);

        pref = getSharedPreferences("login.conf", MODE_PRIVATE);
        // A missing username reads as "" and counts as logged out; return keeps the rest of
        // onCreate, including every request, from running.
        if(pref.getString("txtUsername", "").equals("")) {
            Intent i = new Intent(this, MainActivity2.class);
            this.startActivity(i);
            finish();
            return;
        }

        //MENGECEK ACTIVEINTERNET
        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        // getActiveNetworkInfo is null when no default network exists, so it is tested before
        // isConnected; a present but unconnected network also takes the offline branch.
        if(netInfo != null && netInfo.isConnected()) {
            pref = getSharedPreferences("login.conf", MODE_PRIVATE);
            editor = pref.edit();
            final String txtUsername = pref.getString("txtUsername", "");
            final String txtPassword = pref.getString("txtPassword", "");

            //ngambil data
            HashMap<String, String> postData = new HashMap<>();

            // All seven requests post this one map, so each script gets the same three values: the
            // mobile marker and the credentials saved at login.
            postData.put("mobile", "android");
            postData.put("txtUsername", txtUsername);
            postData.put("txtPassword", txtPassword);

            // PostResponseAsyncTask posts postData to the URL given to execute and passes the
            // reply body to processFinish, which logs it and writes it unparsed into its view; an
            // empty reply leaves a visible blank field.
            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    namaView = (TextView) findViewById(R.id.tnama);
                    namaView.setVisibility(View.VISIBLE);
                    namaView.setText(s);
                }
            });
            taskRead1.execute("https://school.example/androidlogin/infowalikelas/nama.php");

            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    kelasView = (TextView) findViewById(R.id.tkelas);
                    kelasView.setVisibility(View.VISIBLE);
                    kelasView.setText(s);
                }
            });
            taskRead2.execute("https://school.example/androidlogin/infowalikelas/kelas.php");

            PostResponseAsyncTask taskRead3 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    tahunView = (TextView) findViewById(R.id.ttahun);
                    tahunView.setVisibility(View.VISIBLE);
                    tahunView.setText(s);
                }
            });
            taskRead3.execute("https://school.example/androidlogin/infowalikelas/tahun.php");

            PostResponseAsyncTask taskRead4 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    bulanView = (TextView) findViewById(R.id.tbulan);
                    bulanView.setVisibility(View.VISIBLE);
                    bulanView.setText(s);
                }
            });
            taskRead4.execute("https://school.example/androidlogin/infowalikelas/bulan.php");

            // Uses the same tahun.php and the same ttahun view as taskRead3, so ttahun ends up
            // with whichever of the two replies is handled last.
            PostResponseAsyncTask taskRead5 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    tahunKeduaView = (TextView) findViewById(R.id.ttahun);
                    tahunKeduaView.setVisibility(View.VISIBLE);
                    tahunKeduaView.setText(s);
                }
            });
            taskRead5.execute("https://school.example/androidlogin/infowalikelas/tahun.php");

            PostResponseAsyncTask taskRead6 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    // The catatanwalikelas.php reply goes into tcatatanwalikelas, made visible
                    // here like every other field.
                    catatanWaliKelasView = (TextView) findViewById(R.id.tcatatanwalikelas);
                    catatanWaliKelasView.setVisibility(View.VISIBLE);
                    catatanWaliKelasView.setText(s);
                }
            });
            taskRead6.execute("https://school.example/androidlogin/infowalikelas/catatanwalikelas.php");

            PostResponseAsyncTask taskRead24 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    namaWaliKelasView = (TextView) findViewById(R.id.tnamawalikelas);
                    namaWaliKelasView.setVisibility(View.VISIBLE);
                    namaWaliKelasView.setText(s);
                }
            });
            // Same profilsiswa URL that infokarakter uses for its tnamawalikelas field.
            taskRead24.execute("https://school.example/androidlogin/profilsiswa/namawalikelas.php");

        } else {

            // OK has a null listener, so it just dismisses the dialog; the fields keep whatever
            // state the layout gives them.
            AlertDialog.Builder alertsalah = new AlertDialog.Builder(infowalikelas.this);
            alertsalah
                    .setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK",null)
                    .create()
                    .show();

        }

    }

    /**
     * Has the public void (View) shape used by android:onClick; unlike kpesankewalikelas, it
     * disables nothing before leaving for homesiswa3.
     */
    public void kkembali(View view) {

        Intent i = new Intent(this, homesiswa3.class);
        this.startActivity(i);
        finish();

    }

    /**
     * Disabling bpesankewalikelas makes repeat taps on it ignored; the pesankewalikelas activity
     * is then opened and this one finished, so back from there does not return here.
     */
    public void kpesankewalikelas(View view) {

        pesankewalikelas = (FloatingActionButton) findViewById(R.id.bpesankewalikelas);
        pesankewalikelas.setEnabled(false);

        Intent i = new Intent(this, pesankewalikelas.class);
        this.startActivity(i);
        finish();

    }

    /**
     * Default back is replaced by an explicit switch to homesiswa3 followed by finish.
     */
    @Override
    public void onBackPressed() {

        Intent i = new Intent(this, homesiswa3.class);
        this.startActivity(i);
        finish();

    }

}
