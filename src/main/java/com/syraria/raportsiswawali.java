/*
 * Fills a report screen from a web server. On creation, and again through krefresh, it checks for
 * an active network and reads the saved txtwaliUsername and txtwaliPassword from the
 * loginwali.conf preferences. It posts them, with mobile=android, to a series of PHP scripts under
 * one base path. Each script gets its own PostResponseAsyncTask, whose callback logs the reply and
 * writes it verbatim into one TextView, making that view visible. The refresh button is disabled
 * when a round starts and is turned back on by the pesanwalikelas callback, or at once when there
 * is no network. Leaving the screen, by kkembali or the back key, opens walihome1 and finishes
 * this activity.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

/**
 * Holds only view references, the cached preferences and log tags. Report values are never kept in
 * fields: they go straight from each reply into its TextView, so the screen itself is the only
 * place they are held.
 */
public class raportsiswawali extends AppCompatActivity {
    /**
     * Set from loginwali.conf at the start of each connected round in onCreate or krefresh, and
     * read only for the two credential strings.
     */
    SharedPreferences prefwali;
    SharedPreferences.Editor editor;
    /**
     * nameView and classView point at the first two result views. detailView is one field shared
     * by all the other callbacks; each reassigns it to its own target right before use, so after a
     * round it simply refers to whichever view was written last.
     */
    TextView nameView, detailView,classView, spareView4, spareView5, spareView6, spareView7;
    /**
     * Looked up from R.id.pg1 lazily, in the nama callback or the offline branch, so it is null
     * until one of those has run.
     */
    ProgressBar pg;
    /**
     * refresh starts disabled in both request methods and is turned back on by the pesanwalikelas
     * callback or by the no-network branch; kembali is assigned only in kkembali.
     */
    Button kembali,refresh;
    /**
     * Log tag under which every callback writes the raw server reply with Log.d.
     */
    final String LOG = "raportsiswawali";
    final String TAG = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate has to come first; Android throws if an activity's onCreate does not call
        // through to it.
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, otherwise those lookups return
        // null and the setEnabled call on the next line would throw.
        setContentView(R.layout.raportsiswawali);
        refresh = (Button) findViewById(R.id.refresh);
        // Kept disabled until the round started here reaches the pesanwalikelas callback, or until
        // the offline branch decides that no round will start.
        refresh.setEnabled(false);
        // The network check is a single snapshot taken before any request; requests already
        // started are not rechecked if the connection drops later.
        ConnectivityManager cm =
                (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active, which is why both the null
        // check and isConnected are needed before the connected branch.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            // Credentials come from the private loginwali.conf preferences; this screen only reads
            // them.
            prefwali = getSharedPreferences("loginwali.conf", MODE_PRIVATE);
            editor = prefwali.edit();

            /*data dari loginwali.conf*/
            String txtwaliUsername = prefwali.getString("txtwaliUsername", "");
            // With no stored value, both keys fall back to empty strings, and those empty strings
            // are still posted rather than the round being skipped.
            String txtwaliPassword = prefwali.getString("txtwaliPassword", "");

            // One map serves as the body for every request of this round. It is not changed after
            // these three puts, so every script receives the same three fields.
            HashMap<String, String> postData = new HashMap<>();
            // The mobile=android field travels with the two credentials to every script.
            postData.put("mobile", "android");
            postData.put("txtwaliUsername", txtwaliUsername);
            postData.put("txtwaliPassword", txtwaliPassword);

            /*nama siswa*/
            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Called with the reply body s once the nama.php request completes. This is the
                // only callback in the connected round that touches the progress bar.
                @Override
                public void processFinish(String s) {
                    // Logging the raw reply before showing it is the only trace kept of what each
                    // script returned.
                    Log.d(LOG, s);
                    // The view is looked up again on each reply instead of once in onCreate;
                    // nameView keeps the reference afterwards.
                    nameView = (TextView) findViewById(R.id.tnama);
                    // Visibility is forced to VISIBLE before the text is written, whatever state
                    // the layout gave the view at start.
                    nameView.setVisibility(View.VISIBLE);
                    // The reply is used verbatim with no parsing, so an empty body or a server
                    // error message is shown in the name slot.
                    nameView.setText(s);

                    // The bar is fetched here rather than in onCreate, so it remains unreferenced
                    // until the first name reply.
                    pg = (ProgressBar) findViewById(R.id.pg1);
                    // Compares the text just set with the literal "Nama". A reply equal to "Nama"
                    // leaves the bar visible; any other reply, for example a real name or an empty
                    // string, hides it.
                    if (nameView.getText().equals("Nama")){
                        pg.setVisibility(View.VISIBLE);
                    } else {
                        pg.setVisibility(View.INVISIBLE);
                    }

                }
            });
            // execute starts the request in the background and returns immediately, so the next
            // task is created without waiting for this reply.
            taskRead1.execute("https://school.example/androidlogin/wali/raport/nama.php");

            /*kelas*/
            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Replies from kelas.php go to classView rather than to the shared detailView.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    // R.id.tkelas must exist in the layout; otherwise findViewById returns null
                    // and setVisibility on the next line throws.
                    classView = (TextView) findViewById(R.id.tkelas);
                    classView.setVisibility(View.VISIBLE);
                    classView.setText(s);
                }
            });
            // Like every request here, the URL is the shared base path plus one script name, and
            // the reply is bound to exactly one view.
            taskRead2.execute("https://school.example/androidlogin/wali/raport/kelas.php");

            /*alamat*/
            PostResponseAsyncTask taskRead3 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Fills R.id.talamat from alamat.php. From here on, each callback borrows the
                // shared detailView field for its own target.
                @Override
                public void processFinish(String s) {

                    Log.d(LOG, s);
                    // Reassigning detailView before each use keeps this callback from writing into
                    // the view another callback looked up earlier.
                    detailView = (TextView) findViewById(R.id.talamat);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Started right after kelas.php; each request is independent, so a failure here leaves
            // the other fields unaffected.
            taskRead3.execute("https://school.example/androidlogin/wali/raport/alamat.php");

            /*nis*/
            PostResponseAsyncTask taskRead4 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the nis.php reply in R.id.tnis, again without any check on its content.
                @Override
                public void processFinish(String s) {

                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tnis);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Same credentials and marker fields as every other request, from the shared postData.
            taskRead4.execute("https://school.example/androidlogin/wali/raport/nis.php");

            /*senmester*/
            PostResponseAsyncTask taskRead5 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the semester.php reply in R.id.tsemester.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tsemester);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // The task object is used once and then dropped; a later refresh builds a new one.
            taskRead5.execute("https://school.example/androidlogin/wali/raport/semester.php");

            /*tahun ajaran*/
            PostResponseAsyncTask taskRead6 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the tahunajaran.php reply in R.id.ttahunajaran.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.ttahunajaran);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead6.execute("https://school.example/androidlogin/wali/raport/tahunajaran.php");

            /*wali kelas*/
            PostResponseAsyncTask taskRead7 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the namawalikelas.php reply in R.id.tnamawalikelas.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tnamawalikelas);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead7.execute("https://school.example/androidlogin/wali/raport/namawalikelas.php");

            /*alquran*/
            PostResponseAsyncTask taskRead8 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the alquran.php reply in R.id.tqurdis; the view id and script name differ,
                // so both must be kept in step when either changes.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tqurdis);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // The requests after this one each return a single value, which lands in its own
            // TextView in the same verbatim way.
            taskRead8.execute("https://school.example/androidlogin/wali/raport/alquran.php");

            /*akidah*/
            PostResponseAsyncTask taskRead9 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the akidah.php reply in R.id.taqidah; the spellings differ, so a rename
                // must update both.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.taqidah);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead9.execute("https://school.example/androidlogin/wali/raport/akidah.php");

            /*fiqih*/
            PostResponseAsyncTask taskRead10 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the fiqih.php reply in R.id.tfiqih.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tfiqih);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead10.execute("https://school.example/androidlogin/wali/raport/fiqih.php");

            /*pkn*/
            PostResponseAsyncTask taskRead11 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the pkn.php reply in R.id.tpkn.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tpkn);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead11.execute("https://school.example/androidlogin/wali/raport/pkn.php");

            /*bahasaindonesia*/
            PostResponseAsyncTask taskRead12 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the bahasaindonesia.php reply in R.id.tbindo.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tbindo);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead12.execute("https://school.example/androidlogin/wali/raport/bahasaindonesia.php");

            /*bahasaarab*/
            PostResponseAsyncTask taskRead13 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the bahasaarab.php reply in R.id.tarab.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tarab);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead13.execute("https://school.example/androidlogin/wali/raport/bahasaarab.php");

            /*bahasainggris*/
            PostResponseAsyncTask taskRead14 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the bahasainggris.php reply in R.id.tbinggris.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tbinggris);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead14.execute("https://school.example/androidlogin/wali/raport/bahasainggris.php");

            /*matematika*/
            PostResponseAsyncTask taskRead15 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the matematika.php reply in R.id.tmtk.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tmtk);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead15.execute("https://school.example/androidlogin/wali/raport/matematika.php");

            /*fisika*/
            PostResponseAsyncTask taskRead16 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the fisika.php reply in R.id.tfisika.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tfisika);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead16.execute("https://school.example/androidlogin/wali/raport/fisika.php");

            /*kimia*/
            PostResponseAsyncTask taskRead17 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the kimia.php reply in R.id.tkimia.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tkimia);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead17.execute("https://school.example/androidlogin/wali/raport/kimia.php");

            /*biologi*/
            PostResponseAsyncTask taskRead18 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the biologi.php reply in R.id.tbiologi.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tbiologi);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead18.execute("https://school.example/androidlogin/wali/raport/biologi.php");

            /*sejarah*/
            PostResponseAsyncTask taskRead19 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the sejarah.php reply in R.id.tsejarah.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tsejarah);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead19.execute("https://school.example/androidlogin/wali/raport/sejarah.php");

            /*sejarahindonesia*/
            PostResponseAsyncTask taskRead20 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the sejarahindonesia.php reply in R.id.tsejarahindonesia.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tsejarahindonesia);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead20.execute("https://school.example/androidlogin/wali/raport/sejarahindonesia.php");

            /*geografi*/
            PostResponseAsyncTask taskRead21 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the geografi.php reply in R.id.tgeografi.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tgeografi);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead21.execute("https://school.example/androidlogin/wali/raport/geografi.php");

            /*ekonomi*/
            PostResponseAsyncTask taskRead22 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the ekonomi.php reply in R.id.tekonomi.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tekonomi);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead22.execute("https://school.example/androidlogin/wali/raport/ekonomi.php");

            /*sosiologi*/
            PostResponseAsyncTask taskRead23 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the sosiologi.php reply in R.id.tsosiologi.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tsosiologi);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead23.execute("https://school.example/androidlogin/wali/raport/sosiologi.php");

            /*senibudaya*/
            PostResponseAsyncTask taskRead24 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the senibudaya.php reply in R.id.tsenibudaya.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tsenibudaya);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead24.execute("https://school.example/androidlogin/wali/raport/senibudaya.php");

            /*penjaskes*/
            PostResponseAsyncTask taskRead25 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the penjaskes.php reply in R.id.tpenjas.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tpenjas);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead25.execute("https://school.example/androidlogin/wali/raport/penjaskes.php");

            /*prakarya*/
            PostResponseAsyncTask taskRead26 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the prakarya.php reply in R.id.tprakarya.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tprakarya);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead26.execute("https://school.example/androidlogin/wali/raport/prakarya.php");

            PostResponseAsyncTask taskRead27 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tprakarya);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead27.execute("https://school.example/androidlogin/wali/raport/prakarya.php");

            /*taklim*/
            PostResponseAsyncTask taskRead28 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the taklim.php reply in R.id.ttaklim.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.ttaklim);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead28.execute("https://school.example/androidlogin/wali/raport/taklim.php");

            /*bahasaasing*/
            PostResponseAsyncTask taskRead29 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the bahasaasing.php reply in R.id.tbahasaasing.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tbahasaasing);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead29.execute("https://school.example/androidlogin/wali/raport/bahasaasing.php");

            /*jumlah*/
            PostResponseAsyncTask taskRead30 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the jumlah.php reply in R.id.tjumlah. The value is computed by the script
                // and not from the other fields on screen, so it can disagree with them if replies
                // differ.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tjumlah);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead30.execute("https://school.example/androidlogin/wali/raport/jumlah.php");

            /*ratarata*/
            PostResponseAsyncTask taskRead31 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the ratarata.php reply in R.id.tratarata. Like jumlah, it is a server
                // value taken as text, with no local arithmetic.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tratarata);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead31.execute("https://school.example/androidlogin/wali/raport/ratarata.php");

            /*rangking*/
            PostResponseAsyncTask taskRead32 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the ranking.php reply in R.id.tranking.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tranking);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead32.execute("https://school.example/androidlogin/wali/raport/ranking.php");

            /*sakit*/
            PostResponseAsyncTask taskRead34 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the sakit.php reply in R.id.tsakit.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tsakit);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead34.execute("https://school.example/androidlogin/wali/raport/sakit.php");

            /*izin*/
            PostResponseAsyncTask taskRead35 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the izin.php reply in R.id.tizin.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tizin);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead35.execute("https://school.example/androidlogin/wali/raport/izin.php");

            /*tanpakterangan*/
            PostResponseAsyncTask taskRead36 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Shows the tanpaketerangan.php reply in R.id.ttanpaketerangan.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.ttanpaketerangan);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead36.execute("https://school.example/androidlogin/wali/raport/tanpaketerangan.php");

            /*pesanwalikelas*/
            PostResponseAsyncTask taskRead33 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Started last in source order, after the tasks declared before it. Its callback
                // is the only one in this branch that re-enables refresh.
                @Override
                public void processFinish(String s) {


                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tpesanwalikelas);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                    // The button is looked up again here and not taken from the field; the result
                    // is the same view that was set earlier.
                    refresh = (Button) findViewById(R.id.refresh);
                    // Turns refresh back on when this reply arrives. It does not wait for the
                    // other tasks, so a new round can begin while some earlier replies are still
                    // outstanding.
                    refresh.setEnabled(true);
                }
            });
            // Last execute of the branch; after it returns, onCreate finishes while all requests
            // continue in the background.
            taskRead33.execute("https://school.example/androidlogin/wali/raport/pesanwalikelas.php");

        }
        else {
            // No network: nothing is requested, a dialog explains why, and the screen is left
            // ready for a retry through refresh.
            AlertDialog.Builder alertsalah = new AlertDialog.Builder(this);
            // The OK button has a null listener, so tapping it only dismisses the dialog.
            alertsalah.setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK", null)
                    .create()
                    .show();
            // Looked up again even though the field was already set above, before the network
            // check.
            refresh = (Button) findViewById(R.id.refresh);
            // Re-enabled here because no pesanwalikelas callback will come to do it; without this,
            // the button would stay disabled from the setEnabled(false) at the top.
            refresh.setEnabled(true);
            // pg is fetched for the first time on this path and hidden, since no request is
            // running whose callback could hide it.
            pg = (ProgressBar) findViewById(R.id.pg1);
            pg.setVisibility(View.INVISIBLE);

        }
    }
    /**
     * Runs a new round identical to onCreate's and matches the public void name(View) signature
     * Android requires for a handler named in a layout onClick attribute. New task objects are
     * built because an AsyncTask instance can be executed only once. The credentials are re-read,
     * so any change to loginwali.conf since the screen opened is used.
     */
    public void krefresh(View view) {
        // Fetched again even though onCreate already set the field; the lookup returns the same
        // view.
        refresh = (Button) findViewById(R.id.refresh);
        // Disabled first, so the button cannot start another round until the pesanwalikelas reply
        // or the offline branch enables it again.
        refresh.setEnabled(false);
        ConnectivityManager cm =
                (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

        // The connection is re-checked on every tap, so a refresh after reconnecting takes the
        // request branch even if onCreate did not.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            // Reopening the preferences picks up credentials stored after onCreate ran.
            prefwali = getSharedPreferences("loginwali.conf", MODE_PRIVATE);
            editor = prefwali.edit();

            /*data dari loginwali.conf*/
            String txtwaliUsername = prefwali.getString("txtwaliUsername", "");
            // Empty defaults behave as in onCreate: missing values are sent as empty strings.
            String txtwaliPassword = prefwali.getString("txtwaliPassword", "");

            // A fresh map for this round; the map built in onCreate is not reused.
            HashMap<String, String> postData = new HashMap<>();
            postData.put("mobile", "android");
            postData.put("txtwaliUsername", txtwaliUsername);
            postData.put("txtwaliPassword", txtwaliPassword);

            /*nama siswa*/
            PostResponseAsyncTask taskRead1 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // Same nama.php handling as in onCreate, including the "Nama" test that decides
                // whether pg stays visible.
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    nameView = (TextView) findViewById(R.id.tnama);
                    nameView.setVisibility(View.VISIBLE);
                    nameView.setText(s);

                    pg = (ProgressBar) findViewById(R.id.pg1);
                    // If the reply this round is "Nama", the bar becomes visible again, even if an
                    // earlier round had hidden it.
                    if (nameView.getText().equals("Nama")){
                        pg.setVisibility(View.VISIBLE);
                    } else {
                        pg.setVisibility(View.INVISIBLE);
                    }

                }
            });
            // Previous values stay on screen until each reply of this round overwrites its own
            // view; nothing is cleared first.
            taskRead1.execute("https://school.example/androidlogin/wali/raport/nama.php");

            /*kelas*/
            PostResponseAsyncTask taskRead2 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    classView = (TextView) findViewById(R.id.tkelas);
                    classView.setVisibility(View.VISIBLE);
                    classView.setText(s);
                }
            });
            // The class text from the previous round remains shown until this reply replaces it.
            taskRead2.execute("https://school.example/androidlogin/wali/raport/kelas.php");

            /*alamat*/
            PostResponseAsyncTask taskRead3 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {

                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.talamat);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches alamat.php into R.id.talamat.
            taskRead3.execute("https://school.example/androidlogin/wali/raport/alamat.php");

            /*nis*/
            PostResponseAsyncTask taskRead4 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {

                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tnis);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches nis.php into R.id.tnis.
            taskRead4.execute("https://school.example/androidlogin/wali/raport/nis.php");

            /*senmester*/
            PostResponseAsyncTask taskRead5 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tsemester);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches semester.php into R.id.tsemester.
            taskRead5.execute("https://school.example/androidlogin/wali/raport/semester.php");

            /*tahun ajaran*/
            PostResponseAsyncTask taskRead6 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.ttahunajaran);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches tahunajaran.php into R.id.ttahunajaran.
            taskRead6.execute("https://school.example/androidlogin/wali/raport/tahunajaran.php");

            /*wali kelas*/
            PostResponseAsyncTask taskRead7 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tnamawalikelas);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches namawalikelas.php into R.id.tnamawalikelas.
            taskRead7.execute("https://school.example/androidlogin/wali/raport/namawalikelas.php");

            /*alquran*/
            PostResponseAsyncTask taskRead8 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tqurdis);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches alquran.php into R.id.tqurdis.
            taskRead8.execute("https://school.example/androidlogin/wali/raport/alquran.php");

            /*akidah*/
            PostResponseAsyncTask taskRead9 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.taqidah);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches akidah.php into R.id.taqidah.
            taskRead9.execute("https://school.example/androidlogin/wali/raport/akidah.php");

            /*fiqih*/
            PostResponseAsyncTask taskRead10 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tfiqih);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches fiqih.php into R.id.tfiqih.
            taskRead10.execute("https://school.example/androidlogin/wali/raport/fiqih.php");

            /*pkn*/
            PostResponseAsyncTask taskRead11 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tpkn);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches pkn.php into R.id.tpkn.
            taskRead11.execute("https://school.example/androidlogin/wali/raport/pkn.php");

            /*bahasaindonesia*/
            PostResponseAsyncTask taskRead12 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tbindo);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches bahasaindonesia.php into R.id.tbindo.
            taskRead12.execute("https://school.example/androidlogin/wali/raport/bahasaindonesia.php");

            /*bahasaarab*/
            PostResponseAsyncTask taskRead13 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tarab);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches bahasaarab.php into R.id.tarab.
            taskRead13.execute("https://school.example/androidlogin/wali/raport/bahasaarab.php");

            /*bahasainggris*/
            PostResponseAsyncTask taskRead14 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tbinggris);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches bahasainggris.php into R.id.tbinggris.
            taskRead14.execute("https://school.example/androidlogin/wali/raport/bahasainggris.php");

            /*matematika*/
            PostResponseAsyncTask taskRead15 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tmtk);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches matematika.php into R.id.tmtk.
            taskRead15.execute("https://school.example/androidlogin/wali/raport/matematika.php");

            /*fisika*/
            PostResponseAsyncTask taskRead16 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tfisika);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches fisika.php into R.id.tfisika.
            taskRead16.execute("https://school.example/androidlogin/wali/raport/fisika.php");

            /*kimia*/
            PostResponseAsyncTask taskRead17 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tkimia);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches kimia.php into R.id.tkimia.
            taskRead17.execute("https://school.example/androidlogin/wali/raport/kimia.php");

            /*biologi*/
            PostResponseAsyncTask taskRead18 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tbiologi);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches biologi.php into R.id.tbiologi.
            taskRead18.execute("https://school.example/androidlogin/wali/raport/biologi.php");

            /*sejarah*/
            PostResponseAsyncTask taskRead19 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tsejarah);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches sejarah.php into R.id.tsejarah.
            taskRead19.execute("https://school.example/androidlogin/wali/raport/sejarah.php");

            /*sejarahindonesia*/
            PostResponseAsyncTask taskRead20 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tsejarahindonesia);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches sejarahindonesia.php into R.id.tsejarahindonesia.
            taskRead20.execute("https://school.example/androidlogin/wali/raport/sejarahindonesia.php");

            /*geografi*/
            PostResponseAsyncTask taskRead21 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tgeografi);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches geografi.php into R.id.tgeografi.
            taskRead21.execute("https://school.example/androidlogin/wali/raport/geografi.php");

            /*ekonomi*/
            PostResponseAsyncTask taskRead22 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tekonomi);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches ekonomi.php into R.id.tekonomi.
            taskRead22.execute("https://school.example/androidlogin/wali/raport/ekonomi.php");

            /*sosiologi*/
            PostResponseAsyncTask taskRead23 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tsosiologi);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches sosiologi.php into R.id.tsosiologi.
            taskRead23.execute("https://school.example/androidlogin/wali/raport/sosiologi.php");

            /*senibudaya*/
            PostResponseAsyncTask taskRead24 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tsenibudaya);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches senibudaya.php into R.id.tsenibudaya.
            taskRead24.execute("https://school.example/androidlogin/wali/raport/senibudaya.php");

            /*penjaskes*/
            PostResponseAsyncTask taskRead25 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tpenjas);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches penjaskes.php into R.id.tpenjas.
            taskRead25.execute("https://school.example/androidlogin/wali/raport/penjaskes.php");

            /*prakarya*/
            PostResponseAsyncTask taskRead26 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tprakarya);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches prakarya.php into R.id.tprakarya.
            taskRead26.execute("https://school.example/androidlogin/wali/raport/prakarya.php");

            PostResponseAsyncTask taskRead27 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tprakarya);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            taskRead27.execute("https://school.example/androidlogin/wali/raport/prakarya.php");

            /*taklim*/
            PostResponseAsyncTask taskRead28 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.ttaklim);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches taklim.php into R.id.ttaklim.
            taskRead28.execute("https://school.example/androidlogin/wali/raport/taklim.php");

            /*bahasaasing*/
            PostResponseAsyncTask taskRead29 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tbahasaasing);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches bahasaasing.php into R.id.tbahasaasing.
            taskRead29.execute("https://school.example/androidlogin/wali/raport/bahasaasing.php");

            /*jumlah*/
            PostResponseAsyncTask taskRead30 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tjumlah);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches jumlah.php into R.id.tjumlah.
            taskRead30.execute("https://school.example/androidlogin/wali/raport/jumlah.php");

            /*ratarata*/
            PostResponseAsyncTask taskRead31 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tratarata);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches ratarata.php into R.id.tratarata.
            taskRead31.execute("https://school.example/androidlogin/wali/raport/ratarata.php");

            /*rangking*/
            PostResponseAsyncTask taskRead32 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tranking);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches ranking.php into R.id.tranking.
            taskRead32.execute("https://school.example/androidlogin/wali/raport/ranking.php");

            /*sakit*/
            PostResponseAsyncTask taskRead34 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tsakit);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches sakit.php into R.id.tsakit.
            taskRead34.execute("https://school.example/androidlogin/wali/raport/sakit.php");

            /*izin*/
            PostResponseAsyncTask taskRead35 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tizin);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches izin.php into R.id.tizin.
            taskRead35.execute("https://school.example/androidlogin/wali/raport/izin.php");

            /*tanpakterangan*/
            PostResponseAsyncTask taskRead36 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.ttanpaketerangan);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                }
            });
            // Re-fetches tanpaketerangan.php into R.id.ttanpaketerangan.
            taskRead36.execute("https://school.example/androidlogin/wali/raport/tanpaketerangan.php");

            /*pesanwalikelas*/
            PostResponseAsyncTask taskRead33 = new PostResponseAsyncTask(raportsiswawali.this, postData, new AsyncResponse() {
                // As in onCreate, this is the callback that ends the disabled state set at the top
                // of krefresh.
                @Override
                public void processFinish(String s) {


                    Log.d(LOG, s);
                    detailView = (TextView) findViewById(R.id.tpesanwalikelas);
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(s);
                    refresh = (Button) findViewById(R.id.refresh);
                    // Once enabled, another tap runs krefresh again, building new tasks and a new
                    // postData from scratch.
                    refresh.setEnabled(true);
                }
            });
            taskRead33.execute("https://school.example/androidlogin/wali/raport/pesanwalikelas.php");

        }
        else {
            // Same offline handling as onCreate. Values from any earlier round are left on screen,
            // since nothing here clears the views.
            AlertDialog.Builder alertsalah = new AlertDialog.Builder(this);
            alertsalah.setMessage("Cek Konksi Internet anda! Aplikasi Membutuhkan Koneksi Internet!")
                    .setIcon(R.drawable.exit3)
                    .setTitle("NO INTERNET!")
                    .setNegativeButton("OK", null)
                    .create()
                    .show();
            refresh = (Button) findViewById(R.id.refresh);
            // Re-enabled so the next tap can retry once a network is available.
            refresh.setEnabled(true);
            pg = (ProgressBar) findViewById(R.id.pg1);
            // Hides the bar in case an earlier "Nama" reply had left it visible.
            pg.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Click handler with the View signature Android needs for layout onClick. It swaps this screen
     * for walihome1.
     */
    public void kkembali (View view) {
        kembali = (Button) findViewById(R.id.btnkirim);
        kembali.setEnabled(false);
        // Explicit intent naming walihome1 inside this app.
        Intent i = new Intent(raportsiswawali.this, walihome1.class);
        startActivity(i);
        // finish removes this activity, so going back from walihome1 does not return to this
        // screen.
        finish();
    }

    /**
     * Replaces the default back behaviour instead of adding to it: super is not called, so the
     * activity is left only through the explicit walihome1 launch below.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(raportsiswawali.this, walihome1.class);
        startActivity(i);
        // Finishing after startActivity makes back act like kkembali, landing on a new walihome1
        // rather than on whatever was underneath this screen.
        finish();
    }
}
