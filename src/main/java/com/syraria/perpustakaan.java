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
import android.widget.Button;
import android.widget.TextView;

import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

public class perpustakaan extends AppCompatActivity {
    final String LOG = "perpustakaan";
    final String TAG = this.getClass().getName();
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Button krekapkunjungan, krekappinjaman;
    TextView no1, nama, no;
    TextView T1, T2, T3, T4, T5, T6, T7;
    FloatingActionButton pesankeperpustakaan;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.perpustakaan);
        ConnectivityManager cm = (ConnectivityManager) getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        //should check null because in air plan mode it will be null
        if (netInfo != null && netInfo.isConnected()) {
            // Ambil data preferences
            pref = getSharedPreferences("login.conf", Context.MODE_PRIVATE);
            editor = pref.edit();
            pref = getSharedPreferences("login.conf", Context.MODE_PRIVATE);
            editor = pref.edit();
            String txtUsername = pref.getString("txtUsername", "");
            String txtPassword = pref.getString("txtPassword", "");
            // Buat variable no dan nama
            pref = getSharedPreferences("login.conf", Context.MODE_PRIVATE);
            editor = pref.edit();
            no1 = (TextView) findViewById(R.id.etnisn);
            nama = (TextView) findViewById(R.id.tnama);
            HashMap<String, String> postData = new HashMap<String, String>();
            postData.put("mobile", "android");
            postData.put("txtUsername", txtUsername);
            postData.put("txtPassword", txtPassword);
            postData.put("PostNo", no1.getText().toString());

            PostResponseAsyncTask taskRead5 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    T5 = (TextView) findViewById(R.id.etnisn);
                    T5.setText(s);
                }
            });
            // Aksi diatas didaftarkan ke PostResponseAsyncTask.
            // Eksekusi task.execute(...) mengirim POST request ke URL
            taskRead5.execute("https://school.example/androidlogin/perpustakaan/no.php");

            // Buat PostResponseAsyncTask dan kirim postData beserta URL
            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(perpustakaan.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    // disini kita langsung set text ke TextView. Kita tidak load ke ListView
                    // Kita disini tdk perlu mengubah data JSON ke ArrayList.
                    T1 = (TextView) findViewById(R.id.tnama);
                    T1.setVisibility(View.VISIBLE);
                    T1.setText(s);
                    // Jika T1 menunjukkan data nama tidak ada.
                    if (T1.getText().equals("Nama")) {

                    }
                }
            });

            // Aksi diatas didaftarkan ke PostResponseAsyncTask.
            // Eksekusi task.execute(...) mengirim POST request ke URL
            taskRead1.execute("https://school.example/androidlogin/perpustakaan/nama.php");
            // Buat PostResponseAsyncTask dan kirim postData beserta URL
            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(perpustakaan.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    // disini kita langsung set text ke TextView. Kita tidak load ke ListView
                    // Kita disini tdk perlu mengubah data JSON ke ArrayList.
                    T2 = (TextView) findViewById(R.id.tperpustakaan);
                    T2.setVisibility(View.VISIBLE);
                    T2.setText(s);
                }
            });

            // Aksi diatas didaftarkan ke PostResponseAsyncTask.
            // Eksekusi task.execute(...) mengirim POST request ke URL
            taskRead2.execute("https://school.example/androidlogin/perpustakaan/perpustakaan.php");
            PostResponseAsyncTask taskRead3 = new PostResponseAsyncTask(perpustakaan.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    T3 = (TextView) findViewById(R.id.tjumlahkunjungan);
                    T3.setVisibility(View.VISIBLE);
                    T3.setText(s);
                }
            });
            // Aksi diatas didaftarkan ke PostResponseAsyncTask.
            // Eksekusi task.execute(...) mengirim POST request ke URL
            taskRead3.execute("https://school.example/androidlogin/perpustakaan/jumlahkunjungan.php");
            PostResponseAsyncTask taskRead4 = new PostResponseAsyncTask(perpustakaan.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    T4 = (TextView) findViewById(R.id.tjumlahtotalpinjaman);
                    T4.setVisibility(View.VISIBLE);
                    T4.setText(s);
                }
            });
            // Aksi diatas didaftarkan ke PostResponseAsyncTask.
            // Eksekusi task.execute(...) mengirim POST request ke URL
            taskRead4.execute("https://school.example/androidlogin/perpustakaan/jumlahpinjaman.php");
            PostResponseAsyncTask taskRead6 = new PostResponseAsyncTask(perpustakaan.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    T6 = (TextView) findViewById(R.id.tpredikatkunjungan);
                    T6.setVisibility(View.VISIBLE);
                    T6.setText(s);
                }
            });
            // Aksi diatas didaftarkan ke PostResponseAsyncTask.
            // Eksekusi task.execute(...) mengirim POST request ke URL
            taskRead6.execute("https://school.example/androidlogin/perpustakaan/predikatjumlahkunjungan.php");
            PostResponseAsyncTask taskRead7 = new PostResponseAsyncTask(perpustakaan.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    T7 = (TextView) findViewById(R.id.tpredikatpinjaman);
                    T7.setVisibility(View.VISIBLE);
                    T7.setText(s);
                }
            });
            // Aksi diatas didaftarkan ke PostResponseAsyncTask.
            // Eksekusi task.execute(...) mengirim POST request ke URL
            taskRead7.execute("https://school.example/androidlogin/perpustakaan/predikatjumlahpinjaman.php");
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK", null).create().show();


        }
    }

    public void krekapkunjungan (View view) {
        krekapkunjungan = (Button) findViewById(R.id.btnrekapkunjungan);
        krekapkunjungan.setEnabled(false);

        Intent i = new Intent(this, rekapkunjungan.class);

        startActivity(i);
        finish();
    }
    public void krekappinjaman (View view) {
        krekappinjaman = (Button) findViewById(R.id.btnrekappinjaman);
        krekappinjaman.setEnabled(false);

        Intent i = new Intent(this, rekappinjaman.class);

        startActivity(i);
        finish();
    }
    public void kpesankeperpustakaan (View view) {
        pesankeperpustakaan = (FloatingActionButton) findViewById(R.id.bpesankeperpustakaan);
        pesankeperpustakaan.setEnabled(false);

        Intent i = new Intent(this, pesankeperpustakaan.class);

        startActivity(i);
        finish();
    }
    @Override
    public void onBackPressed() {

        Intent i = new Intent(this, homesiswa3.class);

        startActivity(i);
        finish();
    }
}
