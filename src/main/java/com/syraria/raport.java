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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

public class raport extends AppCompatActivity {
    final String LOG = "raport";//untuk mencetak
    final String TAG = this.getClass().getName();
    // TextView untuk menampilkan data
    TextView detailView,nameView,classView,spareView4,spareView5,spareView6,spareView7;
    // Preference
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Button refresh, kembali;
    ProgressBar pg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.raport);
        // matikan dahulu tombol submit
        refresh = (Button)findViewById(R.id.refresh);
        refresh.setEnabled(false);
        //cek apakah ada koneksi internetnya
        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        /// mulai persiapan pencekan data diserver
        if (netInfo != null && netInfo.isConnected()) {
            // metode yang digunakan dibawah ini berfungsi untuk mengumpulkan username dan password yang telah disimpan
            pref = getSharedPreferences("login.conf", MODE_PRIVATE);
            editor = pref.edit();
            String txtUsername = pref.getString("txtUsername","");
            String txtPassword = pref.getString("txtPassword", "");
            // isikan pada sebuah HASH MAP
            HashMap<String, String> postData =new HashMap<String, String>();
            // data yang akan dikirim
            postData.put("mobile", "android");
            postData.put("txtUsername", txtUsername);
            postData.put("txtPassword", txtPassword);
            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    nameView = (TextView) findViewById(R.id.tnama);
                    //MEMBUAT VIEW VISIBLE
                    nameView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    nameView.setText(s);
                    // Untuk Progress Bar
                    pg = (ProgressBar) findViewById(R.id.pg1);
                    // Hentikan progress bar begitu selesai pengambilan data
                    if (nameView.getText().equals("Nama")){
                        pg.setVisibility(View.VISIBLE);
                    }else{
                        pg.setVisibility(View.INVISIBLE);
                    }
                }
            });
            taskRead1.execute("https://school.example/androidlogin/raport/nama.php");
            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    classView = (TextView) findViewById(R.id.tkelas);
                    //MEMBUAT VIEW VISIBLE
                    classView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    classView.setText(s);
                }
            });
            taskRead2.execute("https://school.example/androidlogin/raport/kelas.php");
            PostResponseAsyncTask taskRead3 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.talamat);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead3.execute("https://school.example/androidlogin/raport/alamat.php");
            PostResponseAsyncTask taskRead4 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tnis);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead4.execute("https://school.example/androidlogin/raport/nis.php");
            PostResponseAsyncTask taskRead5 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tsemester);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead5.execute("https://school.example/androidlogin/raport/semester.php");
            PostResponseAsyncTask taskRead6 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.ttahunajaran);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead6.execute("https://school.example/androidlogin/raport/tahunajaran.php");
            PostResponseAsyncTask taskRead7 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tnamawalikelas);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead7.execute("https://school.example/androidlogin/raport/namawalikelas.php");
            PostResponseAsyncTask taskRead8 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tqurdis);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead8.execute("https://school.example/androidlogin/raport/alquran.php");
            PostResponseAsyncTask taskRead9 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.taqidah);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead9.execute("https://school.example/androidlogin/raport/akidah.php");
            PostResponseAsyncTask taskRead10 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tfiqih);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead10.execute("https://school.example/androidlogin/raport/fiqih.php");
            PostResponseAsyncTask taskRead11 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tpkn);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead11.execute("https://school.example/androidlogin/raport/pkn.php");
            PostResponseAsyncTask taskRead12 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tbindo);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead12.execute("https://school.example/androidlogin/raport/bahasaindonesia.php");
            PostResponseAsyncTask taskRead13 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tarab);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead13.execute("https://school.example/androidlogin/raport/bahasaarab.php");
            PostResponseAsyncTask taskRead14 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tbinggris);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead14.execute("https://school.example/androidlogin/raport/bahasainggris.php");
            PostResponseAsyncTask taskRead15 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tmtk);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead15.execute("https://school.example/androidlogin/raport/matematika.php");
            PostResponseAsyncTask taskRead16 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tfisika);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead16.execute("https://school.example/androidlogin/raport/fisika.php");
            PostResponseAsyncTask taskRead17 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tkimia);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead17.execute("https://school.example/androidlogin/raport/kimia.php");
            PostResponseAsyncTask taskRead18 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tbiologi);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead18.execute("https://school.example/androidlogin/raport/biologi.php");
            PostResponseAsyncTask taskRead19 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tsejarah);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead19.execute("https://school.example/androidlogin/raport/sejarah.php");
            PostResponseAsyncTask taskRead20 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tsejarahindonesia);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead20.execute("https://school.example/androidlogin/raport/sejarahindonesia.php");
            PostResponseAsyncTask taskRead21 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tgeografi);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead21.execute("https://school.example/androidlogin/raport/geografi.php");
            PostResponseAsyncTask taskRead22 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tekonomi);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead22.execute("https://school.example/androidlogin/raport/ekonomi.php");
            PostResponseAsyncTask taskRead23 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tsosiologi);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead23.execute("https://school.example/androidlogin/raport/sosiologi.php");
            PostResponseAsyncTask taskRead24 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tsenibudaya);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead24.execute("https://school.example/androidlogin/raport/senibudaya.php");
            PostResponseAsyncTask taskRead25 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tpenjas);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead25.execute("https://school.example/androidlogin/raport/penjaskes.php");
            PostResponseAsyncTask taskRead26 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tprakarya);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead26.execute("https://school.example/androidlogin/raport/prakarya.php");
            PostResponseAsyncTask taskRead27 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tprakarya);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead27.execute("https://school.example/androidlogin/raport/prakarya.php");
            PostResponseAsyncTask taskRead28 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.ttaklim);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead28.execute("https://school.example/androidlogin/raport/taklim.php");
            PostResponseAsyncTask taskRead29 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tbahasaasing);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead29.execute("https://school.example/androidlogin/raport/bahasaasing.php");
            PostResponseAsyncTask taskRead30 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tjumlah);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead30.execute("https://school.example/androidlogin/raport/jumlah.php");
            PostResponseAsyncTask taskRead31 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tratarata);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead31.execute("https://school.example/androidlogin/raport/ratarata.php");
            PostResponseAsyncTask taskRead32 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tranking);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead32.execute("https://school.example/androidlogin/raport/ranking.php");
            PostResponseAsyncTask taskRead34 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tsakit);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead34.execute("https://school.example/androidlogin/raport/sakit.php");
            PostResponseAsyncTask taskRead35 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tizin);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead35.execute("https://school.example/androidlogin/raport/izin.php");
            PostResponseAsyncTask taskRead36 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.ttanpaketerangan);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead36.execute("https://school.example/androidlogin/raport/tanpaketerangan.php");
            PostResponseAsyncTask taskRead33 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tpesanwalikelas);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                    // button dihidupkan kembali
                    refresh = (Button)findViewById(R.id.refresh);
                    refresh.setEnabled(true);
                }
            });
            taskRead33.execute("https://school.example/androidlogin/raport/pesanwalikelas.php");
        // menampilkan pesan tidak ada koneksi internet
        } else {
            AlertDialog.Builder alertsalah = new AlertDialog.Builder(this);
            alertsalah.setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK",null)
                    .create().show();
            // button dihidupkan kembali
            refresh = (Button)findViewById(R.id.refresh);
            refresh.setEnabled(true);
            // Untuk Progress Bar
            pg = (ProgressBar) findViewById(R.id.pg1);
            pg.setVisibility(View.INVISIBLE);
        }
    }


    public void krefresh(View view) {
        // matikan dahulu tombol submit
        refresh = (Button)findViewById(R.id.refresh);
        refresh.setEnabled(false);
        //cek apakah ada koneksi internetnya
        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        /// mulai persiapan pencekan data diserver
        if (netInfo != null && netInfo.isConnected()) {
            // metode yang digunakan dibawah ini berfungsi untuk mengumpulkan username dan password yang telah disimpan
            pref = getSharedPreferences("login.conf", MODE_PRIVATE);
            editor = pref.edit();
            String txtUsername = pref.getString("txtUsername","");
            String txtPassword = pref.getString("txtPassword", "");
            // isikan pada sebuah HASH MAP
            HashMap<String, String> postData =new HashMap<String, String>();
            // data yang akan dikirim
            postData.put("mobile", "android");
            postData.put("txtUsername", txtUsername);
            postData.put("txtPassword", txtPassword);
            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    nameView = (TextView) findViewById(R.id.tnama);
                    //MEMBUAT VIEW VISIBLE
                    nameView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    nameView.setText(s);
                    // Untuk Progress Bar
                    pg = (ProgressBar) findViewById(R.id.pg1);
                    // Hentikan progress bar begitu selesai pengambilan data
                    if (nameView.getText().equals("Nama")){
                        pg.setVisibility(View.VISIBLE);
                    }else{
                        pg.setVisibility(View.INVISIBLE);
                    }
                }
            });
            taskRead1.execute("https://school.example/androidlogin/spp/nama.php");
            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    classView = (TextView) findViewById(R.id.tkelas);
                    //MEMBUAT VIEW VISIBLE
                    classView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    classView.setText(s);
                }
            });
            taskRead2.execute("https://school.example/androidlogin/spp/kelas.php");
            PostResponseAsyncTask taskRead3 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.talamat);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead3.execute("https://school.example/androidlogin/spp/alamat.php");
            PostResponseAsyncTask taskRead4 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tnis);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead4.execute("https://school.example/androidlogin/raport/nis.php");
            PostResponseAsyncTask taskRead5 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tsemester);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead5.execute("https://school.example/androidlogin/raport/semester.php");
            PostResponseAsyncTask taskRead6 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.ttahunajaran);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead6.execute("https://school.example/androidlogin/raport/tahunajaran.php");
            PostResponseAsyncTask taskRead7 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tnamawalikelas);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead7.execute("https://school.example/androidlogin/raport/namawalikelas.php");
            PostResponseAsyncTask taskRead8 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tqurdis);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead8.execute("https://school.example/androidlogin/raport/alquran.php");
            PostResponseAsyncTask taskRead9 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.taqidah);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead9.execute("https://school.example/androidlogin/raport/akidah.php");
            PostResponseAsyncTask taskRead10 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tfiqih);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead10.execute("https://school.example/androidlogin/raport/fiqih.php");
            PostResponseAsyncTask taskRead11 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tpkn);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead11.execute("https://school.example/androidlogin/raport/pkn.php");
            PostResponseAsyncTask taskRead12 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tbindo);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead12.execute("https://school.example/androidlogin/raport/bahasaindonesia.php");
            PostResponseAsyncTask taskRead13 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tarab);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead13.execute("https://school.example/androidlogin/raport/bahasaarab.php");
            PostResponseAsyncTask taskRead14 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tbinggris);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead14.execute("https://school.example/androidlogin/raport/bahasainggris.php");
            PostResponseAsyncTask taskRead15 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tmtk);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead15.execute("https://school.example/androidlogin/raport/matematika.php");
            PostResponseAsyncTask taskRead16 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tfisika);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead16.execute("https://school.example/androidlogin/raport/fisika.php");
            PostResponseAsyncTask taskRead17 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tkimia);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead17.execute("https://school.example/androidlogin/raport/kimia.php");
            PostResponseAsyncTask taskRead18 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tbiologi);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead18.execute("https://school.example/androidlogin/raport/biologi.php");
            PostResponseAsyncTask taskRead19 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tsejarah);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead19.execute("https://school.example/androidlogin/raport/sejarah.php");
            PostResponseAsyncTask taskRead20 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tsejarahindonesia);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead20.execute("https://school.example/androidlogin/raport/sejarahindonesia.php");
            PostResponseAsyncTask taskRead21 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tgeografi);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead21.execute("https://school.example/androidlogin/raport/geografi.php");
            PostResponseAsyncTask taskRead22 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tekonomi);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead22.execute("https://school.example/androidlogin/raport/ekonomi.php");
            PostResponseAsyncTask taskRead23 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tsosiologi);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead23.execute("https://school.example/androidlogin/raport/sosiologi.php");
            PostResponseAsyncTask taskRead24 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tsenibudaya);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead24.execute("https://school.example/androidlogin/raport/senibudaya.php");
            PostResponseAsyncTask taskRead25 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tpenjas);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead25.execute("https://school.example/androidlogin/raport/penjaskes.php");
            PostResponseAsyncTask taskRead26 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tprakarya);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead26.execute("https://school.example/androidlogin/raport/prakarya.php");
            PostResponseAsyncTask taskRead27 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tprakarya);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead27.execute("https://school.example/androidlogin/raport/prakarya.php");
            PostResponseAsyncTask taskRead28 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.ttaklim);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead28.execute("https://school.example/androidlogin/raport/taklim.php");
            PostResponseAsyncTask taskRead29 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tbahasaasing);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead29.execute("https://school.example/androidlogin/raport/bahasaasing.php");
            PostResponseAsyncTask taskRead30 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tjumlah);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead30.execute("https://school.example/androidlogin/raport/jumlah.php");
            PostResponseAsyncTask taskRead31 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tratarata);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead31.execute("https://school.example/androidlogin/raport/ratarata.php");
            PostResponseAsyncTask taskRead32 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tranking);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead32.execute("https://school.example/androidlogin/raport/ranking.php");
            PostResponseAsyncTask taskRead34 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tsakit);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead34.execute("https://school.example/androidlogin/raport/sakit.php");
            PostResponseAsyncTask taskRead35 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tizin);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead35.execute("https://school.example/androidlogin/raport/izin.php");
            PostResponseAsyncTask taskRead36 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.ttanpaketerangan);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                }
            });
            taskRead36.execute("https://school.example/androidlogin/raport/tanpaketerangan.php");
            PostResponseAsyncTask taskRead33 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);//ditampilkan dikatlog
                    ///hasil yang diterima kemudian diproses sesuai keinginan
                    // mendapatkan data dari activity xml melalui id nya
                    detailView = (TextView) findViewById(R.id.tpesanwalikelas);
                    //MEMBUAT VIEW VISIBLE
                    detailView.setVisibility(View.VISIBLE);
                    //////// diisi dengan data kiriman dari pho
                    detailView.setText(s);
                    // button dihidupkan kembali
                    refresh = (Button)findViewById(R.id.refresh);
                    refresh.setEnabled(true);
                }
            });
            taskRead33.execute("https://school.example/androidlogin/raport/pesanwalikelas.php");
            // menampilkan pesan tidak ada koneksi internet
        } else {
            AlertDialog.Builder alertsalah = new AlertDialog.Builder(this);
            alertsalah.setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK",null)
                    .create().show();
            // button dihidupkan kembali
            refresh = (Button)findViewById(R.id.refresh);
            refresh.setEnabled(true);
            // Untuk Progress Bar
            pg = (ProgressBar) findViewById(R.id.pg1);
            pg.setVisibility(View.INVISIBLE);
        }
    }

    public void kkembali(View view) {
        // matikan dahulu tombol submit
        kembali = (Button)findViewById(R.id.btnkirim);
        kembali.setEnabled(false);
        //kemudian arahkan ke menu utama
        Intent i = new Intent(raport.this,homesiswa2.class);
        startActivity(i);
        finish();
    }
    //// method untuk menghandle tombol back pada smartphone setelah login
    @Override
    public void onBackPressed() {
        //kemudian arahkan ke menu utama
        Intent i = new Intent(raport.this,homesiswa2.class);
        startActivity(i);
        finish();
    }
}
