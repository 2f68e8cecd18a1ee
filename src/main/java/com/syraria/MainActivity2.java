/*
 * Manual login form. The user picks a login type (student, alumni, guardian or teacher) from a
 * spinner and submits a username and password. onCreate first skips the form when a guardian
 * username is already saved in "loginwali.conf". onClick checks for empty fields and a network
 * connection, then posts the fields to the endpoint for the chosen type. Its callback handles the
 * reply. On "16" the callback saves the credentials and the remember-me flag to the matching
 * preferences file and opens the home screen. An empty reply is shown as a timeout, and anything
 * else as wrong credentials. MainActivity reads the saved flag on the next start. The back key and
 * kexit both ask before ending the process.
 */
package com.syraria;

import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

public class MainActivity2 extends AppCompatActivity implements AsyncResponse,View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    final String TAG=getClass().getName(); // TAG FOR TESTING URL TRUE OR FALSE//
    EditText username,Password;
    /**
     * pref holds the student, alumni and teacher login, and prefwali the guardian login. The reply
     * callbacks point the shared editor at whichever file they are about to write.
     */
    SharedPreferences pref;
    SharedPreferences prefwali;
    SharedPreferences.Editor editor;
    CheckBox cbRemember;
    /**
     * Set from the checkbox in onCreate and kept in sync by onCheckedChanged. The reply callbacks
     * read it only when the reply arrives.
     */
    boolean checkFlag;

    TextView wali, tidakbisalogin;
    FloatingActionButton menuumum;
    /**
     * These hold the raw field text at the time of the click. They are used only for the empty
     * check.
     */
    String stusername,stpassword;
    Button btnlogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        //CODING SECARA OTOMATIS LOGIN WALI //
        prefwali=getSharedPreferences("loginwali.conf", Context.MODE_PRIVATE);
        String txtwaliUsername = prefwali.getString("txtwaliUsername", "");
        if (!txtwaliUsername.equals("")){ //JIKA USERNAME DI ISI MAKA OTOMATIS MASUK KE AREA WALI//
            Intent i = new Intent(MainActivity2.this, walihome1.class);
            startActivity(i);
            // finish() does not return from onCreate, so the view setup below still runs on the
            // closing activity.
            finish();
        }
        //panggil id
        username=(EditText)findViewById(R.id.etUsername);
        Password =(EditText)findViewById(R.id.etPassword) ;

        //fita tombol
        btnlogin =(Button)findViewById(R.id.btnlogin);
        // Taps on the login button go to onClick.
        btnlogin.setOnClickListener(this);


        //panggil id kotak ceklis
        cbRemember = (CheckBox) findViewById(R.id.cbRemember);
        cbRemember.setOnCheckedChangeListener(this);

        // The change listener fires only on changes, so the initial checkbox state is copied here.
        // Without this, a box ticked by default would read as false.
        checkFlag= cbRemember.isChecked();
        Log.d(TAG,"checkFlag: "+checkFlag);

    }

    @Override
    public void onClick(View v) {
        //pengikatan id
        username=(EditText)findViewById(R.id.etUsername);
        Password =(EditText)findViewById(R.id.etPassword) ;

        stusername = username.getText().toString();
        stpassword = Password.getText().toString();
        // matches("") is true only for an empty string. A field holding only spaces passes and is
        // sent.
        if (stusername.matches("") || stpassword.matches("") ) {  // kolomnya gak boleh kosong

            AlertDialog.Builder menulogin = new AlertDialog.Builder(this);
            menulogin.setMessage("Isi Username dan Password sebelum Login!")
                    .setIcon(R.drawable.logomakecil)
                    .setTitle("LOGIN HARUS DI ISI! ")
                    .setNegativeButton("OK", null);   //pilihan 0k
            AlertDialog alertafterlogin = menulogin.create();
            alertafterlogin.show();

        } else {
            ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // With no active or connected network, no request is made and the dialog at the end is
            // shown instead.
            if (netInfo != null && netInfo.isConnected()) {

                final Spinner List = (Spinner) findViewById(R.id.spinnerlogin);
                Button Submit = (Button) findViewById(R.id.btnlogin);
                Submit.setOnClickListener(this);
                // The selected spinner item is compared with exact label strings. The labels
                // differ, so one click starts at most one request. A label not listed here does
                // nothing.
                if (List.getSelectedItem().equals("SISWA")) {
                    final HashMap<String, String> postData = new HashMap<>();
                    postData.put("mobile", "android");
                    postData.put("txtUsername", username.getText().toString());
                    postData.put("txtPassword", Password.getText().toString());

                    // The reply is handled in this callback on the main thread. It reads checkFlag
                    // and the fields as they are when the reply arrives, not when the button was
                    // pressed.
                    PostResponseAsyncTask task = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                        @Override
                        public void processFinish(String s) {
                            Log.d(TAG, s);

                            if (s.equals("16")) { // JIKA s SAMA DENGAN 16 YANG TERAH DI SET DIDATABASE MAKA berhasil login
                                //memanggil username password
                                pref = getSharedPreferences("login.conf", Context.MODE_PRIVATE);
                                editor = pref.edit();
                                String txtUsername = pref.getString("txtUsername", "");
                                String txtPassword = pref.getString("txtPassword", "");

                                final HashMap<String, String> postData = new HashMap<>();
                                postData.put("mobile", "android");
                                postData.put("txtUsername", txtUsername);
                                postData.put("txtPassword", txtPassword);

                                editor.putBoolean("checkFlag", checkFlag); // without remember me, the next start forgets this login
                                // Both branches save the typed credentials and open homesiswa.
                                // They differ only in the flag written just above. For example,
                                // with the box unticked, checkFlag false is stored. On the next
                                // start MainActivity sees false, clears login.conf and posts empty
                                // credentials.
                                if (checkFlag) { // check CHECBOX remember me
                                    editor.putString("txtUsername", username.getText().toString());
                                    editor.putString("txtPassword", Password.getText().toString());
                                    editor.apply();
                                    //TO START LOGIN OR GO TO MENU UTAMA AFTER LOGIN
                                    Intent in = new Intent(MainActivity2.this, homesiswa.class);
                                    startActivity(in);
                                    //FINISH OR DESTROY ACTIVITY AFTER LOGIN
                                    finish();
                                } else if (!checkFlag) {

                                    editor.putString("txtUsername", username.getText().toString());
                                    editor.putString("txtPassword", Password.getText().toString());
                                    editor.apply();
                                    Intent in = new Intent(MainActivity2.this, homesiswa.class);
                                    startActivity(in);
                                    finish();
                                }

                            } else if (s.equals("")) {
                                AlertDialog.Builder alog = new AlertDialog.Builder(MainActivity2.this);
                                alog.setMessage("INTERNET LAMBAT ATAU SERVER SEDANG DOWN!")
                                        .setIcon(R.drawable.logomakecil)
                                        .setTitle("TIME OUT!")
                                        .setNegativeButton("Coba Lagi", null);
                                AlertDialog gagallogin = alog.create();
                                gagallogin.show();
                            } else { // logiN GAGAL
                                AlertDialog.Builder alog = new AlertDialog.Builder(MainActivity2.this);
                                alog.setMessage("Username atau Password Anda salah Dalam Database Siswa!")
                                        .setIcon(R.drawable.logomakecil)
                                        .setTitle("LOGIN GAGAL!")
                                        .setNegativeButton("Coba Lagi", null);
                                AlertDialog gagallogin = alog.create();
                                gagallogin.show();
                            }
                        }
                    });
                    task.execute("https://school.example/androidlogin/loginsiswa.php");
                }
                // Alumni use the same keys in login.conf and the same home screen as students, so
                // MainActivity's auto-login treats them alike.
                if (List.getSelectedItem().equals("ALUMNI")) {
                    final HashMap<String, String> postData = new HashMap<>();
                    postData.put("mobile", "android");
                    postData.put("txtUsername", username.getText().toString());
                    postData.put("txtPassword", Password.getText().toString());

                    PostResponseAsyncTask task = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                        @Override
                        public void processFinish(String s) {
                            // Same flow as the student callback, but with the alumni endpoint and
                            // the alumni error text.
                            Log.d(TAG, s);
                            //KODINGAN MANA YANG DI PERGUNAKAN UNTUK LOGIN dan memanggil prefrences data//
                            if (s.equals("16")) { // JIKA s SAMA DENGAN 16 YANG TERAH DI SET DIDATABASE MAKA berhasil login
                                //✨memanggil username password
                                pref = getSharedPreferences("login.conf", Context.MODE_PRIVATE);
                                editor = pref.edit();
                                String txtUsername = pref.getString("txtUsername", "");
                                String txtPassword = pref.getString("txtPassword", "");
                                final HashMap<String, String> postData = new HashMap<>();
                                postData.put("mobile", "android");
                                postData.put("txtUsername", txtUsername);
                                postData.put("txtPassword", txtPassword);

                                editor.putBoolean("checkFlag", checkFlag); // without remember me, the next start forgets this login
                                if (checkFlag) { // check CHECBOX remember me
                                    editor.putString("txtUsername", username.getText().toString());
                                    editor.putString("txtPassword", Password.getText().toString());
                                    editor.apply();
                                    //TO START LOGIN OR GO TO MENU UTAMA AFTER LOGIN
                                    Intent in = new Intent(MainActivity2.this, homesiswa.class);
                                    startActivity(in);
                                    //FINISH OR DESTROY ACTIVITY AFTER LOGIN
                                    finish();
                                } else if (!checkFlag) {

                                    editor.putString("txtUsername", username.getText().toString());
                                    editor.putString("txtPassword", Password.getText().toString());
                                    editor.apply();
                                    Intent in = new Intent(MainActivity2.this, homesiswa.class);
                                    startActivity(in);
                                    finish();
                                }

                            } else if (s.equals("")) {
                                AlertDialog.Builder alog = new AlertDialog.Builder(MainActivity2.this);
                                alog.setMessage("INTERNET LAMBAT ATAU SERVER SEDANG DOWN!")
                                        .setIcon(R.drawable.logomakecil)
                                        .setTitle("TIME OUT!")
                                        .setNegativeButton("Coba Lagi", null);
                                AlertDialog gagallogin = alog.create();
                                gagallogin.show();
                            } else { // logiN GAGAL
                                AlertDialog.Builder alog = new AlertDialog.Builder(MainActivity2.this);
                                alog.setMessage("Username atau Password Anda salah Dalam Database Alumni!")
                                        .setIcon(R.drawable.logomakecil)
                                        .setTitle("LOGIN GAGAL!")
                                        .setNegativeButton("Coba Lagi", null);
                                AlertDialog gagallogin = alog.create();
                                gagallogin.show();
                            }
                        }
                    });
                    task.execute("https://school.example/androidlogin/loginalumni.php");

                } else if (List.getSelectedItem().equals("WALI SISWA")) {
                    final HashMap<String, String> postDatawali = new HashMap<>();
                    postDatawali.put("mobile", "android");
                    postDatawali.put("txtwaliUsername", username.getText().toString());
                    postDatawali.put("txtwaliPassword", Password.getText().toString());

                    PostResponseAsyncTask taskwali = new PostResponseAsyncTask(this, postDatawali, new AsyncResponse() {
                        @Override
                        public void processFinish(String s) {
                            Log.d(TAG, s);
                            //KODINGAN MANA YANG DI PERGUNAKAN UNTUK LOGIN dan memanggil prefrences data//
                            if (s.equals("16")) { // JIKA s SAMA DENGAN 16 YANG TERAH DI SET DIDATABASE MAKA berhasil login
                                //✨memanggil username password
                                prefwali = getSharedPreferences("loginwali.conf", Context.MODE_PRIVATE);
                                // The shared editor now writes the guardian file, so a later use
                                // of editor without resetting it would also write here.
                                editor = prefwali.edit();
                                String txtUsername = prefwali.getString("txtwaliUsername", "");
                                String txtPassword = prefwali.getString("txtwaliPassword", "");

                                final HashMap<String, String> postData = new HashMap<>();
                                postData.put("mobile", "android");
                                postData.put("txtwaliUsername", txtUsername);
                                postData.put("txtwaliPassword", txtPassword);

                                // MainActivity checks this flag in loginwali.conf at startup.
                                // False wipes the guardian login, and onCreate here then finds no
                                // username to auto-login with.
                                editor.putBoolean("checkFlag", checkFlag); // without remember me, the next start forgets this login
                                if (checkFlag) { // check CHECBOX remember me
                                    // onCreate checks txtwaliUsername, so saving it here is what
                                    // skips the form next time.
                                    editor.putString("txtwaliUsername", username.getText().toString());
                                    editor.putString("txtwaliPassword", Password.getText().toString());
                                    editor.apply();
                                    //TO START LOGIN OR GO TO MENU UTAMA AFTER LOGIN
                                    Intent in = new Intent(MainActivity2.this, walihome1.class);
                                    startActivity(in);
                                    //FINISH OR DESTROY ACTIVITY AFTER LOGIN
                                    finish();
                                } else if (!checkFlag) {

                                    editor.putString("txtwaliUsername", username.getText().toString());
                                    editor.putString("txtwaliPassword", Password.getText().toString());
                                    editor.apply();
                                    Intent in = new Intent(MainActivity2.this, walihome1.class);
                                    startActivity(in);
                                    finish();
                                }

                            } else if (s.equals("")) {
                                AlertDialog.Builder alog = new AlertDialog.Builder(MainActivity2.this);
                                alog.setMessage("INTERNET LAMBAT ATAU SERVER SEDANG DOWN!")
                                        .setIcon(R.drawable.logomakecil)
                                        .setTitle("TIME OUT!")
                                        .setNegativeButton("Coba Lagi", null);
                                AlertDialog gagallogin = alog.create();
                                gagallogin.show();
                                //jika gagal login walisiswa maka btnlogin akan kembali di aktifkan

                                btnlogin = (Button) findViewById(R.id.btnlogin);
                                btnlogin.setEnabled(true);
                            } else { // loogin gagal disini
                                AlertDialog.Builder alog = new AlertDialog.Builder(MainActivity2.this);
                                alog.setMessage("Username atau Password Anda salah dalam Database Wali Siswa!")
                                        .setIcon(R.drawable.logomakecil)
                                        .setTitle("LOGIN GAGAL WALI SISWA!")
                                        .setNegativeButton("Coba Lagi", null);
                                AlertDialog gagallogin = alog.create();
                                gagallogin.show();
                                //jika gagal login walisiswa maka btnlogin akan kembali di aktifkan
                                btnlogin = (Button) findViewById(R.id.btnlogin);
                                btnlogin.setEnabled(true);
                            }
                        }
                    });
                    taskwali.execute("https://school.example/androidlogin/loginwalisiswa.php");
                }

                // Teachers share login.conf and homesiswa with students and alumni. Only the
                // endpoint and the error text differ.
                if (List.getSelectedItem().equals("GURU")) {
                    final HashMap<String, String> postData = new HashMap<>();
                    postData.put("mobile", "android");
                    postData.put("txtUsername", username.getText().toString());
                    postData.put("txtPassword", Password.getText().toString());

                    PostResponseAsyncTask task = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                        @Override
                        public void processFinish(String s) {
                            Log.d(TAG, s);
                            //KODINGAN MANA YANG DI PERGUNAKAN UNTUK LOGIN dan memanggil prefrences data//
                            if (s.equals("16")) { // JIKA s SAMA DENGAN 16 YANG TERAH DI SET DIDATABASE MAKA berhasil login
                                //✨memanggil username password
                                pref = getSharedPreferences("login.conf", Context.MODE_PRIVATE);
                                editor = pref.edit();
                                String txtUsername = pref.getString("txtUsername", "");
                                String txtPassword = pref.getString("txtPassword", "");

                                final HashMap<String, String> postData = new HashMap<>();
                                postData.put("mobile", "android");
                                postData.put("txtUsername", txtUsername);
                                postData.put("txtPassword", txtPassword);

                                editor.putBoolean("checkFlag", checkFlag); // without remember me, the next start forgets this login
                                if (checkFlag) { // check CHECBOX remember me
                                    editor.putString("txtUsername", username.getText().toString());
                                    editor.putString("txtPassword", Password.getText().toString());
                                    editor.apply();
                                    //TO START LOGIN OR GO TO MENU UTAMA AFTER LOGIN
                                    Intent in = new Intent(MainActivity2.this, homesiswa.class);
                                    startActivity(in);
                                    //FINISH OR DESTROY ACTIVITY AFTER LOGIN
                                    finish();
                                } else if (!checkFlag) {

                                    editor.putString("txtUsername", username.getText().toString());
                                    editor.putString("txtPassword", Password.getText().toString());
                                    editor.apply();
                                    Intent in = new Intent(MainActivity2.this, homesiswa.class);
                                    startActivity(in);
                                    finish();
                                }

                            } else if (s.equals("")) {
                                AlertDialog.Builder alog = new AlertDialog.Builder(MainActivity2.this);
                                alog.setMessage("INTERNET LAMBAT ATAU SERVER SEDANG DOWN!")
                                        .setIcon(R.drawable.logomakecil)
                                        .setTitle("TIME OUT!")
                                        .setNegativeButton("Coba Lagi", null);
                                AlertDialog gagallogin = alog.create();
                                gagallogin.show();
                            } else { // logiN GAGAL
                                AlertDialog.Builder alog = new AlertDialog.Builder(MainActivity2.this);
                                alog.setMessage("Username atau Password Anda salah Dalam Database Guru!")
                                        .setIcon(R.drawable.logomakecil)
                                        .setTitle("LOGIN GAGAL!")
                                        .setNegativeButton("Coba Lagi", null);
                                AlertDialog gagallogin = alog.create();
                                gagallogin.show();
                            }
                        }
                    });
                    task.execute("https://school.example/androidlogin/loginguru.php");
                } else if (List.getSelectedItem().equals("PILIH JENIS LOGIN")){

                    AlertDialog.Builder pilihan = new AlertDialog.Builder(this);
                    pilihan.setMessage("Pilih Jenis Login Anda Sebelum Login.")
                            .setIcon(R.drawable.logomakecil)
                            .setTitle("PILIH JENIS LOGIN!")
                            .setNegativeButton("Coba Lagi", null);
                    AlertDialog pilihanlogin = pilihan.create();
                    pilihanlogin.show();
                }
            } else {
                // Shown when the field check passes but no connection is available.
                AlertDialog.Builder menulogin = new AlertDialog.Builder(this);
                menulogin.setMessage("Cek Konksi Internet anda! Login Membutuhkan Koneksi Internet!")
                        .setIcon(R.drawable.exit3)
                        .setTitle("NO INTERNET!")
                        .setNegativeButton("OK", null);   //pilihan 0k
                AlertDialog alertafterlogin = menulogin.create();
                alertafterlogin.show();

            }

        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A change made while a request is pending still affects what that request's callback
        // stores.
        checkFlag=isChecked;
        Log.d(TAG,"checkFlag: "+checkFlag);
    }

    @Override
    public void processFinish(String result) {
        // Replies handled here go through this.editor and show a generic failure dialog for any
        // reply other than "16", empty included.
        Log.d(TAG,result);
        if (result.equals("16")) { // DARI JSON FILE CON, DI PILIH  IF JIKA USERNAME DAN PASSWORD NYA AREA SISWA
            // KODING CHECKBOX REMEMBER ME//
            if(checkFlag){ // TO PUT USERNAME DAN PASSWORD//
                this.editor.putString("txtUsername", username.getText().toString());
                this.editor.putString("txtPassword", Password.getText().toString());
                this.editor.apply();
            }
            //TO START LOGIN OR GO TO MENU UTAMA AFTER LOGIN
            Intent in= new Intent(this,homesiswa.class);
            startActivity(in);
            //FINISH OR DESTROY ACTIVITY AFTER LOGIN
            finish();
        } else { // logiN GAGAL
            AlertDialog.Builder alog = new AlertDialog.Builder(this);
            alog.setMessage("Username atau Password Anda salah!")
                    .setIcon(R.drawable.logomakecil)
                    .setTitle("LOGIN GAGAL!")
                    .setNegativeButton("Coba Lagi", null);
            AlertDialog gagallogin = alog.create();
            gagallogin.show();

        }

    }

    /**
     * The text view is disabled before navigating so a second tap cannot start tanya twice while
     * this activity finishes.
     */
    public void ktanya(View view) {

        tidakbisalogin=(TextView)findViewById(R.id.btidakbisalogin);
        tidakbisalogin.setEnabled(false);
        Intent i = new Intent(this, tanya.class);
        startActivity(i);
        finish();
    }

    /**
     * The menu button is disabled for the same reason, then the activity closes.
     */
    public void kmenu(View view) {
        menuumum=(FloatingActionButton)findViewById(R.id.bmenuumum);
        menuumum.setEnabled(false);
        Intent i = new Intent(this,menu.class);
        startActivity(i);
        finish();
    }

    public void kexit(View view) {
        // setCancelable(false) means only the two buttons can dismiss the dialog.
        AlertDialog.Builder alertexit = new AlertDialog.Builder(this);
        alertexit.setMessage("Apakah Anda Akan Keluar Dari Aplikasi ini?")
                .setIcon(R.drawable.logomakecil)
                .setTitle("KELUAR APLIKASI?")
                .setCancelable(false)
                .setPositiveButton("ya",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // System.exit(0) ends the whole process, not just this activity.
                        System.exit(0);
                    }
                })
                .setNegativeButton("tidak", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog a = alertexit.create();
        a.show();
    }


    @Override
    public void onBackPressed() {
        // super is not called, so the back key only shows the exit prompt and never closes the
        // form by itself.
        AlertDialog.Builder alertexit = new AlertDialog.Builder(this);
        alertexit.setMessage("Apakah Anda Akan Keluar Dari Aplikasi ini?")
                .setIcon(R.drawable.logomakecil)
                .setTitle("KELUAR APLIKASI?")
                .setCancelable(false)
                .setPositiveButton("ya",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        System.exit(0);
                    }
                })
                .setNegativeButton("tidak", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog a = alertexit.create();
        a.show();
    }
}
