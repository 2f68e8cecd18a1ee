/*
 * Posts a typed message to the library endpoint, sent with the general login saved in login.conf.
 * Taps on the send button reach onClick, which was registered in onCreate. onClick stops on an
 * empty field, warns when there is no connection, and otherwise sends the stored username,
 * password and message. It shows success or failure depending on whether the server's reply is
 * empty. Another handler switches to jawabanpesankeperpustakaan, and back switches to
 * perpustakaan; both finish this screen.
 */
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
import android.widget.EditText;

import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

/**
 * Serves as the click listener for its own send button.
 */
public class pesankeperpustakaan extends AppCompatActivity implements View.OnClickListener {

    final String TAG =  getClass().getName();
    String txtUsername,txtPassword;
    Button btmasuk , kembali;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String stusername;
    EditText pesankeperpustakaan;
    FloatingActionButton jawabanpesankeperpustakaan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pesankeperpustakaan);
        // The message field is cached here, though onClick looks it up again before reading it.
        pesankeperpustakaan = (EditText) findViewById(R.id.etpesankeperpustakaan);


        btmasuk = (Button)findViewById(R.id.btnkirim);
        //make connection between java code and button
        btmasuk.setOnClickListener(this);}

    @Override
    public void onClick(View v) {
        // Fresh lookup each tap; the text read here is what the emptiness check sees.
        pesankeperpustakaan = (EditText) findViewById(R.id.etpesankeperpustakaan);
        stusername = pesankeperpustakaan.getText().toString();

        // The empty-regex match accepts only the empty string, so a message of spaces alone, for
        // example " ", is not blocked.
        if (stusername.matches("")) {
            new AlertDialog.Builder(pesankeperpustakaan.this)
                    .setMessage("ISI TEXT SEBELUM KIRIM!")
                    .setIcon(R.drawable.logomakecil)
                    .setTitle("PESAN HARUS DI ISI! ")
                    .setNegativeButton("OK",null)
                    .create()
                    .show();
        } else {
            ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // Checking for null first matters because getActiveNetworkInfo returns null with no
            // active network.
            if(netInfo != null && netInfo.isConnected()){
                pref = getSharedPreferences("login.conf", MODE_PRIVATE);
                editor = pref.edit();

                // Same login.conf keys as the other general-user screens; a missing entry is
                // posted as an empty string.
                String txtUsername = pref.getString("txtUsername", "");
                String txtPassword = pref.getString("txtPassword", "");
                //tranfer data to internet server
                HashMap<String, String> postData = new HashMap<>();
                postData.put("mobile", "android");
                postData.put("txtUsername",txtUsername);
                postData.put("txtPassword",txtPassword);
                // The message goes out under txtPesankeperpustakaan, read again from the field
                // rather than from stusername.
                postData.put("txtPesankeperpustakaan", pesankeperpustakaan.getText().toString());

                PostResponseAsyncTask task = new PostResponseAsyncTask(pesankeperpustakaan.this, postData, new AsyncResponse() {
                    @Override
                    public void processFinish(String s) {
                        Log.d(TAG, s);

                        // Success here means only that the body was non-empty, which also clears
                        // the field; an empty body brings up the retry dialog with the typed text
                        // kept.
                        if (!s.equals("")) {
                            new AlertDialog.Builder(pesankeperpustakaan.this)
                                    .setMessage("Pesan Sukses Dikirim!")
                                    .setIcon(R.drawable.logomakecil)//pengunaan asset
                                    .setTitle("SUKSES!")
                                    .setNegativeButton("OK", null)
                                    .create()
                                    .show();
                            pesankeperpustakaan.setText("");
                        } else {
                            new AlertDialog.Builder(pesankeperpustakaan.this)
                                    .setMessage("Pesan Gagal Dikirim!")
                                    .setIcon(R.drawable.logomakecil)//pengunaan asset
                                    .setTitle("PESAN GAGAL!")
                                    .setNegativeButton("Coba Lagi", null)
                                    .create()
                                    .show();
                        }

                    }
                });
                task.execute("https://school.example/androidlogin/perpustakaan/pesankeperpustakaan.php");

            }else{
                // Without a connection the message stays in the field and no request is made.
                new AlertDialog.Builder(pesankeperpustakaan.this)
                        .setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                        .setIcon(R.drawable.exit3)//pengunaan asset
                        .setTitle("NO INTERNET!")
                        .setNegativeButton("OK", null)
                        .create()
                        .show();

            }
        }
    }

    public void kjawabanpesankeperpustakaan(View view) {
        // Disables the answers button, opens jawabanpesankeperpustakaan and closes this screen, so
        // unsent text is lost.
        jawabanpesankeperpustakaan = (FloatingActionButton) findViewById(R.id.bjawabanpesankeperpustakaan);
        jawabanpesankeperpustakaan.setEnabled(false);
        Intent i = new Intent(this, jawabanpesankeperpustakaan.class);
        startActivity(i);
        finish();

    }

    @Override
    public void onBackPressed() {
        // Back opens perpustakaan explicitly and finishes this activity instead of popping to the
        // previous screen.
        Intent i = new Intent(this, perpustakaan.class);
        startActivity(i);
        finish();

    }
}
