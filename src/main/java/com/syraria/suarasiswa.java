/*
 * Lets a student send a free-text message to the server. The send button checks that the text box
 * is not empty, checks for a network, then posts the student's stored username and password from
 * login.conf together with the message. A non-empty reply is treated as success, shown in a
 * dialog, and clears the box; an empty reply shows a failure dialog and keeps the text for another
 * try. Two click handlers leave the screen, to SubActivity or to homesiswa, and the back key also
 * goes to homesiswa, each finishing this activity.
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
import android.widget.Button;
import android.widget.EditText;

import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

public class suarasiswa extends AppCompatActivity implements AsyncResponse, View.OnClickListener {

    EditText suarasiswa;
    Button btmasuk;
    String txtUsername, txtPassword, stusername;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    FloatingActionButton jawabanpesan;
    Button kembali;
    final String TAG = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suarasiswa);
        suarasiswa = (EditText) findViewById(R.id.etsuarasiswa);
        btmasuk = (Button) findViewById(R.id.btnkirim);
        // The activity itself is the click listener for btnkirim, so onClick below handles the
        // send button.
        btmasuk.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        suarasiswa = (EditText) findViewById(R.id.etsuarasiswa);
        stusername = suarasiswa.getText().toString();
        // matches("") is true only for the empty string, so a message of only spaces such as "  "
        // passes this check and is sent.
        if (stusername.matches("")) {
            new AlertDialog.Builder(this)
                    .setMessage("ISI TEXT SEBELUM KIRIM!")
                    .setIcon(R.drawable.logomakecil)
                    .setTitle("PESAN HARUS DI ISI! ")
                    .setNegativeButton("OK", null)
                    .create()
                    .show();
        } else {

            ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(CONNECTIVITY_SERVICE);

            final NetworkInfo netInfo = cm.getActiveNetworkInfo();

            if (netInfo != null && netInfo.isConnected()) {
                // Credentials come from login.conf under txtUsername and txtPassword; a missing
                // key posts an empty string.
                pref = getSharedPreferences("login.conf", MODE_PRIVATE);
                editor = pref.edit();
                String txtUsername = pref.getString("txtUsername", "");
                String txtPassword = pref.getString("txtPassword", "");
                HashMap<String, String> postData = new HashMap<String, String>();
                postData.put("mobile", "android");
                postData.put("txtUsername", txtUsername);
                postData.put("txtPassword", txtPassword);
                postData.put("txtSuarasiswa", suarasiswa.getText().toString());

                PostResponseAsyncTask task = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                    @Override
                    public void processFinish(String s) {
                        Log.d(TAG, s);
                        // Success is judged only by the reply being non-empty, so any text the
                        // server returns counts as sent.
                        if (!s.equals("")) {
                            new AlertDialog.Builder(suarasiswa.this)
                                    .setMessage("Pesan Sukses Dikirim!")
                                    .setIcon(R.drawable.logomakecil)
                                    .setTitle("SUKSES!")
                                    .setNegativeButton("OK", null)
                                    .create()
                                    .show();
                            // Clearing the box after success means a second tap hits the
                            // empty-text check instead of resending the same message.
                            suarasiswa.setText("");
                        } else {
                            new AlertDialog.Builder(suarasiswa.this)
                                    .setMessage("Pesan Gagal Dikirim!")
                                    .setIcon(R.drawable.logomakecil)
                                    .setTitle("PESAN GAGAL!")
                                    .setNegativeButton("Coba Lagi", null)
                                    .create()
                                    .show();
                        }
                    }
                });
                task.execute("https://school.example/androidlogin/suarasiswa/suarasiswa.php");
            } else {
                new AlertDialog.Builder(this)
                        .setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                        .setIcon(R.drawable.exit3)
                        .setTitle("NO INTERNET!")
                        .setNegativeButton("OK", null)
                        .create()
                        .show();
            }
        }
    }

    @Override
    public void processFinish(String s) {
    }


    /**
     * Disables the floating button so it cannot be tapped twice while SubActivity starts, then
     * finishes this screen.
     */
    public void kjawabanpesan(View v) {
        jawabanpesan = (FloatingActionButton) findViewById(R.id.bjawabanpesan);
        jawabanpesan.setEnabled(false);
        Intent i = new Intent(this, SubActivity.class);
        startActivity(i);
        finish();

    }

    public void kkembali(View v) {
        kembali = (Button) findViewById(R.id.bkembali);
        kembali.setEnabled(false);
        Intent in = new Intent(this, homesiswa.class);
        startActivity(in);
        finish();
    }

    @Override
    public void onBackPressed(){
        Intent in = new Intent(this, homesiswa.class);
        startActivity(in);
        finish();

    }
}
