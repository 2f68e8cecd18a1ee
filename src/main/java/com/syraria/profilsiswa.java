/*
 * Shows a signed-in student's profile by asking the server for each field separately. When the
 * device has an active connection, onCreate reads the saved username and password from the
 * login.conf preferences. It posts them, with mobile=android, to one PHP endpoint per field, and
 * each reply's callback writes the raw response text into its own view and makes that view
 * visible. The refresh button starts disabled; it is re-enabled by whichever of several callbacks
 * returns first, or at once when offline. The edit-profile, update-password and back actions each
 * start another screen and finish this one.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

/**
 * Most view fields are assigned only inside the network callbacks, when their reply arrives, so
 * they stay null until then and are looked up again on every reply.
 */
public class profilsiswa extends AppCompatActivity {

    /**
     * Looked up by the NISN and name callbacks and by the offline branch; whichever of them sets
     * its visibility last decides whether it shows.
     */
    ProgressBar pg;
    /**
     * Only assigned in the connected branch; when offline, pref and editor stay null for the life
     * of this activity.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    /**
     * Tag for the Log.d call that records each server reply; the password callback is the one
     * callback that logs nothing.
     */
    final String LOG = "profilsiswa";
    final String TAG = this.getClass().getName();

    TextView nisnView;
    TextView namaView;
    TextView usernameView;
    TextView passwordView;
    TextView kelasView;
    TextView tempatLahirView;
    TextView tanggalLahirView;
    TextView alamatView;
    TextView nohpView;
    TextView emailView;
    TextView citaCitaView;

    TextView namaAyahView;
    TextView pekerjaanAyahView;
    TextView pendidikanAyahView;
    TextView alamatAyahView;
    ImageView photoView;

    TextView spareView7;
    TextView namaIbuView;
    TextView pekerjaanIbuView;
    TextView pendidikanIbuView;

    TextView alamatIbuView;
    TextView asalMadrasahView;
    TextView tahunMasukView;
    TextView spareView25;
    TextView namaWaliKelasView;
    TextView spareView9;

    TextView username;
    TextView password;

    Button refresh;
    Button kembali;
    Button updatepassword;
    FloatingActionButton editprofile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain every id looked up below, including refresh, pg1 and each field
        // view, or findViewById returns null and the next call on it throws.
        setContentView(R.layout.profilsiswa);

        refresh = (Button)findViewById (R.id.refresh);
        // Kept disabled until a callback that enables it has run, or until the offline branch
        // enables it.
        refresh.setEnabled(false);

        // getActiveNetworkInfo returns null when no network is active, so the null test comes
        // first and isConnected is only called on a real object.
        ConnectivityManager cm = (ConnectivityManager)getApplication().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo != null && netInfo.isConnected()) {
            // Credentials are read from the txtUsername and txtPassword keys; a missing key gives
            // an empty string, and that empty value is still posted to every endpoint.
            pref = getSharedPreferences("login.conf", MODE_PRIVATE);
            editor = pref.edit();

            //create a map of posting data
            String txtUsername = pref.getString("txtUsername", "");
            String txtPassword = pref.getString("txtPassword", "");
            // The same map is handed to every task below, so each endpoint receives identical
            // parameters and answers with just the one field it serves.
            HashMap<String, String> postData = new HashMap<String, String>();
            postData.put("mobile", "android");
            postData.put("txtUsername", txtUsername);
            postData.put("txtPassword", txtPassword);

            //call AsynTask to perform network operation on separate thread
            PostResponseAsyncTask taskRead13 = new PostResponseAsyncTask(profilsiswa.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    // The view is found again inside each callback rather than once in onCreate,
                    // and the reference is stored in the matching field.
                    nisnView = (TextView) profilsiswa.this.findViewById(R.id.etnisn);
                    nisnView.setVisibility(View.VISIBLE);
                    nisnView.setText(s);
                    pg = (ProgressBar)profilsiswa.this.findViewById(R.id.pg1);
                    //membuat kondisi untuk show and hide progresbar
                    //menampilkan data yang ada di php yang sudha di get dri database ke android
                    if (nisnView.getText().equals("No")) {
                        pg.setVisibility(View.VISIBLE);
                    }else {
                        pg.setVisibility(View.INVISIBLE);
                    }
                }
            });
            // execute returns at once and the callbacks run as replies come back, in no fixed
            // order, so no callback may rely on another field already being filled.
            taskRead13.execute("https://madrasah.example/androidlogin/profilsiswa/no.php");

            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(profilsiswa.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    namaView = (TextView) profilsiswa.this.findViewById(R.id.tnama);
                    namaView.setVisibility(View.VISIBLE);
                    namaView.setText(s);
                    pg = (ProgressBar)profilsiswa.this.findViewById(R.id.pg1);
                    //membuat kondisi untuk show and hide progresbar
                    //menampilkan data yang ada di php yang sudha di get dri database ke android
                    if (namaView.getText().equals("Nama")) {
                        pg.setVisibility(View.VISIBLE);
                    }else {
                        pg.setVisibility(View.INVISIBLE);
                    }
                }
            });
            taskRead1.execute("https://madrasah.example/androidlogin/profilsiswa/nama.php");

            PostResponseAsyncTask taskRead16 = new PostResponseAsyncTask(profilsiswa.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    usernameView = (TextView) profilsiswa.this.findViewById(R.id.tusername);
                    usernameView.setVisibility(View.VISIBLE);
                    usernameView.setText(s);
                }
            });
            taskRead16.execute("https://madrasah.example/androidlogin/profilsiswa/username.php");

            PostResponseAsyncTask taskRead3 = new PostResponseAsyncTask(profilsiswa.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    // Unlike the other callbacks, this one writes nothing to the log before
                    // filling its view.
                    passwordView = (TextView) profilsiswa.this.findViewById(R.id.tpassword);
                    passwordView.setVisibility(View.VISIBLE);
                    passwordView.setText(s);
                }
            });
            taskRead3.execute("https://madrasah.example/androidlogin/profilsiswa/password.php");

            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(profilsiswa.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    kelasView = (TextView) profilsiswa.this.findViewById(R.id.tkelas);
                    kelasView.setVisibility(View.VISIBLE);
                    kelasView.setText(s);
                }
            });
            taskRead2.execute("https://madrasah.example/androidlogin/profilsiswa/kelas.php");

            PostResponseAsyncTask taskRead11 = new PostResponseAsyncTask(profilsiswa.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    tempatLahirView = (TextView) profilsiswa.this.findViewById(R.id.ttempatlahir);
                    tempatLahirView.setVisibility(View.VISIBLE);
                    tempatLahirView.setText(s);
                }
            });
            taskRead11.execute("https://madrasah.example/androidlogin/profilsiswa/tempatlahir.php");

            PostResponseAsyncTask taskRead12 = new PostResponseAsyncTask(profilsiswa.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    tanggalLahirView = (TextView) profilsiswa.this.findViewById(R.id.ttanggallahir);
                    tanggalLahirView.setVisibility(View.VISIBLE);
                    tanggalLahirView.setText(s);
                }
            });
            taskRead12.execute("https://madrasah.example/androidlogin/profilsiswa/tanggallahir.php");

            PostResponseAsyncTask taskRead4 = new PostResponseAsyncTask(profilsiswa.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    alamatView = (TextView) profilsiswa.this.findViewById(R.id.talamat);
                    alamatView.setVisibility(View.VISIBLE);
                    alamatView.setText(s);
                }
            });
            taskRead4.execute("https://madrasah.example/androidlogin/profilsiswa/alamat.php");

            PostResponseAsyncTask taskRead5 = new PostResponseAsyncTask(profilsiswa.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    nohpView = (TextView) profilsiswa.this.findViewById(R.id.tnohp);
                    nohpView.setVisibility(View.VISIBLE);
                    nohpView.setText(s);
                }
            });
            taskRead5.execute("https://madrasah.example/androidlogin/profilsiswa/nohp.php");

            PostResponseAsyncTask taskRead21 = new PostResponseAsyncTask(profilsiswa.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    emailView = (TextView) profilsiswa.this.findViewById(R.id.temail);
                    emailView.setVisibility(View.VISIBLE);
                    emailView.setText(s);
                }
            });
            taskRead21.execute("https://madrasah.example/androidlogin/profilsiswa/email.php");

            PostResponseAsyncTask taskRead6 = new PostResponseAsyncTask(profilsiswa.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    citaCitaView = (TextView) profilsiswa.this.findViewById(R.id.tcitacita);
                    citaCitaView.setVisibility(View.VISIBLE);
                    citaCitaView.setText(s);
                }
            });
            taskRead6.execute("https://madrasah.example/androidlogin/profilsiswa/citacita.php");

            PostResponseAsyncTask taskRead8 = new PostResponseAsyncTask(profilsiswa.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    // The image view is made visible even when the reply is empty, so it then
                    // keeps whatever image the layout gives it.
                    photoView = (ImageView) profilsiswa.this.findViewById(R.id.iphotosiswa);
                    photoView.setVisibility(View.VISIBLE);

                    if (!s.equals("")) { // no photo address: Picasso refuses an empty path
                        // A non-empty reply is treated as an image address; Picasso fetches it and
                        // places it into photoView when the download completes.
                        Picasso.with(profilsiswa.this).load(s).into(photoView);
                    }

                    // This and seven other callbacks each enable refresh: photo, father's name,
                    // job and education, mother's name, job and education, and school of origin.
                    // The first of them to return unlocks the button while the remaining fields
                    // may still be loading.
                    refresh = (Button) profilsiswa.this.findViewById(R.id.refresh);
                    refresh.setEnabled(true);
                }
            });
            taskRead8.execute("https://madrasah.example/androidlogin/profilsiswa/urlphoto.php");

            PostResponseAsyncTask taskRead14 = new PostResponseAsyncTask(profilsiswa.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    namaAyahView = (TextView) profilsiswa.this.findViewById(R.id.tnamaayah);
                    namaAyahView.setVisibility(View.VISIBLE);
                    namaAyahView.setText(s);

                    // Repeated enable: harmless when refresh is already enabled, and needed in
                    // case this reply arrives before the others that enable it.
                    refresh = (Button) profilsiswa.this.findViewById(R.id.refresh);
                    refresh.setEnabled(true);
                }
            });
            taskRead14.execute("https://madrasah.example/androidlogin/profilsiswa/namaayah.php");

            PostResponseAsyncTask taskRead17 = new PostResponseAsyncTask(profilsiswa.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    pekerjaanAyahView = (TextView) profilsiswa.this.findViewById(R.id.tpekerjaanayah);
                    pekerjaanAyahView.setVisibility(View.VISIBLE);
                    pekerjaanAyahView.setText(s);

                    refresh = (Button) profilsiswa.this.findViewById(R.id.refresh);
                    refresh.setEnabled(true);
                }
            });
            taskRead17.execute("https://madrasah.example/androidlogin/profilsiswa/pekerjaanayah.php");

            PostResponseAsyncTask taskRead18 = new PostResponseAsyncTask(profilsiswa.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    pendidikanAyahView = (TextView) profilsiswa.this.findViewById(R.id.tpendidikanayah);
                    pendidikanAyahView.setVisibility(View.VISIBLE);
                    pendidikanAyahView.setText(s);

                    refresh = (Button) profilsiswa.this.findViewById(R.id.refresh);
                    refresh.setEnabled(true);
                }
            });
            taskRead18.execute("https://madrasah.example/androidlogin/profilsiswa/pendidikanayah.php");

            // The father's address callback, like the NISN, name, username, password, class,
            // birth, address, phone, email and ambition callbacks, leaves refresh untouched.
            PostResponseAsyncTask taskRead22 = new PostResponseAsyncTask(profilsiswa.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    alamatAyahView = (TextView) profilsiswa.this.findViewById(R.id.talamatayah);
                    alamatAyahView.setVisibility(View.VISIBLE);
                    alamatAyahView.setText(s);
                }
            });
            taskRead22.execute("https://madrasah.example/androidlogin/profilsiswa/alamatayah.php");

            //queueIbu
            PostResponseAsyncTask taskRead9 = new PostResponseAsyncTask(profilsiswa.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    namaIbuView = (TextView) profilsiswa.this.findViewById(R.id.tnamaibu);
                    namaIbuView.setVisibility(View.VISIBLE);
                    namaIbuView.setText(s);

                    refresh = (Button) profilsiswa.this.findViewById(R.id.refresh);
                    refresh.setEnabled(true);
                }
            });
            taskRead9.execute("https://madrasah.example/androidlogin/profilsiswa/namaibu.php");

            PostResponseAsyncTask taskRead19 = new PostResponseAsyncTask(profilsiswa.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    pekerjaanIbuView = (TextView) profilsiswa.this.findViewById(R.id.tpekerjaanibu);
                    pekerjaanIbuView.setVisibility(View.VISIBLE);
                    pekerjaanIbuView.setText(s);

                    refresh = (Button) profilsiswa.this.findViewById(R.id.refresh);
                    refresh.setEnabled(true);
                }
            });
            taskRead19.execute("https://madrasah.example/androidlogin/profilsiswa/pekerjaanibu.php");

            PostResponseAsyncTask taskRead20 = new PostResponseAsyncTask(profilsiswa.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    pendidikanIbuView = (TextView) profilsiswa.this.findViewById(R.id.tpendidikanibu);
                    pendidikanIbuView.setVisibility(View.VISIBLE);
                    pendidikanIbuView.setText(s);

                    refresh = (Button) profilsiswa.this.findViewById(R.id.refresh);
                    refresh.setEnabled(true);
                }
            });
            taskRead20.execute("https://madrasah.example/androidlogin/profilsiswa/pendidikanibu.php");

            PostResponseAsyncTask taskRead23 = new PostResponseAsyncTask(profilsiswa.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    alamatIbuView = (TextView) profilsiswa.this.findViewById(R.id.talamatibu);
                    alamatIbuView.setVisibility(View.VISIBLE);
                    alamatIbuView.setText(s);
                }
            });
            taskRead23.execute("https://madrasah.example/androidlogin/profilsiswa/alamatibu.php");
            //END QUEQUE IBU

            PostResponseAsyncTask taskRead10 = new PostResponseAsyncTask(profilsiswa.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    asalMadrasahView = (TextView) profilsiswa.this.findViewById(R.id.tasalmadrasah);
                    asalMadrasahView.setVisibility(View.VISIBLE);
                    asalMadrasahView.setText(s);

                    refresh = (Button) profilsiswa.this.findViewById(R.id.refresh);
                    refresh.setEnabled(true);
                }
            });
            taskRead10.execute("https://madrasah.example/androidlogin/profilsiswa/asalmadrasah.php");

            PostResponseAsyncTask taskRead15 = new PostResponseAsyncTask(profilsiswa.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    tahunMasukView = (TextView) profilsiswa.this.findViewById(R.id.ttahunmasuk);
                    tahunMasukView.setVisibility(View.VISIBLE);
                    tahunMasukView.setText(s);
                }
            });
            taskRead15.execute("https://madrasah.example/androidlogin/profilsiswa/tahunmasuk.php");

            PostResponseAsyncTask taskRead24 = new PostResponseAsyncTask(profilsiswa.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    namaWaliKelasView = (TextView) profilsiswa.this.findViewById(R.id.tnamawalikelas);
                    namaWaliKelasView.setVisibility(View.VISIBLE);
                    namaWaliKelasView.setText(s);
                }
            });
            taskRead24.execute("https://madrasah.example/androidlogin/profilsiswa/namawalikelas.php");

        } else {
            // Offline path: no request is sent and every field keeps its layout contents. The OK
            // button has a null listener, so tapping it only closes the dialog.
            AlertDialog.Builder alertsalah = new AlertDialog.Builder(this);
            alertsalah.setMessage("Cek Konksi Internet anda! aplikasi Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK",null)
                    .create().show();
            //jika nntinya tidak ada koneksi internet di device ,maka button akan bisa di klik dan muncul informasi di atas 
            refresh = (Button)findViewById (R.id.refresh);
            // Enabled here directly because none of the callbacks that would otherwise enable it
            // ever run without a connection.
            refresh.setEnabled(true);
            //membuat progresbar hilang
            pg = (ProgressBar)findViewById(R.id.pg1);
            pg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Disables the floating button first, so a second tap is ignored while the edit-profile screen
     * starts. It then finishes this activity, so returning from that screen does not land on this
     * instance, and a later visit runs onCreate and all the requests again.
     */
    public void keditprofile(View view) {

        editprofile = (FloatingActionButton)findViewById(R.id.beditprofile);
        editprofile.setEnabled(false);

        Intent i = new Intent(profilsiswa.this,editprofile.class);
        startActivity(i);
        finish();
    }

    /**
     * Same sequence as keditprofile, but for the username-and-password update screen: disable the
     * button against a repeat tap, start the screen, then finish this activity.
     */
    public void kup(View view) {

        updatepassword = (Button)findViewById(R.id.btnupdatepass);
        updatepassword.setEnabled(false);

        Intent i = new Intent(profilsiswa.this,updateusernamedanpassword.class);
        startActivity(i);
        finish();
    }

    /**
     * Back starts the student home screen explicitly and finishes this activity, instead of
     * returning to whatever screen sits below it on the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(profilsiswa.this,homesiswa.class);
        startActivity(i);
        finish();
    }
}
