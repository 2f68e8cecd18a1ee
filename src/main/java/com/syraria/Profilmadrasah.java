/*
 * Shows a profile web page in a WebView, with what is visible decided by network state and a
 * background login post. onCreate hides the WebView. If a network is connected, it posts the
 * credentials saved in the login.conf preferences. A non-empty reply reveals the WebView and
 * label; an empty reply writes timeout text. Offline, it writes no-internet text instead. Whatever
 * that reply turns out to be, setupWebView installs a client whose onPageFinished rechecks
 * connectivity, and the page load starts at the end of onCreate. The back key and kkembali both
 * return to the menu activity.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

public class Profilmadrasah extends AppCompatActivity {
    /**
     * Fully qualified class name, used as the log tag.
     */
    final String TAG = getClass().getName();
    Button refresh;
    TextView lbks;
private WebView pwebView;
    boolean checkFlag;
    ProgressBar pg;
    ImageView nonet;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Replaces the default back behaviour: it opens the menu activity and finishes this one, so
     * this screen does not stay in the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, menu.class);
        startActivity(i);
        finish();
    }
    private TextView txtStatus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profilmadrasah);
        //get reference of WebView
        pwebView=(WebView)findViewById(R.id.webview1);
        // Kept hidden until the login reply or the page-finished connectivity check decides what
        // to show.
        pwebView.setVisibility(View.INVISIBLE);
        ConnectivityManager cm1 =
                (ConnectivityManager)getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo1 = cm1.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the null test must come
        // before isConnected.
        if (netInfo1 != null && netInfo1.isConnected() ) {
            Log.d(TAG,"checkFlag: "+checkFlag);
            pref = getSharedPreferences("login.conf", MODE_PRIVATE);
            editor = pref.edit();
            // Missing keys read as empty strings, so the post still goes out, with empty values,
            // if nothing was saved.
            String txtUsername = pref.getString("txtUsername", "");
            String txtPassword = pref.getString("txtPassword", "");
            HashMap<String, String> postData = new HashMap<String, String>();
            postData.put("mobile", "android");
            postData.put("txtUsername", txtUsername);
            postData.put("txtPassword", txtPassword);
            // The task posts postData to the URL given in execute and hands the reply body to
            // processFinish. The views are only touched there, after the request completes.
            PostResponseAsyncTask task = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(TAG,s);
                    // An empty reply is treated as a timeout: the WebView stays hidden and the
                    // status label gets the timeout text.
                    if(s.equals("")){
                        pwebView=(WebView)findViewById(R.id.webview1);
                        pwebView.setVisibility(View.INVISIBLE);
                        txtStatus=(TextView)findViewById(R.id.lbpengumumanumum);
                        txtStatus.setText("TIME OUT");
                    }else {
                        pwebView=(WebView)findViewById(R.id.webview1);
                        pwebView.setVisibility(View.VISIBLE);
                        pg=(ProgressBar)findViewById(R.id.pg1);
                        lbks=(TextView)findViewById(R.id.lbpengumumanumum);
                        // Only this branch hides the progress bar and shows the label; on an empty
                        // reply the progress bar is left as it was.
                        pg.setVisibility(View.GONE);
                        lbks.setVisibility(View.VISIBLE);
                        txtStatus=(TextView)findViewById(R.id.lbpengumumanumum);
                        txtStatus.setText("PENGUMUMAN");
                    }
                }
            });
            task.execute("https://school.example/androidlogin/login.php");
        } else{
            // No network means no request is made, but the code below still configures the WebView
            // and starts the page load.
            pwebView=(WebView)findViewById(R.id.webview1);
            pwebView.setVisibility(View.INVISIBLE);
            txtStatus=(TextView)findViewById(R.id.lbpengumumanumum);
            txtStatus.setText("NO INTERNET");
            txtStatus.setVisibility(View.VISIBLE);
        }
        // Initialize widgets
        pwebView=(WebView)findViewById(R.id.webview1);
        // Configure related browser settings
        setupWebView();
        getIntent().putExtra( "loadUrlTimeoutValue" , 3000 );
        // Clearing the cache, including disk files, and disabling the application cache make each
        // load fetch the page from the server rather than a stored copy.
        pwebView.clearCache(true);
        pwebView.getSettings().setAppCacheEnabled(false);
        // The load runs whatever the login outcome; whether the WebView is visible is settled
        // separately by the two callbacks.
        loadUrl("https://school.example/android/file/profilmadrasahmts.php");
    }
    /**
     * Must run before loadUrl so that JavaScript and the page-finished client apply to the first
     * load.
     */
    private void setupWebView(){
        getIntent().putExtra( "loadUrlTimeoutValue" , 3000 );
        // Enable Javascript
        WebSettings webSettings = pwebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //scrollbar webview
        pwebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // onPageFinished rechecks the network when each load ends, rather than reusing the result
        // taken in onCreate.
        pwebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                ConnectivityManager cm =
                        (ConnectivityManager)getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                // Online: only the no-internet image is hidden, and WebView visibility is left to
                // the login callback.
                if (netInfo != null && netInfo.isConnected() ) {
                    nonet=(ImageView)findViewById(R.id.nointernet);
                    nonet.setVisibility(View.GONE);
                } else{
                    pg=(ProgressBar)findViewById(R.id.pg1);
                    lbks=(TextView)findViewById(R.id.lbpengumumanumum);
                    pg.setVisibility(View.GONE);
                    lbks.setVisibility(View.VISIBLE);
                    pwebView=(WebView)findViewById(R.id.webview1);
                    pwebView.setVisibility(View.INVISIBLE);
                    nonet=(ImageView)findViewById(R.id.nointernet);
                    nonet.setVisibility(View.VISIBLE);
                    txtStatus=(TextView)findViewById(R.id.lbpengumumanumum);
                    txtStatus.setText("NO INTERNET");
                    txtStatus.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    private void loadUrl(String url) {
        pwebView.loadUrl(url);
    }
    /**
     * Click handler with the View-parameter signature that layout onClick attributes require; it
     * navigates the same way as the back key.
     */
    public void kkembali(View v){
        Intent i = new Intent(this, menu.class);
        startActivity(i);
        finish();
    }
}
