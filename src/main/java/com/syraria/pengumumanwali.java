/*
 * Shows the guardian announcement page in a WebView, gated on posting the guardian credentials
 * saved in loginwali.conf to the login endpoint. onCreate checks connectivity and either starts
 * the asynchronous post or sets the status to NO INTERNET. It then attaches the WebView client
 * through setupWebView and loads the announcement URL. The refresh button's enabled state is
 * shared across these steps: it is disabled while a load is pending. Either the login callback or
 * the offline branch of the page-finish client re-enables it, whichever runs. Back navigation
 * replaces this screen with walihome1.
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

public class pengumumanwali extends AppCompatActivity {

    private WebView pwebView;
    private TextView txtStatus;
    ProgressBar pg;
    ImageView nonet;
    TextView lbks;
    /**
     * Its enabled state tracks whether a load is still pending; every write looks it up again by
     * id.
     */
    Button refresh;
    final String TAG = this.getClass().getName();
    SharedPreferences.Editor editor;
    SharedPreferences prefwali;
    TextView T1;
    TextView T2;
    TextView T3;
    TextView T4;
    TextView T5;
    TextView T6;
    TextView T7;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pengumumanwali);
        ConnectivityManager cm = (ConnectivityManager)getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        //should check null because in air plan mode it will be null
        if (netInfo != null && netInfo.isConnected())
        {
            // Guardian credentials use their own preferences file and key names and are posted
            // under those key names; an absent key posts an empty string.
            prefwali = getSharedPreferences("loginwali.conf", Context.MODE_PRIVATE);
            editor = prefwali.edit();
            String txtwaliUsername=prefwali.getString("txtwaliUsername", "");
            String txtwaliPassword = prefwali.getString("txtwaliPassword", "");
            HashMap<String, String> postData = new HashMap<String, String>();
            postData.put("mobile", "android");
            postData.put("txtwaliUsername", txtwaliUsername);
            postData.put("txtwaliPassword", txtwaliPassword);

            // Buat PostResponseAsyncTask dan kirim postData beserta URL
            // Kata mobile digunakan user untuk mendeteksi bahwa request dari Android

            PostResponseAsyncTask task2 = new PostResponseAsyncTask(pengumumanwali.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(TAG, s);

                    // An empty reply is treated as failure: the WebView is hidden, the status
                    // reads TIME OUT and refresh is enabled again.
                    if (s.equals("")){
                        refresh = (Button) findViewById(R.id.refresh);
                        refresh.setEnabled(true);
                        pwebView = (WebView) findViewById(R.id.webview1);
                        pwebView.setVisibility(View.INVISIBLE);
                        txtStatus = (TextView) findViewById(R.id.lbpengumumanumum);
                        txtStatus.setText("TIME OUT");
                    }else{

                        // Any non-empty reply counts as success whatever its content. The WebView
                        // is shown, the progress bar pg1 is made invisible but keeps its space,
                        // the status text becomes PENGUMUMAN and refresh is enabled again.
                        pwebView = (WebView) findViewById(R.id.webview1);
                        pwebView.setVisibility(View.VISIBLE);
                        pg = (ProgressBar) findViewById(R.id.pg1);
                        lbks = (TextView) findViewById(R.id.lbpengumumanumum);
                        pg.setVisibility(View.INVISIBLE);
                        lbks.setVisibility(View.VISIBLE);
                        txtStatus = (TextView) findViewById(R.id.lbpengumumanumum);
                        txtStatus.setText("PENGUMUMAN");
                        refresh = (Button) findViewById(R.id.refresh);
                        refresh.setEnabled(true);

                    }
                }
            });

            // Aksi diatas didaftarkan ke PostResponseAsyncTask.
            // Eksekusi task.execute(...) mengirim POST request ke URL
            task2.execute("https://school.example/androidlogin/login.php");
            // execute returns before the reply arrives, so refresh is disabled here first and the
            // callback enables it later.
            refresh = (Button) findViewById(R.id.refresh);
            refresh.setEnabled(false);
        }
        else
        {
            // Offline: no request is sent. Refresh is enabled here, but setupWebView below
            // disables it again, so it stays off until the page-finish client finds the device
            // still offline.
            pwebView = (WebView) findViewById(R.id.webview1);
            pwebView.setVisibility(View.INVISIBLE);
            txtStatus = (TextView) findViewById(R.id.lbpengumumanumum);
            txtStatus.setText("NO INTERNET");
            txtStatus.setVisibility(View.VISIBLE);
            refresh = (Button) findViewById(R.id.refresh);
            refresh.setEnabled(true);
        }
        //mengambil waktu untuk loading webview
        pwebView = (WebView) findViewById(R.id.webview1);
        setupWebView();
        // Clearing the cache and turning off the app cache makes each visit fetch the page again
        // rather than reuse a stored copy.
        pwebView.clearCache(true);
        pwebView.getSettings().setAppCacheEnabled(false);
        getIntent().putExtra("loadUrlTimeoutValue", 3000); // 3 seconds.
        loadUrl("https://school.example/android/file/pengumumanwali.php");
    }

    /**
     * Requires pwebView to be assigned. It disables refresh on every call, which overrides both
     * branches of onCreate until a callback runs. It then enables JavaScript and attaches a client
     * that rechecks connectivity when each page finishes.
     */
    private void setupWebView() {
        getIntent().putExtra("loadUrlTimeoutValue", 3000); // 3 seconds.
        refresh = (Button) findViewById(R.id.refresh);
        refresh.setEnabled(false);
        pwebView.getSettings().setJavaScriptEnabled(true);
        pwebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        pwebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {

                //should check null because in air plan mode it will be null
                ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                // Online at page finish: only the no-internet image is hidden, and it keeps its
                // space; the WebView's visibility is left to the login callback.
                if (netInfo != null && netInfo.isConnected()) {
                    nonet = (ImageView) findViewById(R.id.nointernet);
                    nonet.setVisibility(View.INVISIBLE);
                } else {
                    // Offline at page finish: the progress bar is hidden, refresh is enabled
                    // again, the WebView is hidden, the no-internet image is shown and the status
                    // is set to NO INTERNET.
                    pg = (ProgressBar) findViewById(R.id.pg1);
                    lbks = (TextView) findViewById(R.id.lbpengumumanumum);
                    pg.setVisibility(View.INVISIBLE);
                    lbks.setVisibility(View.VISIBLE);
                    refresh = (Button) findViewById(R.id.refresh);
                    refresh.setEnabled(true);
                    pwebView = (WebView) findViewById(R.id.webview1);
                    pwebView.setVisibility(View.INVISIBLE);
                    nonet = (ImageView) findViewById(R.id.nointernet);
                    nonet.setVisibility(View.VISIBLE);
                    txtStatus = (TextView) findViewById(R.id.lbpengumumanumum);
                    txtStatus.setText("NO INTERNET");

                }
            }

        });
    }




    private void loadUrl(String url) {
        pwebView.loadUrl(url);
    }


    @Override
    public void onBackPressed() {

        // Returns to the walihome1 screen and finishes this one, so it is not kept behind it.
        Intent i = new Intent(this, walihome1.class);

        startActivity(i);
        finish();
    }
}
