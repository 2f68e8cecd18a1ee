/*
 * Lets a logged-in student view and edit their profile. On start, if a network is up, it reads the
 * saved username and password from the login.conf preferences. It then sends them in a separate
 * POST request for each field, and each reply is written straight into that field's view.
 * kupdateprofile gathers every field's current text and posts it in one request, treating any
 * non-empty reply as success. Both paths use the login.conf preferences, where the number shown in
 * etno is also saved under txtNo, and back navigation goes to profilsiswa instead of the previous
 * screen.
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

/**
 * Views are looked up with findViewById inside each method and callback rather than once in
 * onCreate, so each block re-fetches the views it touches before using them.
 */
public class editprofile extends AppCompatActivity {
    /**
     * Editable profile inputs, assigned only in kupdateprofile; they stay null until that method
     * has run at least once.
     */
    EditText nama,tempatlahir,tanggallahir,alamat,nohp,email,asalmadrasah,tahunmasuk,citacita,namaayah,pekerjaanayah,pendidikanayah,alamatayah,namaibu,pekerjaanibu,pendidikanibu,alamatibu;
    /**
     * View with id etno holding the student number; its text is both saved to preferences under
     * txtNo and sent as txtNo in the update request.
     */
    TextView no;
    /**
     * Handle on the private login.conf preferences; it and the editor below are reassigned before
     * each use, so no method depends on a value left by another.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Log tag for the per-field read replies in onCreate.
     */
    final String LOG = "profilsiswa";
    /**
     * Log tag for the update reply; getClass().getName() gives the fully qualified name,
     * com.syraria.editprofile, when the instance is created.
     */
    final String TAG = getClass().getName();
    String stusername,stpassword;
    Button btnupdate;
    /**
     * Display views that each read callback assigns to its own field just before writing the
     * server reply into it.
     */
    TextView noView,namaView,tempatLahirView,tanggalLahirView,nohpView,alamatView,emailView,asalMadrasahView,tahunMasukView,citaCitaView,namaAyahView
    ,pekerjaanAyahView,pendidikanAyahView,alamatAyahView,namaIbuView,pekerjaanIbuView,pendidikanIbuView,alamatIbuView,spareView2,spareView3
    ,spareView5,spareView7,spareView8,spareView13,spareView16;

    ProgressBar pg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editprofile);
        btnupdate=(Button)findViewById(R.id.btnupdate);
        // login.conf is the same preferences file read below for txtUsername and txtPassword.
        pref = getSharedPreferences("login.conf", MODE_PRIVATE);
        editor = pref.edit();

        no =(TextView)findViewById(R.id.etno);
        // At this point etno still shows the layout's initial text, because the server's number
        // only arrives later through the no.php callback, so that initial text is what gets stored
        // here; apply() writes in the background instead of blocking like commit().
        editor.putString("txtNo", no.getText().toString()); // Storing string
        editor.apply();


        // getActiveNetworkInfo returns null when no network is active, which the check below
        // handles the same way as a network that is not connected.
        ConnectivityManager cm = (ConnectivityManager) getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo != null && netInfo.isConnected()) {

            pref = getSharedPreferences("login.conf", MODE_PRIVATE);
            editor = pref.edit();
            // Missing keys fall back to empty strings, so the requests still go out and the server
            // decides how to answer them.
            String txtUsername = pref.getString("txtUsername","");
            String txtPassword = pref.getString("txtPassword", "");
            // One map is shared by every read request below and none of them changes it, so each
            // request sends the same three fields.
            HashMap<String, String> postData = new HashMap<>();
            postData.put("mobile", "android");
            postData.put("txtUsername", txtUsername);
            postData.put("txtPassword", txtPassword);
            // Each request fills one profile field with the server's reply
            PostResponseAsyncTask taskRead21 = new PostResponseAsyncTask(editprofile.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG,s);
                    noView =(TextView)findViewById(R.id.etno);
                    noView.setVisibility(View.VISIBLE);
                    // The reply is shown as-is, so whatever text the server returns, including an
                    // empty string, becomes the field's content.
                    noView.setText(s);
                }
            });
            // Each field has its own endpoint named after it, for example no.php for the number
            // and nama.php for the name.
            taskRead21.execute("https://school.example/androidlogin/profilsiswa/no.php");
            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(editprofile.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) { Log.d(LOG,s);
                    namaView =(TextView)findViewById(R.id.etnama);
                    namaView.setVisibility(View.VISIBLE);
                    namaView.setText(s);
                }
            });
            taskRead1.execute("https://school.example/androidlogin/profilsiswa/nama.php");

            PostResponseAsyncTask taskRead11 = new PostResponseAsyncTask(editprofile.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) { Log.d(LOG,s);
                    tempatLahirView =(TextView)findViewById(R.id.ettempatlahir);
                    tempatLahirView.setVisibility(View.VISIBLE);
                    tempatLahirView.setText(s);
                }
            });
            taskRead11.execute("https://school.example/androidlogin/profilsiswa/tempatlahir.php");

            PostResponseAsyncTask taskRead12 = new PostResponseAsyncTask(editprofile.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) { Log.d(LOG,s);
                    tanggalLahirView =(TextView)findViewById(R.id.ettanggallahir);
                    tanggalLahirView.setVisibility(View.VISIBLE);
                    tanggalLahirView.setText(s);
                }
            });
            taskRead12.execute("https://school.example/androidlogin/profilsiswa/tanggallahir.php");

            PostResponseAsyncTask taskRead4 = new PostResponseAsyncTask(editprofile.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) { Log.d(LOG,s);
                    alamatView =(TextView)findViewById(R.id.etalamat);
                    alamatView.setVisibility(View.VISIBLE);
                    alamatView.setText(s);
                }
            });
            taskRead4.execute("https://school.example/androidlogin/profilsiswa/alamat.php");

            PostResponseAsyncTask taskRead22 = new PostResponseAsyncTask(editprofile.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) { Log.d(LOG,s);
                    nohpView =(TextView)findViewById(R.id.etnohp);
                    nohpView.setVisibility(View.VISIBLE);
                    nohpView.setText(s);
                }
            });
            taskRead22.execute("https://school.example/androidlogin/profilsiswa/nohp.php");

            PostResponseAsyncTask taskRead23 = new PostResponseAsyncTask(editprofile.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) { Log.d(LOG,s);
                    emailView =(TextView)findViewById(R.id.etemail);
                    emailView.setVisibility(View.VISIBLE);
                    emailView.setText(s);
                }
            });
            taskRead23.execute("https://school.example/androidlogin/profilsiswa/email.php");

            PostResponseAsyncTask taskRead6 = new PostResponseAsyncTask(editprofile.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) { Log.d(LOG,s);
                    citaCitaView =(TextView)findViewById(R.id.etcitacita);
                    citaCitaView.setVisibility(View.VISIBLE);
                    citaCitaView.setText(s);
                }
            });
            taskRead6.execute("https://school.example/androidlogin/profilsiswa/citacita.php");

            PostResponseAsyncTask taskRead14 = new PostResponseAsyncTask(editprofile.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) { Log.d(LOG,s);
                    namaAyahView =(TextView)findViewById(R.id.etnamaayah);
                    namaAyahView.setVisibility(View.VISIBLE);
                    namaAyahView.setText(s);
                }
            });
            taskRead14.execute("https://school.example/androidlogin/profilsiswa/namaayah.php");

            PostResponseAsyncTask taskRead9 = new PostResponseAsyncTask(editprofile.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) { Log.d(LOG,s);
                    namaIbuView =(TextView)findViewById(R.id.etnamaibu);
                    namaIbuView.setVisibility(View.VISIBLE);
                    namaIbuView.setText(s);
                }
            });
            taskRead9.execute("https://school.example/androidlogin/profilsiswa/namaibu.php");

            PostResponseAsyncTask taskRead10 = new PostResponseAsyncTask(editprofile.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) { Log.d(LOG,s);
                    asalMadrasahView =(TextView)findViewById(R.id.etasalmadrasah);
                    asalMadrasahView.setVisibility(View.VISIBLE);
                    asalMadrasahView.setText(s);
                }
            });
            taskRead10.execute("https://school.example/androidlogin/profilsiswa/asalmadrasah.php");

            PostResponseAsyncTask taskRead15 = new PostResponseAsyncTask(editprofile.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) { Log.d(LOG,s);
                    tahunMasukView =(TextView)findViewById(R.id.ettahunmasuk);
                    tahunMasukView.setVisibility(View.VISIBLE);
                    tahunMasukView.setText(s);
                }
            });
            taskRead15.execute("https://school.example/androidlogin/profilsiswa/tahunmasuk.php");

            PostResponseAsyncTask taskRead17 = new PostResponseAsyncTask(editprofile.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) { Log.d(LOG,s);
                    pekerjaanAyahView=(TextView)findViewById(R.id.etpekerjaanayah);
                    pekerjaanAyahView.setVisibility(View.VISIBLE);
                    pekerjaanAyahView.setText(s);
                }
            });
            taskRead17.execute("https://school.example/androidlogin/profilsiswa/pekerjaanayah.php");

            PostResponseAsyncTask taskRead18 = new PostResponseAsyncTask(editprofile.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) { Log.d(LOG,s);
                    pendidikanAyahView=(TextView)findViewById(R.id.etpendidikanayah);
                    pendidikanAyahView.setVisibility(View.VISIBLE);
                    pendidikanAyahView.setText(s);
                }
            });
            taskRead18.execute("https://school.example/androidlogin/profilsiswa/pendidikanayah.php");

            PostResponseAsyncTask taskRead24 = new PostResponseAsyncTask(editprofile.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) { Log.d(LOG,s);
                    alamatAyahView=(TextView)findViewById(R.id.etalamatayah);
                    alamatAyahView.setVisibility(View.VISIBLE);
                    alamatAyahView.setText(s);
                }
            });
            taskRead24.execute("https://school.example/androidlogin/profilsiswa/alamatayah.php");

            PostResponseAsyncTask taskRead19 = new PostResponseAsyncTask(editprofile.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) { Log.d(LOG,s);
                    // The id here is etpekerjaaanibu, with three a's, which is the same id
                    // kupdateprofile reads for this field.
                    pekerjaanIbuView=(TextView)findViewById(R.id.etpekerjaaanibu);
                    pekerjaanIbuView.setVisibility(View.VISIBLE);
                    pekerjaanIbuView.setText(s);
                }
            });
            taskRead19.execute("https://school.example/androidlogin/profilsiswa/pekerjaanibu.php");

            PostResponseAsyncTask taskRead20 = new PostResponseAsyncTask(editprofile.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) { Log.d(LOG,s);
                    pendidikanIbuView=(TextView)findViewById(R.id.etpendidikanibu);
                    pendidikanIbuView.setVisibility(View.VISIBLE);
                    pendidikanIbuView.setText(s);
                }
            });
            taskRead20.execute("https://school.example/androidlogin/profilsiswa/pendidikanibu.php");

            PostResponseAsyncTask taskRead25 = new PostResponseAsyncTask(editprofile.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) { Log.d(LOG,s);
                    alamatIbuView=(TextView)findViewById(R.id.etalamatibu);
                    alamatIbuView.setVisibility(View.VISIBLE);
                    alamatIbuView.setText(s);
                }
            });
            taskRead25.execute("https://school.example/androidlogin/profilsiswa/alamatibu.php");

        } else {
            // Without a network no request is sent and every field keeps its layout text; the OK
            // button has no listener, so it only closes the dialog.
            AlertDialog.Builder alertsalah = new android.support.v7.app.AlertDialog.Builder(this);
            alertsalah.setMessage("Cek Konksi Internet anda! aplikasi Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK", null)
                    .create()
                    .show();
        }
    }

    /**
     * Takes a View so it can serve as a click handler. Each input is cast to EditText, so these
     * ids must be EditTexts in the layout or the cast throws ClassCastException; etno is read only
     * as a TextView.
     */
    public void kupdateprofile(View view){
        nama=(EditText)findViewById(R.id.etnama);
        tempatlahir=(EditText)findViewById(R.id.ettempatlahir);
        tanggallahir=(EditText)findViewById(R.id.ettanggallahir);
        alamat=(EditText)findViewById(R.id.etalamat);
        nohp=(EditText)findViewById(R.id.etnohp);
        email=(EditText)findViewById(R.id.etemail);
        asalmadrasah=(EditText)findViewById(R.id.etasalmadrasah);
        tahunmasuk=(EditText)findViewById(R.id.ettahunmasuk);
        citacita=(EditText)findViewById(R.id.etcitacita);
        namaayah=(EditText)findViewById(R.id.etnamaayah);
        pekerjaanayah=(EditText)findViewById(R.id.etpekerjaanayah);
        pendidikanayah=(EditText)findViewById(R.id.etpendidikanayah);
        alamatayah=(EditText)findViewById(R.id.etalamatayah);
        namaibu=(EditText)findViewById(R.id.etnamaibu);
        pekerjaanibu=(EditText)findViewById(R.id.etpekerjaaanibu);
        pendidikanibu=(EditText)findViewById(R.id.etpendidikanibu);
        alamatibu=(EditText)findViewById(R.id.etalamatibu);

        pref = getSharedPreferences("login.conf", MODE_PRIVATE);
        editor = pref.edit();

        no =(TextView)findViewById(R.id.etno);
        // Saves the number again at send time, now holding whatever the no.php reply wrote into
        // etno, or the layout text if that reply never came.
        editor.putString("txtNo", no.getText().toString()); // Storing string
        editor.apply();

        // The map below is built fresh on every call, so each press sends the text as it stands at
        // that moment.
        pref = getSharedPreferences("login.conf", MODE_PRIVATE);
        editor = pref.edit();
        // Unlike the read requests this one carries no username or password; txtNo is the only
        // identifying value sent, and the email goes under the key txtEmail2.
        HashMap<String, String> postData = new HashMap<>();
        postData.put("mobile", "android");
        postData.put("txtNo", no.getText().toString());
        postData.put("txtNama", nama.getText().toString());
        postData.put("txtTempatlahir", tempatlahir.getText().toString());
        postData.put("txtTanggallahir", tanggallahir.getText().toString());
        postData.put("txtAlamat", alamat.getText().toString());
        postData.put("txtNohp", nohp.getText().toString());
        postData.put("txtEmail2", email.getText().toString());
        postData.put("txtCitacita", citacita.getText().toString());
        postData.put("txtAsalmadrasah", asalmadrasah.getText().toString());
        postData.put("txtTahunmasuk", tahunmasuk.getText().toString());
        postData.put("txtNamaayah", namaayah.getText().toString());
        postData.put("txtPekerjaanayah", pekerjaanayah.getText().toString());
        postData.put("txtPendidikanayah", pendidikanayah.getText().toString());
        postData.put("txtAlamatayah", alamatayah.getText().toString());
        postData.put("txtNamaibu", namaibu.getText().toString());
        postData.put("txtPekerjaanibu", pekerjaanibu.getText().toString());
        postData.put("txtPendidikanibu", pendidikanibu.getText().toString());
        postData.put("txtAlamatibu", alamatibu.getText().toString());
        PostResponseAsyncTask task = new PostResponseAsyncTask(editprofile.this, postData, new AsyncResponse() {
            @Override
            public void processFinish(String s) {
                Log.d(TAG, s);
                // Success is judged only by the reply being non-empty; the text itself is not
                // inspected, so any non-empty answer shows the success dialog.
                if (!s.equals("")) {
                    pref = getSharedPreferences("login.conf", MODE_PRIVATE);
                    editor = pref.edit();
                    final String txtUsername = pref.getString("txtUsername","");
                    final String txtPassword = pref.getString("txtPassword","");
                    HashMap postData = new HashMap();
                    postData.put("mobile", "android");
                    postData.put("txtUsername", txtUsername);
                    postData.put("txtPassword", txtPassword);


                    // setCancelable(false) stops back or an outside tap from closing the dialog;
                    // the OKAY listener adds nothing to the default dismissal, so the user stays
                    // on this screen afterwards.
                    AlertDialog.Builder alertexit = new android.support.v7.app.AlertDialog.Builder(editprofile.this);
                    alertexit.setMessage("Update profile berhasil!")
                            .setIcon(R.drawable.logomakecil)
                            .setTitle("Update berhasil!")
                            .setCancelable(false)
                            .setPositiveButton("OKAY",new DialogInterface.OnClickListener()
                            {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    return;
                                }
                            });
                    AlertDialog a = alertexit.create();
                    a.show();

                } else {

                    // Coba Lagi has a null listener, so it just closes the dialog and leaves the
                    // edited text in place for another attempt.
                    new AlertDialog.Builder(editprofile.this)
                            .setMessage("UPDATE GAGAL!")
                            .setIcon(R.drawable.logomakecil)
                            .setTitle("UPDATE GAGAL!")
                            .setNegativeButton("Coba Lagi", null)
                            .create()
                            .show();

                }
            }
        });
        // The update reply is logged under TAG, not LOG, so it shows with the class name as its
        // tag.
        task.execute("https://school.example/androidlogin/profilsiswa/update.php");
    }

    @Override
    public void onBackPressed() {
        // Opens profilsiswa and finishes this activity, so back leads to that screen and this one
        // leaves the back stack instead of the default behaviour.
        Intent i = new Intent(this, profilsiswa.class);
        startActivity(i);
        finish();
    }


}
