/*
 * Sends a typed message to the bpbk endpoint using the general login stored in login.conf.
 * onClick, registered on the send button in onCreate, refuses an empty field and warns when
 * offline. Otherwise it posts the message with the stored username and password and reports the
 * outcome in a dialog based on whether the reply is empty. One handler opens jawabanpesankebpbk,
 * and back opens bpbk; each finishes this screen.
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
 * Handles the send button's clicks itself through the listener set in onCreate.
 */
public class pesankebpbk extends AppCompatActivity implements View.OnClickListener {
    final String TAG =  getClass().getName();
    String txtUsername,txtPassword;
    Button btmasuk , kembali;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String stusername;
    EditText pesankebpbk;
    FloatingActionButton jawabanpesankebpbk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pesankebpbk);


        pesankebpbk = (EditText) findViewById(R.id.etpesankebpbk);


        btmasuk = (Button)findViewById(R.id.btnkirim);
        //make connection between java code and button
        btmasuk.setOnClickListener(this);}

    @Override
    public void onClick(View v) {
        // Re-finds the field on each tap, so the text checked is always the current one.
        pesankebpbk = (EditText) findViewById(R.id.etpesankebpbk);
        stusername = pesankebpbk.getText().toString();

        // Only a truly empty field is caught here; whitespace such as "  " matches nothing in this
        // regex test and goes on to be sent.
        if (stusername.matches("")) {
            new AlertDialog.Builder(pesankebpbk.this)
                    .setMessage("ISI TEXT SEBELUM KIRIM!")
                    .setIcon(R.drawable.logomakecil)
                    .setTitle("PESAN HARUS DI ISI! ")
                    .setNegativeButton("OK",null)
                    .create()
                    .show();
        } else {
            ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // A null result from getActiveNetworkInfo means no active network, so it is checked
            // before isConnected.
            if(netInfo != null && netInfo.isConnected()){
                // Reads the login.conf credentials under txtUsername and txtPassword, not the
                // parent's loginwali.conf set; absent keys default to empty strings.
                pref = getSharedPreferences("login.conf", MODE_PRIVATE);
                editor = pref.edit();

                String txtUsername = pref.getString("txtUsername", "");
                String txtPassword = pref.getString("txtPassword", "");
                //tranfer data to internet server
                HashMap<String, String> postData = new HashMap<>();
                postData.put("mobile", "android");
                postData.put("txtUsername",txtUsername);
                postData.put("txtPassword",txtPassword);
                // The server receives the message under the key txtPesankebpbk alongside the three
                // login fields.
                postData.put("txtPesankebpbk", pesankebpbk.getText().toString());

                PostResponseAsyncTask task = new PostResponseAsyncTask(pesankebpbk.this, postData, new AsyncResponse() {
                    @Override
                    public void processFinish(String s) {
                        Log.d(TAG, s);

                        // The reply's content is not inspected: any non-empty body shows success
                        // and empties the field, while an empty body shows the retry dialog and
                        // leaves the text in place.
                        if (!s.equals("")) {
                            new AlertDialog.Builder(pesankebpbk.this)
                                    .setMessage("Pesan Sukses Dikirim!")
                                    .setIcon(R.drawable.logomakecil)//pengunaan asset
                                    .setTitle("SUKSES!")
                                    .setNegativeButton("OK", null)
                                    .create()
                                    .show();
                            pesankebpbk.setText("");
                        } else {
                            new AlertDialog.Builder(pesankebpbk.this)
                                    .setMessage("Pesan Gagal Dikirim!")
                                    .setIcon(R.drawable.logomakecil)//pengunaan asset
                                    .setTitle("PESAN GAGAL!")
                                    .setNegativeButton("Coba Lagi", null)
                                    .create()
                                    .show();
                        }

                    }
                });
                task.execute("https://school.example/androidlogin/bpbk/pesankebpbk.php");

            }else{
                // Offline: the message is neither sent nor cleared.
                new AlertDialog.Builder(pesankebpbk.this)
                        .setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                        .setIcon(R.drawable.exit3)//pengunaan asset
                        .setTitle("NO INTERNET!")
                        .setNegativeButton("OK", null)
                        .create()
                        .show();

            }
        }
    }

    public void kjawabanpesankebpbk(View view) {
        // Disables the answers button, then starts jawabanpesankebpbk and finishes this screen,
        // dropping any unsent text.
        jawabanpesankebpbk = (FloatingActionButton) findViewById(R.id.bjawabanpesankebpbk);
        jawabanpesankebpbk.setEnabled(false);
        Intent i = new Intent(this, jawabanpesankebpbk.class);
        startActivity(i);
        finish();

    }

    @Override
    public void onBackPressed() {
        // Back is redirected to bpbk explicitly, and this activity finishes so it is not kept
        // underneath.
        Intent i = new Intent(this, bpbk.class);
        startActivity(i);
        finish();

    }
}
