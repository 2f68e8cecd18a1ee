/*
 * Shows a web page inside a WebView, gated on a background login check and on connectivity.
 * onCreate hides the WebView and, when online, posts the credentials saved in login.conf to
 * login.php; the WebView is revealed only if the reply is non-empty. Independently of that check,
 * onCreate configures the WebView through setupWebView and starts loading the page, so the page
 * load and the login request run side by side. After each page finishes, the WebViewClient checks
 * the network again and swaps the page for a no-internet image when offline.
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

import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

public class tanya extends AppCompatActivity {

    boolean checkFlag;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private WebView pwebView;

    ProgressBar pg;
    ImageView nonet;

    final String TAG = getClass().getName();

    Button kembali;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tanya);

        pwebView = (WebView) findViewById(R.id.webview1);
        // Hidden until the login reply says otherwise, so the page is not shown before the check
        // passes.
        pwebView.setVisibility(View.INVISIBLE);

        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            Log.d(TAG, "checkFlag: " + checkFlag);

            pref = getSharedPreferences("login.conf",
                    Context.MODE_PRIVATE);
            editor = pref.edit();

            // Empty defaults mean that an unsaved login posts empty values; if the script then
            // answers with empty text, the page stays hidden.
            String txtUsername = pref.getString("txtUsername",
                    "");
            String txtPassword = pref.getString("txtPassword",
                    "");

            HashMap<String, String> postData = new HashMap<>();
            postData.put("mobile", "android");
            postData.put("txtUsername", txtUsername);
            postData.put("txtPassword", txtPassword);

            PostResponseAsyncTask task = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(TAG, s);

                    // An empty reply is treated as a failed login: the WebView stays hidden and pg
                    // is left untouched.
                    if (s.equals("")) {

                        pwebView = (WebView) findViewById(R.id.webview1);
                        pwebView.setVisibility(View.INVISIBLE);
                    } else {


                        pwebView = (WebView) findViewById(R.id.webview1);
                        pwebView.setVisibility(View.VISIBLE);

                        pg = (ProgressBar)findViewById(R.id.pg1);
                        pg.setVisibility(View.INVISIBLE);

                    }
                }
            });
            task.execute("https://school.example/androidlogin/login.php");
        } else {

            // Offline at start: the WebView stays hidden, although the page load below is still
            // attempted.
            pwebView = (WebView) findViewById(R.id.webview1);
            pwebView.setVisibility(View.INVISIBLE);
        }



        //WebView
        pwebView = (WebView) findViewById(R.id.webview1);
        // setupWebView must run before loadUrl so that the WebViewClient is in place for the first
        // load's onPageFinished.
        setupWebView();
        getIntent().putExtra("loadUrlTimeoutValue", 3000);
        // clear cache for this session
        pwebView.clearCache(true);

        // With the app cache off and clearCache(true) having also removed disk files, the page is
        // fetched fresh rather than from a cached copy.
        pwebView.getSettings().setAppCacheEnabled(false);
        pwebView.loadUrl("https://school.example/android/file/tanyalogin.php");


    }

    /**
     * Enables JavaScript and installs a WebViewClient, which also keeps link navigation inside
     * this WebView instead of handing links to a browser.
     */
    private void setupWebView() {

        getIntent().putExtra("loadUrlTimeoutValue", 3000);
        pwebView.getSettings().setJavaScriptEnabled(true);
        pwebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        pwebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {


                ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                // Checked again on every finished page, so a connection lost after the screen
                // opened still switches to the no-internet image on the next load.
                if (netInfo != null && netInfo.isConnected()) {

                    nonet = (ImageView) findViewById(R.id.nointernet);
                    nonet.setVisibility(View.INVISIBLE);
                } else {

                    pg = (ProgressBar)findViewById(R.id.pg1);
                    pg.setVisibility(View.INVISIBLE);

                    pwebView = (WebView) findViewById(R.id.webview1);
                    pwebView.setVisibility(View.INVISIBLE);

                    nonet = (ImageView) findViewById(R.id.nointernet);
                    nonet.setVisibility(View.VISIBLE);

                }

            }

        });

    }


    /**
     * Back opens MainActivity2 and finishes this screen instead of returning to the previous one.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, MainActivity2.class);
        startActivity(i);
        finish();
    }

}
