/*
 * Loads a remote page into a WebView and uses a login check to decide whether that page is shown.
 * When online, onCreate posts the credentials from "login.conf" to the login script. An empty
 * response hides the WebView with "TIME OUT", and any other response shows it and hides the
 * progress bar. Whether online or not, onCreate then sets up the WebView and starts loading the
 * page, and the WebView client re-checks connectivity each time a page finishes. Back opens soal.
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
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

public class daftarkumpul extends AppCompatActivity {
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    ProgressBar pg;
    TextView lbks;
    boolean checkFlag;
    final String TAG = getClass().getName();

    /**
     * Back goes explicitly to soal and finishes this activity, rather than popping the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, soal.class);
        startActivity(i);
        finish();
    }

    private WebView pwebView;
    private TextView txtStatus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daftarkumpul);

        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        pwebView = (WebView) findViewById(R.id.webview1);
        // The WebView stays hidden until the login callback receives a non-empty response.
        pwebView.setVisibility(View.INVISIBLE);

        ConnectivityManager cm = (ConnectivityManager)getApplication().getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if(netInfo!=null && netInfo.isConnected()){
            Log.d(TAG, "checkFlag: "+checkFlag);

            pref = getSharedPreferences("login.conf", MODE_PRIVATE);
            editor = pref.edit();
            // get user data from shared preferences
            String txtUsername = pref.getString("txtUsername", "");
            String txtPassword = pref.getString("txtPassword", "");
            // add name and value
            HashMap<String, String> postData = new HashMap<String, String>();
            postData.put("mobile", "android");
            postData.put("txtUsername", txtUsername);
            postData.put("txtPassword", txtPassword);
            PostResponseAsyncTask task = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(TAG, s);
                    // An empty login response is treated as an expired session.
                    if (s.equals("")){

                        //sesi habis
                        pwebView = (WebView) findViewById(R.id.webview1);
                        pwebView.setVisibility(View.INVISIBLE);

                        txtStatus = (TextView) findViewById(R.id.lbdaftarkumpul);
                        txtStatus.setText("TIME OUT");
                    }
                    else{

                        pwebView = (WebView) findViewById(R.id.webview1);
                        pwebView.setVisibility(View.VISIBLE);

                        // Looked up only here, so the progress bar hides only after a successful
                        // login response.
                        pg = (ProgressBar) findViewById(R.id.pg1);

                        lbks = (TextView) findViewById(R.id.lbdaftarkumpul);

                        pg.setVisibility(View.INVISIBLE);
                        lbks.setVisibility(View.VISIBLE);
                    }
                }
            });
            task.execute("https://school.example/androidlogin/login.php");
        }else {
            // Offline branch: no login request is sent, so the WebView stays hidden with "NO
            // INTERNET". The setup and load below still run.
            pwebView = (WebView) findViewById(R.id.webview1);
            pwebView.setVisibility(View.INVISIBLE);

            txtStatus = (TextView) findViewById(R.id.lbdaftarkumpul);
            txtStatus.setText("NO INTERNET");
        }

        // Setup webview
        pwebView = (WebView)findViewById(R.id.webview1);
        setupWebView();
        // clearCache(true) also clears cached files on disk, and the app cache is disabled, so
        // each visit asks the server for the page again.
        pwebView.clearCache(true);
        pwebView.getSettings().setAppCacheEnabled(false);

        // Load url
        loadUrl("https://school.example/android/file/daftarkumpulmts.php");
    }

    /**
     * This must run before loadUrl so JavaScript is enabled and the custom client is attached for
     * the first load.
     */
    private void setupWebView(){
        //Set web view client
        pwebView.getSettings().setJavaScriptEnabled(true);
        pwebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        pwebView.setWebViewClient(new WebViewClient(){

            // After each page load ends, connectivity is checked again. If the connection is gone,
            // the WebView is hidden and the label shows "NO INTERNET" in place of a stale or
            // failed page.
            @Override
            public void onPageFinished(WebView view, String url) {

                ConnectivityManager cm = (ConnectivityManager)getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                if(netInfo==null || !netInfo.isConnected()){
                    pg = (ProgressBar) findViewById(R.id.pg1);

                    lbks = (TextView) findViewById(R.id.lbdaftarkumpul);

                    pg.setVisibility(View.INVISIBLE);
                    lbks.setVisibility(View.VISIBLE);

                    pwebView = (WebView) findViewById(R.id.webview1);
                    pwebView.setVisibility(View.INVISIBLE);

                    txtStatus = (TextView) findViewById(R.id.lbdaftarkumpul);
                    txtStatus.setText("NO INTERNET");
                }
            }
        });
    }

    // Load url on webview
    private void loadUrl(String url) {
        pwebView.loadUrl(url);
    }
}
