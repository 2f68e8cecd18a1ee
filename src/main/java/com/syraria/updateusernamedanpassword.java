/*
 * Lets the logged-in account view and change its username and password. onCreate posts the
 * credentials saved in login.conf to four profile scripts and writes each reply into its field: a
 * number, a name, the username and the password. kup2 then sends that number, together with
 * whatever the user typed into the username and password fields, to an update script. It shows a
 * success or failure dialog depending on whether the reply is empty. Success leads to
 * MainActivity, and back leads to profilsiswa.
 */
package com.syraria;

import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

public class updateusernamedanpassword extends AppCompatActivity {

    /**
     * Only T1, T3, T16 and T21 receive replies; T3, T16 and T21 point at the same views that kup2
     * later reads.
     */
    TextView T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16, T17, T18, T19, T20, T21, T22, T23, T24, T25;

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    final String TAG = getClass().getName();

    /**
     * username, password and no are looked up only in kup2, so they stay null until the update
     * button is pressed.
     */
    EditText nama, username, password,alamat,tempatlahir,tanggallahir,asalmadrasah,namaayah,pekerjaanayah,pendidikanayah,namaibu,pekerjaanibu,pendidikanibu,citacita,tahunmasuk;
    TextView no;
    String stusername, stpassword;

    ProgressBar pg;

    Button btnupdate;

    final String LOG = "updatepassword";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updateusernamedanpassword);

        btnupdate = (Button) findViewById(R.id.btnup2);

        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // When offline nothing is requested and no message is shown, so the fields keep their
        // layout contents.
        if (netInfo != null && netInfo.isConnected()) {

            pref = getSharedPreferences("login.conf",
                    Context.MODE_PRIVATE);
            editor = pref.edit();

            String txtUsername = pref.getString("txtUsername",
                    "");
            String txtPassword = pref.getString("txtPassword",
                    "");



            // The same credential map drives all four reads.
            HashMap<String, String> postData = new HashMap<>();
            postData.put("mobile", "android");
            postData.put("txtUsername", txtUsername);
            postData.put("txtPassword", txtPassword);

            PostResponseAsyncTask taskRead21 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    // kup2 sends this field's text as txtNo, so an update started before this
                    // reply arrives sends whatever the field held earlier.
                    T21 = (TextView) findViewById(R.id.etno);
                    T21.setVisibility(View.VISIBLE);
                    T21.setText(s);

                }
            });
            taskRead21.execute("https://school.example/androidlogin/profilsiswa/no.php");

            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    T1 = (TextView) findViewById(R.id.etnama);
                    T1.setVisibility(View.VISIBLE);
                    T1.setText(s);

                }
            });
            taskRead1.execute("https://school.example/androidlogin/profilsiswa/nama.php");

            PostResponseAsyncTask taskRead16 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    // Cast to TextView although kup2 reads the same id as an EditText; EditText is
                    // a TextView subclass, so both casts hold.
                    T16 = (TextView) findViewById(R.id.etusername);
                    T16.setVisibility(View.VISIBLE);
                    T16.setText(s);

                }
            });
            taskRead16.execute("https://school.example/androidlogin/profilsiswa/username.php");



            PostResponseAsyncTask taskRead3 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    // The password reply is put into the password field without being logged,
                    // unlike the other three replies.
                    T3=(TextView) findViewById(R.id.etpassword);
                    T3.setVisibility(View.VISIBLE);
                    T3.setText(s);

                }
            });
            taskRead3.execute("https://school.example/androidlogin/profilsiswa/password.php");

        }

    }

    /**
     * Click handler for the update button; it reads the current field contents at the moment of
     * the tap.
     */
    public void kup2(View view) {

        username = (EditText) findViewById(R.id.etusername);
        password = (EditText) findViewById(R.id.etpassword);



        pref = getSharedPreferences("login.conf",
                Context.MODE_PRIVATE);
        editor = pref.edit();

        no = (TextView) findViewById(R.id.etno);
        // Only txtNo is written to login.conf here; apply() saves it in the background, and the
        // stored username and password keys keep their old values.
        editor.putString("txtNo", no.getText().toString());
        editor.apply();


        pref = getSharedPreferences("login.conf",
                Context.MODE_PRIVATE);
        editor = pref.edit();

        // Example: with etno showing 12 and both fields edited, the post carries mobile=android,
        // txtNo=12, and the typed username and password exactly as entered, with no trimming or
        // empty check.
        HashMap<String, String> postData = new HashMap<>();
        postData.put("mobile", "android");
        postData.put("txtNo", no.getText().toString());
        postData.put("txtUsername", username.getText().toString());
        postData.put("txtPassword", password.getText().toString());


        PostResponseAsyncTask task = new PostResponseAsyncTask(
                this, postData, new AsyncResponse() {
            @Override
            public void processFinish(String s) {
                Log.d(TAG, s);
                // Any non-empty reply counts as success, and an empty reply shows the failure
                // dialog.
                if (!s.equals("")) {

                    pref = getSharedPreferences("login.conf",
                            Context.MODE_PRIVATE);
                    editor = pref.edit();

                    String txtUsername = pref.getString("txtUsername",
                            "");
                    String txtPassword = pref.getString("txtPassword",
                            "");


                    HashMap postData = new HashMap<>();
                    postData.put("mobile", "android");

                    postData.put("txtUsername", txtUsername);
                    postData.put("txtPassword", txtPassword);

                    //membuat dialog untuk perpindahan halaman!
                    AlertDialog.Builder alertexit = new AlertDialog.Builder(
                            updateusernamedanpassword.this);
                    // setCancelable(false) forces the user to press OKAY, so the dialog cannot be
                    // dismissed while staying on this screen.
                    alertexit
                            .setMessage("Update Username atau Password berhasil!")
                            .setIcon(R.drawable.logomakecil)
                            .setTitle("Update berhasil!")
                            .setCancelable(false)
                            .setPositiveButton("OKAY",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {

                                            // Success opens MainActivity and finishes this screen,
                                            // so back will not return here.
                                            Intent i = new Intent(updateusernamedanpassword.this, MainActivity.class);
                                            startActivity(i);
                                            finish();

                                        }
                                    });
                    AlertDialog a = alertexit.create();
                    a.show();


                } else {

                    // The Coba Lagi button only dismisses the dialog, leaving the typed values in
                    // place for another attempt.
                    new AlertDialog.Builder(updateusernamedanpassword.this).setMessage("UPDATE GAGAL!")
                            .setIcon(R.drawable.logomakecil)
                            .setTitle("UPDATE GAGAL!")

                            .setNegativeButton("Coba Lagi", null)
                            .create()
                            .show();

                }
            }

        }
        );

        task.execute(
                "https://school.example/androidlogin/profilsiswa/updatepassword.php"
        );



    }

    /**
     * Back returns to profilsiswa by starting it and finishing this screen.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, profilsiswa.class);
        startActivity(i);
        finish();
    }


}
