/*
 * Sends a typed message to the server under the parent's stored credentials. onCreate wires the
 * send button to onClick, which rejects an empty field, checks connectivity, and posts the message
 * with the username and password from loginwali.conf. The server's reply then decides whether a
 * success or a failure dialog appears. A separate handler opens the jawabanpesanbpbkwali screen,
 * and back returns to bpbkwali; both finish this screen.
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
 * Acts as its own click listener; only the send button is registered in onCreate.
 */
public class pesanbpbkwali extends AppCompatActivity implements View.OnClickListener {
    final String TAG =  getClass().getName();
    String txtUsername,txtPassword;
    Button btmasuk , kembali;
    SharedPreferences prefwali;
    SharedPreferences.Editor editor;
    String stusername;
    EditText pesankebpbkwali;
    FloatingActionButton jawabanpesankebpbkswali;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pesanbpbkwali);


        pesankebpbkwali = (EditText) findViewById(R.id.tpesankebpbkwali);


        btmasuk = (Button)findViewById(R.id.btnkirim);
        //make connection between java code and button
        btmasuk.setOnClickListener(this);}

    @Override
    public void onClick(View v) {
        // The field is looked up again and its text read fresh on every tap.
        pesankebpbkwali = (EditText) findViewById(R.id.tpesankebpbkwali);
        stusername = pesankebpbkwali.getText().toString();

        // matches("") is true only for an empty string, so text of just spaces, such as "  ",
        // passes this check and is sent.
        if (stusername.matches("")) {
            new AlertDialog.Builder(pesanbpbkwali.this)
                    .setMessage("ISI TEXT SEBELUM KIRIM!")
                    .setIcon(R.drawable.logomakecil)
                    .setTitle("PESAN HARUS DI ISI! ")
                    .setNegativeButton("OK",null)
                    .create()
                    .show();
        } else {
            ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, hence the null check
            // before isConnected.
            if(netInfo != null && netInfo.isConnected()){
                prefwali = getSharedPreferences("loginwali.conf", MODE_PRIVATE);
                editor = prefwali.edit();

                // Stored parent login; missing keys become empty strings and are still posted.
                String txtwaliUsername = prefwali.getString("txtwaliUsername", "");
                String txtwaliPassword = prefwali.getString("txtwaliPassword", "");
                //tranfer data to internet server
                HashMap<String, String> postData = new HashMap<>();
                postData.put("mobile", "android");
                postData.put("txtwaliUsername",txtwaliUsername);
                postData.put("txtwaliPassword",txtwaliPassword);
                // The message is read from the field again here, not taken from stusername.
                postData.put("txtPesankebpbkwali", pesankebpbkwali.getText().toString());

                PostResponseAsyncTask task = new PostResponseAsyncTask(pesanbpbkwali.this, postData, new AsyncResponse() {
                    @Override
                    public void processFinish(String s) {
                        Log.d(TAG, s);

                        // Any non-empty reply is treated as success and clears the field for the
                        // next message; only an empty reply shows the failure dialog, which keeps
                        // the text so it can be resent.
                        if (!s.equals("")) {
                            new AlertDialog.Builder(pesanbpbkwali.this)
                                    .setMessage("Pesan Sukses Dikirim!")
                                    .setIcon(R.drawable.logomakecil)//pengunaan asset
                                    .setTitle("SUKSES!")
                                    .setNegativeButton("OK", null)
                                    .create()
                                    .show();
                            pesankebpbkwali.setText("");
                        } else {
                            new AlertDialog.Builder(pesanbpbkwali.this)
                                    .setMessage("Pesan Gagal Dikirim!")
                                    .setIcon(R.drawable.logomakecil)//pengunaan asset
                                    .setTitle("PESAN GAGAL!")
                                    .setNegativeButton("Coba Lagi", null)
                                    .create()
                                    .show();
                        }

                    }
                });
                task.execute("https://school.example/androidlogin/wali/bpbk/pesankebpbkwali.php");

            }else{
                // No connection: nothing is sent and the typed message stays in the field.
                new AlertDialog.Builder(pesanbpbkwali.this)
                        .setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                        .setIcon(R.drawable.exit3)//pengunaan asset
                        .setTitle("NO INTERNET!")
                        .setNegativeButton("OK", null)
                        .create()
                        .show();

            }
        }
    }

    public void kjawabanpesankebpbkwali(View view) {
        // The answers button is disabled before navigating, and finish() closes this screen, so
        // any text not yet sent is discarded.
        jawabanpesankebpbkswali = (FloatingActionButton) findViewById(R.id.bjawabanpesanbpbkwali);
        jawabanpesankebpbkswali.setEnabled(false);
        Intent i = new Intent(this, jawabanpesanbpbkwali.class);
        startActivity(i);
        finish();

    }

    @Override
    public void onBackPressed() {
        // Back goes explicitly to bpbkwali and finishes this screen rather than returning to
        // whatever screen came before.
        Intent i = new Intent(this, bpbkwali.class);
        startActivity(i);
        finish();

    }
}
