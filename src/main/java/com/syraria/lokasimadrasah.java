/*
 * Shows a Google Maps place page in a WebView and, when online, posts the stored login to the
 * server login script to decide whether the progress bar stays up. onCreate checks connectivity
 * once and sends the login request only if connected. It then always sets up the WebView and loads
 * the map URL, and the client from setupWebView checks connectivity again when the page finishes,
 * swapping between the WebView and the no-internet image. The progress bar is set by both the
 * login callback and the page-finished callback, so whichever runs last decides whether it shows.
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
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

public class lokasimadrasah extends AppCompatActivity {

    SharedPreferences pref; //untuk pendeklarasian SharedPreference
    SharedPreferences.Editor editor;
    /**
     * Holds the fully qualified class name, e.g. com.syraria.lokasimadrasah, used as the log tag.
     */
    final String TAG = getClass().getName();
    private WebView pwebView;
    ProgressBar pg;
    ImageView nointernet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lokasimadrasah);
        pg = (ProgressBar) findViewById(R.id.pg1);
        // The bar stays visible until the login reply or the finished page hides it.
        pg.setVisibility(View.VISIBLE);
        //cek koneksi internet
        ConnectivityManager cm = (ConnectivityManager)
                getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null test has to
        // come before isConnected.
        if (netInfo != null && netInfo.isConnected()) {

            //dan ambil username dan password dari SharedPreference
            //untuk dibawa ke Server/Intent lain
            pref = getSharedPreferences("login.conf", MODE_PRIVATE);//Membuat/Membaca file bernama login.conf
            editor = pref.edit();//memulai mengedit file

            // Missing keys fall back to an empty string, so a device with no saved login still
            // posts both fields, just empty.
            String txtUsername = pref.getString("txtUsername", "");
            String txtPassword = pref.getString("txtPassword", "");
            HashMap<String, String> postData = new HashMap<String, String>();
            postData.put("mobile", "android");
            postData.put("txtUsername", txtUsername);
            postData.put("txtPassword", txtPassword);

            // PostResponseAsyncTask posts postData as form fields to the URL passed to execute and
            // hands the response body to processFinish.
            PostResponseAsyncTask task = new PostResponseAsyncTask(lokasimadrasah.this,
                    postData, new AsyncResponse() {

                @Override
                public void processFinish(String s) {
                    Log.d(TAG, s);
                    // Any non-empty reply hides the spinner, whatever its text; only an exactly
                    // empty reply keeps it up.
                    if (s.equals("")) {//jika login.php mengeluarkan nilai/echo kosong, maka login gagal
                        pg = (ProgressBar) findViewById(R.id.pg1);
                        pg.setVisibility(View.VISIBLE);
                    } else {//jika login.php mengeluarkan nilai/echo Berhasil, maka Login Sukses

                        pg = (ProgressBar) findViewById(R.id.pg1);
                        pg.setVisibility(View.INVISIBLE);
                    }
                }
            });
            task.execute("https://school.example/androidlogin/login.php");
        } else {

            // Offline, the WebView is hidden and the image shown, but the map is still loaded
            // below and onPageFinished repeats this check.
            pwebView = (WebView) findViewById(R.id.webview1);
            pwebView.setVisibility(View.INVISIBLE);
            nointernet = (ImageView) findViewById(R.id.nointernet);
            nointernet.setVisibility(View.VISIBLE);
        }


        pwebView = (WebView) findViewById(R.id.webview1);

        // setupWebView must run before loadUrl so that its client receives onPageFinished for this
        // load.
        setupWebView();

        pwebView.clearCache(true);
        pwebView.getSettings().setAppCacheEnabled(false);
        // Load the initial URL
        loadUrl("https://www.google.co.id/maps/place/EXAMPLE+SCHOOL/@0.0,0.0,713m");
    }

    private void setupWebView() {
        // Js Enable
        pwebView.getSettings().setJavaScriptEnabled(true);
        // Scrollbars overlay the content
        pwebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        pwebView.setWebViewClient(new WebViewClient() {
            public void onLoadResource(WebView view, String url) {
            }

            public void onPageFinished(WebView view, String url) {

                ConnectivityManager cm = (ConnectivityManager)
                        getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                // Checked again at page end because the connection can change between onCreate and
                // the page finishing.
                if (netInfo != null && netInfo.isConnected()) {
                    pg = (ProgressBar) findViewById(R.id.pg1);
                    pg.setVisibility(View.INVISIBLE);

                    pwebView = (WebView) findViewById(R.id.webview1);
                    pwebView.setVisibility(View.VISIBLE);

                } else {
                    pg = (ProgressBar) findViewById(R.id.pg1);
                    pg.setVisibility(View.INVISIBLE);

                    pwebView = (WebView) findViewById(R.id.webview1);
                    pwebView.setVisibility(View.INVISIBLE);


                    nointernet = (ImageView) findViewById(R.id.nointernet);
                    nointernet.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void loadUrl(String url) {
        pwebView.loadUrl(url);
    }


    @Override
    public void onBackPressed() {
        // to handle the back event
        Intent i = new Intent(lokasimadrasah.this, menu.class);
        // finish removes this screen from the back stack, so Back from the menu does not return
        // here.
        startActivity(i);
        finish();
    }

}
