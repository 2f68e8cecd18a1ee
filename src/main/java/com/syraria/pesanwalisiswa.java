/*
 * Posts a message from the etpesanwalisiswaketu box to a server, signed with the txtwaliUsername
 * and txtwaliPassword values saved in "loginwali.conf". onCreate binds the send button to onClick.
 * onClick rejects blank text, checks that a network is connected and then starts a background
 * post. Its anonymous callback reports the result in a dialog. kjawabanpesanwalisiswaketu and the
 * back key move to other activities and finish this one.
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

public class pesanwalisiswa extends AppCompatActivity implements Button.OnClickListener {
    final String TAG = getClass().getName();
    EditText pesanwalisiswa;
    String stusername,txtwaliUsername,txtwaliPassword;
    SharedPreferences prefwali;
    SharedPreferences.Editor editor;
    FloatingActionButton jawabanpesanwalisiswa;
    Button btmasuk,kembali;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pesanwalisiswa);

        pesanwalisiswa = (EditText)findViewById(R.id.etpesanwalisiswaketu);
        btmasuk = (Button) findViewById(R.id.btnkirim);
        // The activity serves as the click listener, so taps on btnkirim run onClick.
        this.btmasuk.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {

        pesanwalisiswa = (EditText)findViewById(R.id.etpesanwalisiswaketu);

        stusername = pesanwalisiswa.getText().toString();
        // matches with an empty pattern succeeds only on "", so the warning covers a truly empty
        // box; a message of only spaces is still sent.
        if (stusername.matches("")){

            AlertDialog.Builder bb = new AlertDialog.Builder(this)
                    .setMessage("ISI TEXT SEBELUM KIRIM!")
                    .setIcon(R.drawable.logomakecil)
                    .setTitle("PESAN HARUS DI ISI! ")
                    .setNegativeButton("OK", null);
            bb.create().show();
        }
        else {

            ConnectivityManager cm = (ConnectivityManager) getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // A missing active network appears as null and is tested first; a present but
            // unconnected one fails isConnected. Either way the no-internet dialog shows and no
            // request is made.
            if (netInfo != null && netInfo.isConnected()) {
                prefwali = getSharedPreferences("loginwali.conf", MODE_PRIVATE);
                editor = prefwali.edit();
                // Keys that were never saved give empty strings, and the request proceeds with
                // them.
                String txtwaliUsername = prefwali.getString("txtwaliUsername", "");
                String txtwaliPassword = prefwali.getString("txtwaliPassword", "");
                HashMap<String, String> postDatayangdikirim = new HashMap<>();
                postDatayangdikirim.put("mobile", "android");
                postDatayangdikirim.put("txtwaliUsername", txtwaliUsername);
                postDatayangdikirim.put("txtwaliPassword", txtwaliPassword);
                // The form carries four entries: mobile, the two wali credentials, and the message
                // under txtPesanwalisiswa.
                postDatayangdikirim.put("txtPesanwalisiswa", pesanwalisiswa.getText().toString());
                PostResponseAsyncTask taskRead = new PostResponseAsyncTask(this, postDatayangdikirim, new AsyncResponse() {
                    @Override
                    public void processFinish(String s) {
                        Log.d(TAG, s);
                        // Success means only that the reply text is non-empty. A reply of "error"
                        // would still show the success dialog and clear the box, while "" shows
                        // the failure dialog and keeps the text.
                        if (!s.equals("")) {
                            AlertDialog.Builder bb2 = new AlertDialog.Builder(pesanwalisiswa.this)
                                    .setMessage("Pesan Sukses Dikirim!")
                                    .setIcon(R.drawable.logomakecil)
                                    .setTitle("SUKSES!")
                                    .setNegativeButton("OK", null);
                            bb2.create().show();
                            pesanwalisiswa.setText("");
                        } else {
                            AlertDialog.Builder bb = new AlertDialog.Builder(pesanwalisiswa.this)
                                    .setMessage("Pesan Gagal Dikirim!")
                                    .setIcon(R.drawable.logomakecil)
                                    .setTitle("PESAN GAGAL!")
                                    .setNegativeButton("Coba Lagi", null);
                            bb.create().show();
                        }
                    }
                });

                // The post runs in the background after execute returns; the callback above
                // supplies all feedback to the user.
                taskRead.execute("https://sekolah.example/androidlogin/wali/pesan/pesanwalisiswa.php");

            } else {
                AlertDialog.Builder bb = new AlertDialog.Builder(this)
                        .setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                        .setIcon(R.drawable.exit3)
                        .setTitle("NO INTERNET!")
                        .setNegativeButton("OK", null);
                bb.create().show();
            }
        }

    }

    public void kjawabanpesanwalisiswaketu(View view) {
        jawabanpesanwalisiswa = (FloatingActionButton)findViewById(R.id.bjawabanpesanwalisiswaketu);
        // Turning the floating button off before launching jawabanpesanwalisiswaketu keeps a
        // double tap from calling startActivity again while finish takes effect.
        jawabanpesanwalisiswa.setEnabled(false);
        Intent i = new Intent(this, jawabanpesanwalisiswaketu.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes to walihome1 instead of the previous screen, and finish removes this activity
        // from the stack.
        Intent i = new Intent(this, walihome1.class);
        startActivity(i);
        finish();
    }
}
