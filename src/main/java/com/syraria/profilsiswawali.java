/*
 * Shows one student's profile to the logged-in guardian account by fetching each profile field
 * from its own server script. Both onCreate and krefresh read the stored guardian credentials from
 * the "loginwali.conf" preferences. They post those credentials, plus a "mobile" marker, to a
 * series of PHP URLs. Each reply string goes straight into one view, except the photo reply, which
 * Picasso uses as an image address. The refresh button is disabled while a round of requests is
 * pending and is re-enabled by later callbacks, or at once when no network is found; kkembali and
 * the back key both leave for walihome1 and finish this screen.
 */
package com.syraria;

import android.content.Context;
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

/**
 * The view fields below are looked up again inside each response callback, not once in onCreate. A
 * field therefore stays null until its first reply has arrived.
 */
public class profilsiswawali extends AppCompatActivity
{
    /**
     * Tag for the Log.d calls that print each raw server reply; the password callbacks do not log.
     */
    final String LOG = "profilsiswawali";
    final String TAG = getClass().getName();
    /**
     * These TextViews, like photoImage, are assigned only inside their response callbacks from
     * their own layout ids. Any other code must look a view up itself before using it, because the
     * field may still be null.
     */
    TextView nameText;
    TextView usernameText;
    TextView passwordText;
    TextView classText;
    TextView photoText;
    TextView birthPlaceText;
    TextView birthDateText;
    TextView addressText;
    TextView rankingText;
    TextView aspirationText;
    TextView fatherNameText;
    TextView motherNameText;
    TextView previousSchoolText;
    TextView enrollmentYearText;
    ImageView photoImage;
    /**
     * Assigned only on the connected path of onCreate or krefresh, so it stays null after an
     * offline start.
     */
    SharedPreferences prefwali;
    SharedPreferences.Editor editor;
    /**
     * Disabled when a round of requests starts. It is re-enabled in the offline branch or by the
     * photo, father, mother, previous-school and enrollment-year callbacks, whichever of those
     * runs first.
     */
    Button refresh;
    /**
     * Spinner pg1; the name reply decides whether it shows, and the offline branch always hides
     * it.
     */
    ProgressBar pg;
    /**
     * Assigned from the btnkirim layout id in kkembali, not from a view named after this field.
     */
    Button kembali;



    /**
     * Inflates the layout and disables refresh, then checks the network. With a network it queues
     * fourteen requests, one per profile field; without one it shows a dialog and leaves the
     * screen usable for a retry.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profilsiswawali);

        refresh = (Button) findViewById(R.id.refresh);
        // Disabling this before any request means the button cannot start a second round while
        // this one is still pending.
        refresh.setEnabled(false);

        // getActiveNetworkInfo returns null when no network is active, so the null check must come
        // before isConnected. Only a connected network leads to the requests.
        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {

            // getString falls back to "" when a key is missing. The requests are then still sent,
            // but with empty credentials.
            prefwali = getSharedPreferences("loginwali.conf", Context.MODE_PRIVATE);
            editor = prefwali.edit();

            String txtUsername = prefwali.getString("txtwaliUsername", "");
            String txtPassword = prefwali.getString("txtwaliPassword", "");

            // One map is shared by every request below, so each script receives the same three
            // form fields. Each reply body is used whole as the value of one view.
            HashMap<String, String> postData = new HashMap<>();
            postData.put("mobile", "android");
            postData.put("txtwaliUsername", txtUsername);
            postData.put("txtwaliPassword", txtPassword);


            //ini untuk nama
            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    // processFinish gets the raw reply once the request ends. The text is not
                    // parsed, so whatever the script prints appears in the view.
                    Log.d(LOG, s);

                    nameText = (TextView) findViewById(R.id.tnama);
                    nameText.setVisibility(View.VISIBLE);
                    nameText.setText(s);

                    pg = (ProgressBar) findViewById(R.id.pg1);
                    // The spinner stays visible only when the reply is exactly "Nama". For
                    // example, a reply of "Nama" gives VISIBLE, while a reply of "" or any other
                    // text gives INVISIBLE.
                    if (nameText.getText().equals("Nama")) {
                        pg.setVisibility(View.VISIBLE);
                    } else {
                        pg.setVisibility(View.INVISIBLE);
                    }
                }
            });
            // execute queues the task on AsyncTask's default serial executor. These requests
            // therefore run one at a time in the order started here, and their callbacks arrive on
            // the UI thread in the same order.
            taskRead1.execute("https://school.example/androidlogin/wali/profilsiswawali/nama.php");
            ///ini untuk username
            PostResponseAsyncTask taskRead16 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    // The username is fetched only here; krefresh sends no username request, so a
                    // refresh leaves this view with its earlier text.
                    Log.d(LOG, s);

                    usernameText = (TextView) findViewById(R.id.tusername);
                    usernameText.setVisibility(View.VISIBLE);
                    usernameText.setText(s);
                }
            });
            taskRead16.execute("https://school.example/androidlogin/wali/profilsiswawali/username.php");
            ////ini untuk password
            PostResponseAsyncTask taskRead3 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    // This callback writes the reply into tpassword without passing it to Log.d,
                    // unlike the other callbacks.
                    passwordText = (TextView) findViewById(R.id.tpassword);
                    passwordText.setVisibility(View.VISIBLE);
                    passwordText.setText(s);

                }
            });
            taskRead3.execute("https://school.example/androidlogin/wali/profilsiswawali/password.php");
            //Ini untuk kelas
            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    classText = (TextView) findViewById(R.id.tkelas);
                    classText.setVisibility(View.VISIBLE);
                    // setText replaces the whole text, so a later reply for the same field simply
                    // overwrites an earlier one.
                    classText.setText(s);
                }
            });
            taskRead2.execute("https://school.example/androidlogin/wali/profilsiswawali/kelas.php");

             //Ini untuk birthPlace
            PostResponseAsyncTask taskRead11 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    birthPlaceText = (TextView) findViewById(R.id.ttempatlahir);
                    birthPlaceText.setVisibility(View.VISIBLE);
                    // A blank reply still calls setText(""), which clears any text the view had
                    // from the layout or from an earlier round.
                    birthPlaceText.setText(s);
                }
            });
            taskRead11.execute("https://school.example/androidlogin/wali/profilsiswawali/tempatlahir.php");

             //Ini untuk birthDate
            PostResponseAsyncTask taskRead12 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    birthDateText = (TextView) findViewById(R.id.ttanggallahir);
                    birthDateText.setVisibility(View.VISIBLE);
                    // The date is shown exactly as the server formats it; nothing here parses or
                    // reformats it.
                    birthDateText.setText(s);
                }
            });
            taskRead12.execute("https://school.example/androidlogin/wali/profilsiswawali/tanggallahir.php");
             //ini untuk address
            PostResponseAsyncTask taskRead4 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    addressText = (TextView) findViewById(R.id.talamat);
                    addressText.setVisibility(View.VISIBLE);
                    addressText.setText(s);
                }
            });
            taskRead4.execute("https://school.example/androidlogin/wali/profilsiswawali/alamat.php");
             //ini untuk ranking
            PostResponseAsyncTask taskRead5 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    rankingText = (TextView) findViewById(R.id.tranking);
                    rankingText.setVisibility(View.VISIBLE);
                    // The ranking is kept as a string with no numeric conversion, so any reply
                    // text is accepted and shown.
                    rankingText.setText(s);
                }
            });
            taskRead5.execute("https://school.example/androidlogin/wali/profilsiswawali/ranking.php");
              //Ini untuk aspiration
            PostResponseAsyncTask taskRead6 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    aspirationText = (TextView) findViewById(R.id.tcitacita);
                    aspirationText.setVisibility(View.VISIBLE);
                    aspirationText.setText(s);
                }
            });
            taskRead6.execute("https://school.example/androidlogin/wali/profilsiswawali/citacita.php");
            //ini untuk photo
            PostResponseAsyncTask taskRead8 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    photoImage = (ImageView) findViewById(R.id.iphotosiswa);
                    photoImage.setVisibility(View.VISIBLE);
                    // The view is made visible even for an empty reply; it then keeps whatever
                    // image it already had.
                    if (!s.equals("")) { // no photo address: Picasso refuses an empty path
                        // Picasso fetches and decodes the image away from the main thread and sets
                        // it into photoImage later, so this callback returns before the image
                        // appears.
                        Picasso.with(profilsiswawali.this).load(s).into(photoImage);
                    }

                    // Under the serial order this is the first callback that re-enables refresh.
                    // The button becomes usable after the photo reply, while the father, mother,
                    // previous-school and enrollment-year requests may still be pending.
                    refresh = (Button) findViewById(R.id.refresh);
                    refresh.setEnabled(true);

                }
            });
            taskRead8.execute("https://school.example/androidlogin/wali/profilsiswawali/urlphoto.php");
            //ini untuk fatherName
            PostResponseAsyncTask taskRead14 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    fatherNameText = (TextView) findViewById(R.id.tnamaayah);
                    fatherNameText.setVisibility(View.VISIBLE);
                    fatherNameText.setText(s);

                    // Enabling again here has a visible effect only if the photo callback has not
                    // run yet; otherwise the button is already enabled.
                    refresh = (Button) findViewById(R.id.refresh);
                    refresh.setEnabled(true);
                }
            });
            taskRead14.execute("https://school.example/androidlogin/wali/profilsiswawali/namaayah.php");
            //ini untuk motherName
            PostResponseAsyncTask taskRead9 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    motherNameText = (TextView) findViewById(R.id.tnamaibu);
                    motherNameText.setVisibility(View.VISIBLE);
                    motherNameText.setText(s);

                    refresh = (Button) findViewById(R.id.refresh);
                    refresh.setEnabled(true);
                }
            });
            taskRead9.execute("https://school.example/androidlogin/wali/profilsiswawali/namaibu.php");
             //ini untuk previouSchool
            PostResponseAsyncTask taskRead10 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    previousSchoolText = (TextView) findViewById(R.id.tasalmadrasah);
                    previousSchoolText.setVisibility(View.VISIBLE);
                    previousSchoolText.setText(s);

                    refresh = (Button) findViewById(R.id.refresh);
                    refresh.setEnabled(true);
                }
            });
            taskRead10.execute("https://school.example/androidlogin/wali/profilsiswawali/asalmadrasah.php");
             //Ini untuk enrollmentYear
            PostResponseAsyncTask taskRead15 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    enrollmentYearText = (TextView) findViewById(R.id.ttahunmasuk);
                    enrollmentYearText.setVisibility(View.VISIBLE);
                    enrollmentYearText.setText(s);

                    refresh = (Button) findViewById(R.id.refresh);
                    refresh.setEnabled(true);
                }
            });
            // Last request of the round; its callback re-enables refresh once more.
            taskRead15.execute("https://school.example/androidlogin/wali/profilsiswawali/tahunmasuk.php");
        }else {
            // The OK button has a null listener, so tapping it only dismisses the dialog.
            AlertDialog.Builder alertsalah = new AlertDialog.Builder(this);
            alertsalah.setMessage("Cek Konksi Internet anda! Aplikasi  Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK", null)
                    .create()
                    .show();

            // Re-enabled so the user can retry with krefresh after connecting.
            refresh = (Button) findViewById(R.id.refresh);
            refresh.setEnabled(true);

            // Hidden here because no name reply will arrive to decide the spinner's state.
            pg = (ProgressBar) findViewById(R.id.pg1);
            pg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Takes a View so it can serve as a click handler. It repeats onCreate's request round with
     * thirteen requests, leaving out the username, and the offline message wording differs.
     */
    public void krefresh(View view)
    {
        refresh = (Button) findViewById(R.id.refresh);
        // Disabled for the same reason as in onCreate, so repeated taps cannot queue overlapping
        // rounds.
        refresh.setEnabled(false);
        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {

            prefwali = getSharedPreferences("loginwali.conf", Context.MODE_PRIVATE);
            editor = prefwali.edit();

            // The credentials are read fresh from the preferences on each refresh, so values saved
            // since onCreate are picked up.
            String txtUsername = prefwali.getString("txtwaliUsername", "");
            String txtPassword = prefwali.getString("txtwaliPassword", "");

            // A new map is built for this round rather than reusing the one from onCreate.
            HashMap<String, String> postData = new HashMap<>();
            postData.put("mobile", "android");
            postData.put("txtwaliUsername", txtUsername);
            postData.put("txtwaliPassword", txtPassword);


            //ini untuk nama
            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    nameText = (TextView) findViewById(R.id.tnama);
                    nameText.setVisibility(View.VISIBLE);
                    nameText.setText(s);

                    pg = (ProgressBar) findViewById(R.id.pg1);
                    // The spinner is not made visible when a refresh starts. It appears only if
                    // this reply is exactly "Nama", and is hidden otherwise.
                    if (nameText.getText().equals("Nama")) {
                        pg.setVisibility(View.VISIBLE);
                    } else {
                        pg.setVisibility(View.INVISIBLE);
                    }
                }
            });
            // On the serial executor these tasks queue behind any onCreate tasks still pending.
            // Older replies may land first and are then overwritten by these.
            taskRead1.execute("https://school.example/androidlogin/wali/profilsiswawali/nama.php");
            ////ini untuk password
            PostResponseAsyncTask taskRead3 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    passwordText = (TextView) findViewById(R.id.tpassword);
                    passwordText.setVisibility(View.VISIBLE);
                    passwordText.setText(s);

                }
            });
            taskRead3.execute("https://school.example/androidlogin/wali/profilsiswawali/password.php");
            //Ini untuk kelas
            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    classText = (TextView) findViewById(R.id.tkelas);
                    classText.setVisibility(View.VISIBLE);
                    // As on first load, the reply replaces the text wholesale.
                    classText.setText(s);
                }
            });
            taskRead2.execute("https://school.example/androidlogin/wali/profilsiswawali/kelas.php");

            //Ini untuk birthPlace
            PostResponseAsyncTask taskRead11 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    birthPlaceText = (TextView) findViewById(R.id.ttempatlahir);
                    birthPlaceText.setVisibility(View.VISIBLE);
                    birthPlaceText.setText(s);
                }
            });
            taskRead11.execute("https://school.example/androidlogin/wali/profilsiswawali/tempatlahir.php");

            //Ini untuk birthDate
            PostResponseAsyncTask taskRead12 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    birthDateText = (TextView) findViewById(R.id.ttanggallahir);
                    birthDateText.setVisibility(View.VISIBLE);
                    // The birth date is displayed verbatim, with the server's own format.
                    birthDateText.setText(s);
                }
            });
            taskRead12.execute("https://school.example/androidlogin/wali/profilsiswawali/tanggallahir.php");
            //ini untuk address
            PostResponseAsyncTask taskRead4 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    addressText = (TextView) findViewById(R.id.talamat);
                    addressText.setVisibility(View.VISIBLE);
                    addressText.setText(s);
                }
            });
            taskRead4.execute("https://school.example/androidlogin/wali/profilsiswawali/alamat.php");
            //ini untuk ranking
            PostResponseAsyncTask taskRead5 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    rankingText = (TextView) findViewById(R.id.tranking);
                    rankingText.setVisibility(View.VISIBLE);
                    // The ranking is shown as text, so an empty reply blanks the view.
                    rankingText.setText(s);
                }
            });
            taskRead5.execute("https://school.example/androidlogin/wali/profilsiswawali/ranking.php");
            //Ini untuk aspiration
            PostResponseAsyncTask taskRead6 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    aspirationText = (TextView) findViewById(R.id.tcitacita);
                    aspirationText.setVisibility(View.VISIBLE);
                    // The aspiration reply is written unchanged.
                    aspirationText.setText(s);
                }
            });
            taskRead6.execute("https://school.example/androidlogin/wali/profilsiswawali/citacita.php");
            //ini untuk photo
            PostResponseAsyncTask taskRead8 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    photoImage = (ImageView) findViewById(R.id.iphotosiswa);
                    // Made visible even when no address is returned.
                    photoImage.setVisibility(View.VISIBLE);
                    if (!s.equals("")) { // no photo address: Picasso refuses an empty path
                        Picasso.with(profilsiswawali.this).load(s).into(photoImage);
                    }

                    // Re-enabled as soon as the photo reply arrives, before the four requests
                    // queued after it have finished.
                    refresh = (Button) findViewById(R.id.refresh);
                    refresh.setEnabled(true);

                }
            });
            taskRead8.execute("https://school.example/androidlogin/wali/profilsiswawali/urlphoto.php");
            //ini untuk fatherName
            PostResponseAsyncTask taskRead14 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    fatherNameText = (TextView) findViewById(R.id.tnamaayah);
                    fatherNameText.setVisibility(View.VISIBLE);
                    fatherNameText.setText(s);

                    refresh = (Button) findViewById(R.id.refresh);
                    // Further re-enables only matter if an earlier one has not yet run.
                    refresh.setEnabled(true);
                }
            });
            taskRead14.execute("https://school.example/androidlogin/wali/profilsiswawali/namaayah.php");
            //ini untuk motherName
            PostResponseAsyncTask taskRead9 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    motherNameText = (TextView) findViewById(R.id.tnamaibu);
                    motherNameText.setVisibility(View.VISIBLE);
                    motherNameText.setText(s);

                    refresh = (Button) findViewById(R.id.refresh);
                    refresh.setEnabled(true);
                }
            });
            taskRead9.execute("https://school.example/androidlogin/wali/profilsiswawali/namaibu.php");
            //ini untuk previouSchool
            PostResponseAsyncTask taskRead10 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    previousSchoolText = (TextView) findViewById(R.id.tasalmadrasah);
                    previousSchoolText.setVisibility(View.VISIBLE);
                    previousSchoolText.setText(s);

                    refresh = (Button) findViewById(R.id.refresh);
                    refresh.setEnabled(true);
                }
            });
            taskRead10.execute("https://school.example/androidlogin/wali/profilsiswawali/asalmadrasah.php");
            //Ini untuk enrollmentYear
            PostResponseAsyncTask taskRead15 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);

                    enrollmentYearText = (TextView) findViewById(R.id.ttahunmasuk);
                    enrollmentYearText.setVisibility(View.VISIBLE);
                    enrollmentYearText.setText(s);

                    refresh = (Button) findViewById(R.id.refresh);
                    refresh.setEnabled(true);
                }
            });
            // Final request of a refresh round.
            taskRead15.execute("https://school.example/androidlogin/wali/profilsiswawali/tahunmasuk.php");

        }else{
            AlertDialog.Builder alertsalah = new AlertDialog.Builder(this);
            // Same dialog as in onCreate apart from the message text.
            alertsalah.setMessage("Cek Konksi Internet anda! Login Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK", null)
                    .create()
                    .show();
            // Re-enabled so a retry is possible once a network is available.
            refresh = (Button) findViewById(R.id.refresh);
            refresh.setEnabled(true);

            // Hidden because this round sends no request whose reply could decide the spinner.
            pg = (ProgressBar) findViewById(R.id.pg1);
            pg.setVisibility(View.INVISIBLE);
        }

    }

    public void kkembali(View view)
    {
        // btnkirim is disabled before leaving, so a further tap during the transition has no
        // effect.
        kembali = (Button) findViewById(R.id.btnkirim);
        kembali.setEnabled(false);

        // finish() after startActivity removes this screen from the back stack, so back from
        // walihome1 does not return here.
        Intent i = new Intent(this,walihome1.class);
        startActivity(i);
        this.finish();
    }

      /**
       * super.onBackPressed is not called, so the default back behaviour is replaced. Back always
       * opens walihome1 and then finishes this screen, the same as kkembali.
       */
      @Override
    public void onBackPressed(){
        Intent i = new Intent(this,walihome1.class);
        startActivity(i);
        this.finish();
    }
}
