/*
 * Shows an announcements web page in a WebView, gated on a login check against the server.
 * onCreate disables refresh and hides the WebView, then, if online, posts the stored credentials
 * to the login script. The reply callback either shows a TIME OUT status or reveals the WebView,
 * and both paths enable refresh again; offline, a NO INTERNET status is shown instead. In every
 * case setupWebView then installs a client and the page is loaded, and that client's
 * onPageFinished acts only when the device is offline. The lbsoal text view serves as the status
 * label for both messages.
 */
package com.syraria;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

public class pengumuman extends AppCompatActivity {

    final String TAG = getClass().getName();
    private WebView pwebView;
    Button kembali;
    Button refresh;
    TextView lbks;
    ProgressBar pg;
    boolean checkFlag;
    private TextView txtStatus;

    SharedPreferences pref; //untuk pendeklarasian SharedPreference
    SharedPreferences.Editor editor;
    /**
     * Set to true in setupWebView and back to false by onPageFinished, so it stays true until a
     * page has finished.
     */
    boolean timeout;

    @Override
    public void onBackPressed() {
        // to handle the back event
        Intent i = new Intent(this,homesiswa.class);
        startActivity(i);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pengumuman);


        refresh = (Button)findViewById(R.id.refresh);
        refresh.setEnabled(false);

        pwebView = (WebView) findViewById(R.id.webview1);
        // Kept hidden until the login reply comes back non-empty, so the page cannot be seen
        // before that check.
        pwebView.setVisibility(View.INVISIBLE);

        //cek koneksi internet
        ConnectivityManager cm = (ConnectivityManager)
                getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // The null test must come first because getActiveNetworkInfo returns null when no network
        // is active.
        if (netInfo != null && netInfo.isConnected()) {
            // koneksi tersedia
            // maka jalankan perintah ke server
            Log.d(TAG, "checkFlag: " + checkFlag);

            pref = getSharedPreferences("login.conf", MODE_PRIVATE);//Membuat/Membaca file bernama login.conf
            editor = pref.edit();//memulai mengedit file

            // Missing keys default to empty strings, so the request is still sent with empty
            // credentials.
            String txtUsername = pref.getString("txtUsername", "");
            String txtPassword = pref.getString("txtPassword", "");
            HashMap<String, String> postData = new HashMap<String, String>();
            postData.put("mobile", "android");
            postData.put("txtUsername", txtUsername);
            postData.put("txtPassword", txtPassword);

            PostResponseAsyncTask task = new PostResponseAsyncTask(pengumuman.this,
                    postData, new AsyncResponse() {

                @Override
                public void processFinish(String s) {
                    Log.d(TAG, s);
                    // An empty reply counts as a timeout: the WebView stays hidden and refresh is
                    // offered.
                    if (s.equals("")) {
                        //timeout jika return script kosong
                        refresh = (Button)findViewById(R.id.refresh);
                        refresh.setEnabled(true);

                        pwebView = (WebView) findViewById(R.id.webview1);
                        pwebView.setVisibility(View.INVISIBLE);

                        txtStatus = (TextView) findViewById(R.id.lbsoal);
                        txtStatus.setText("TIME OUT");
                    } else {
                        //lanjutkan return script jika sukses login
                        pwebView = (WebView) findViewById(R.id.webview1);
                        pwebView.setVisibility(View.VISIBLE);

                        // On success the spinner is hidden and the status label made visible,
                        // without changing its text here.
                        pg = (ProgressBar)  findViewById(R.id.pg1);
                        lbks = (TextView) findViewById(R.id.lbsoal);

                        pg.setVisibility(View.INVISIBLE);
                        lbks.setVisibility(View.VISIBLE);

                        refresh = (Button) findViewById(R.id.refresh);
                        refresh.setEnabled(true);
                    }
                }
            });
            task.execute("https://school.example/androidlogin/login.php");
            // execute returns at once and the reply arrives later, so these lines run before
            // processFinish, and refresh stays disabled until that callback enables it.
            refresh = (Button)findViewById(R.id.refresh);
            refresh.setEnabled(false);
        } else {
            //no internet
            pwebView = (WebView) findViewById(R.id.webview1);
            pwebView.setVisibility(View.INVISIBLE);

            txtStatus = (TextView) findViewById(R.id.lbsoal);
            txtStatus.setText("NO INTERNET");
            txtStatus.setVisibility(View.VISIBLE);

            refresh = (Button)findViewById(R.id.refresh);
            // setupWebView below disables refresh again, so offline it becomes usable only once
            // onPageFinished sees no connection.
            refresh.setEnabled(true);
        }

        //Load halaman web
        pwebView = (WebView) findViewById(R.id.webview1);

        setupWebView();

        pwebView.clearCache(true);
        pwebView.getSettings().setAppCacheEnabled(false);

        // Adds 60000 under loadUrlTimeoutValue to the intent that started this activity; only that
        // Intent object is changed.
        getIntent().putExtra("loadUrlTimeoutValue",60000);

        // Load the initial URL
        loadUrl("https://school.example/android/file/pengumumanmts.php");

    }


    /**
     * Called once from onCreate after either branch, so its disabling of refresh overrides any
     * enable done there until a callback turns it back on.
     */
    private void setupWebView() {
        timeout = true;
        refresh = (Button)findViewById(R.id.refresh);
        refresh.setEnabled(false);
        WebSettings settings = pwebView.getSettings();
        settings.setJavaScriptEnabled(true);
        pwebView.clearCache(true);
        pwebView.getSettings().setAppCacheEnabled(false);
        // Scrollbars overlay the content
        pwebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        pwebView.setWebViewClient(new WebViewClient() {

            // Only the offline case is handled here; online, visibility is left to the login
            // callback, so a finished page stays hidden until a non-empty reply arrives.
            public void onPageFinished(WebView view, String url) {
                timeout = false;
                ConnectivityManager cm = (ConnectivityManager)
                        getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                if (netInfo == null || !netInfo.isConnected()) {
                    pg = (ProgressBar) findViewById(R.id.pg1);
                    lbks = (TextView) findViewById(R.id.lbsoal);
                    pg.setVisibility(View.INVISIBLE);
                    lbks.setVisibility(View.VISIBLE);

                    pwebView = (WebView) findViewById(R.id.webview1);
                    pwebView.setVisibility(View.INVISIBLE);

                    refresh = (Button)findViewById(R.id.refresh);
                    refresh.setEnabled(true);

                    txtStatus = (TextView) findViewById(R.id.lbsoal);
                    txtStatus.setText("NO INTERNET");
                }

            }
        });

    }

    private void loadUrl(String url) {
        pwebView.loadUrl(url);
    }

    public void kkembalipengumuman(View view){
        // Binds btnkirim into kembali and disables it before leaving for homesiswa, the same
        // screen the back key opens.
        kembali = (Button) findViewById(R.id.btnkirim);
        kembali.setVisibility(View.VISIBLE);
        kembali.setEnabled(false);
        Intent i = new Intent(this,homesiswa.class);
        startActivity(i);
        finish();
    }
}
