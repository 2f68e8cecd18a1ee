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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

public class osis extends AppCompatActivity {

    SharedPreferences pref; //untuk pendeklarasian SharedPreference
    SharedPreferences.Editor editor;
    final String LOG = "kegiatanosis";
    TextView T1;
    TextView T2;
    TextView T3;
    TextView T4;
    TextView T5;
    TextView T6;
    TextView T7;

    FloatingActionButton pesanosis;
    ImageView galeriosis;
    ImageView nonet;
    TextView lbks;
    TableRow TBL1;

    final String TAG = getClass().getName();
    boolean checkFlag;
    private WebView pwebView;
    private TextView txtStatus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.osis);

        //cek koneksi internet
        ConnectivityManager cm = (ConnectivityManager)
                getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            // koneksi tersedia
            // maka jalankan perintah ke server
            Log.d(TAG, "checkFlag: " + checkFlag);

            pref = getSharedPreferences("login.conf", MODE_PRIVATE);//Membuat/Membaca file bernama login.conf
            editor = pref.edit();//memulai mengedit file

            //dan ambil username dan password dari SharedPreference
            //untuk dibawa ke Server/Intent lain
            String txtUsername = pref.getString("txtUsername", "");
            String txtPassword = pref.getString("txtPassword", "");
            
            HashMap<String, String> postData = new HashMap<String, String>();
            postData.put("mobile", "android");
            postData.put("txtUsername", txtUsername);
            postData.put("txtPassword", txtPassword);

            //nama

            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(osis.this,
                    postData, new AsyncResponse() {

                @Override
                public void processFinish(String s) {
                    //Jika komunikasi ke server  sukses
                    //maka method processFinish akan dijalankan dengan variable String s sebagai variable yang dikembalikan dari file.php hasil komunikasi
                    Log.d(LOG, s);
                    T1 =(TextView)findViewById(R.id.tnama);
                    T1.setVisibility(View.VISIBLE);
                    T1.setText(s);
                }
            });
            taskRead1.execute("https://school.example/androidlogin/osis/nama.php");

            //kelas di halaman kegiatan osis
            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(osis.this,
                    postData, new AsyncResponse() {

                @Override
                public void processFinish(String s) {
                    //Jika komunikasi ke server  sukses
                    //maka method processFinish akan dijalankan dengan variable String s sebagai variable yang dikembalikan dari file.php hasil komunikasi
                    Log.d(LOG, s);
                    T2 =(TextView)findViewById(R.id.tkelas);
                    T2.setVisibility(View.VISIBLE);
                    T2.setText(s);
                }
            });
            taskRead2.execute("https://school.example/androidlogin/osis/kelas.php");
            //jabatan di halaman kegiatan osis
            PostResponseAsyncTask taskRead3 = new PostResponseAsyncTask(osis.this,
                    postData, new AsyncResponse() {

                @Override
                public void processFinish(String s) {
                    //Jika komunikasi ke server  sukses
                    //maka method processFinish akan dijalankan dengan variable String s sebagai variable yang dikembalikan dari file.php hasil komunikasi
                    Log.d(LOG, s);
                    T3 =(TextView)findViewById(R.id.tjabatan);
                    T3.setVisibility(View.VISIBLE);
                    T3.setText(s);
                }
            });
            taskRead3.execute("https://school.example/androidlogin/osis/jabatan.php");





            //Agenda Umum
            PostResponseAsyncTask taskRead6 = new PostResponseAsyncTask(osis.this,
                    postData, new AsyncResponse() {

                @Override
                public void processFinish(String s) {
                    //Jika komunikasi ke server  sukses
                    //maka method processFinish akan dijalankan dengan variable String s sebagai variable yang dikembalikan dari file.php hasil komunikasi
                    Log.d(LOG, s);
                    T6 =(TextView)findViewById(R.id.tagenda);
                    T6.setVisibility(View.VISIBLE);
                    T6.setText(s);
                }
            });
            taskRead6.execute("https://school.example/androidlogin/osis/agendaumumosis.php");



            //pesan ketua osis
            PostResponseAsyncTask taskRead4 = new PostResponseAsyncTask(osis.this,
                    postData, new AsyncResponse() {

                @Override
                public void processFinish(String s) {
                    //Jika komunikasi ke server  sukses
                    //maka method processFinish akan dijalankan dengan variable String s sebagai variable yang dikembalikan dari file.php hasil komunikasi
                    Log.d(LOG, s);
                    T4 =(TextView)findViewById(R.id.tpesanketuaosis);
                    T4.setVisibility(View.VISIBLE);
                    T4.setText(s);
                }
            });
            taskRead4.execute("https://school.example/androidlogin/osis/pesanketuaosis.php");

            //agenda anda
            PostResponseAsyncTask taskRead5 = new PostResponseAsyncTask(osis.this,
                    postData, new AsyncResponse() {

                @Override
                public void processFinish(String s) {
                    //Jika komunikasi ke server  sukses
                    //maka method processFinish akan dijalankan dengan variable String s sebagai variable yang dikembalikan dari file.php hasil komunikasi
                    Log.d(LOG, s);
                    T5 =(TextView)findViewById(R.id.tagendaanda);
                    T5.setVisibility(View.VISIBLE);
                    T5.setText(s);
                }
            });
            taskRead5.execute("https://school.example/androidlogin/osis/agendaanda.php");

            //ketercapaian kegiatan
            PostResponseAsyncTask taskRead7 = new PostResponseAsyncTask(osis.this,
                    postData, new AsyncResponse() {

                @Override
                public void processFinish(String s) {
                    //Jika komunikasi ke server  sukses
                    //maka method processFinish akan dijalankan dengan variable String s sebagai variable yang dikembalikan dari file.php hasil komunikasi
                    Log.d(LOG, s);
                    T7 =(TextView)findViewById(R.id.tketercapaian);
                    T7.setVisibility(View.VISIBLE);
                    T7.setText(s);
                }
            });
            taskRead7.execute("https://school.example/androidlogin/osis/ketercapaian.php");
        } else {
            //no internet
            new AlertDialog.Builder(this)
                    .setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    // Set Dialog Button
                    .setNegativeButton("OK", null)
                    .create().show();


            txtStatus = (TextView) findViewById(R.id.tjudulosis);
            txtStatus.setText("NO INTERNET");

        }

    }

    public void kpesanosis(View view){
        pesanosis = (FloatingActionButton) findViewById(R.id.bpesanosis);
        pesanosis.setVisibility(View.VISIBLE);
        pesanosis.setEnabled(false);


        Intent i = new Intent(this,pesanosis.class);
        startActivity(i);
        finish();
    }

    public void kgaleriosis(View view){
        galeriosis = (ImageView) findViewById(R.id.bgaleriosis);
        galeriosis.setVisibility(View.VISIBLE);
        galeriosis.setEnabled(false);

        Intent i = new Intent(this,galeriosis.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onBackPressed() {
        // to handle the back event
        //kembali
        Intent i = new Intent(this,homesiswa.class);
        startActivity(i);
        finish();
    }
}
