/*
 * Shows a web page in a WebView and reveals it only after the saved login values are posted to a
 * login endpoint. onCreate hides the WebView and checks connectivity. When a network is connected,
 * it sends the stored username and password, and the reply decides visibility. A non-empty reply
 * shows the page and hides the progress bar; an empty one keeps the page hidden. Without a
 * network, the no-internet image is shown instead. Either way, setupWebView then configures the
 * view and the page is loaded; its finish handler checks the network again.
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

public class program extends AppCompatActivity {

    /**
     * Log tag built from the runtime class name, used to log the login reply.
     */
    final String TAG = getClass().getName();

    private WebView pwebView;

    SharedPreferences pref;
    SharedPreferences.Editor editor;


    ProgressBar pg;
    ImageView nonet;

    /**
     * Opens menu and finishes this activity, so pressing back does not return to it from the
     * stack.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(program.this, menu.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program);


        pwebView = (WebView) findViewById(R.id.webview1);
        // Kept hidden until the login reply arrives, even though the page starts loading later in
        // onCreate.
        pwebView.setVisibility(View.INVISIBLE);


        ConnectivityManager connectivityManager = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // getActiveNetworkInfo returns null when no network is active, so the null test must come
        // before isConnected.
        if (networkInfo != null && networkInfo.isConnected()) {

            // Credentials saved under login.conf; a missing key yields an empty string, which is
            // still posted.
            pref = getSharedPreferences("login.conf", MODE_PRIVATE);
            editor = pref.edit();

            final String txtUsername = pref.getString("txtUsername",
                    "");
            final String txtPassword = pref.getString("txtPassword",
                    "");

            HashMap<String, String> postData = new HashMap<>();
            postData.put("mobile", "android");
            postData.put("txtUsername", txtUsername);
            postData.put("txtPassword", txtPassword);

            PostResponseAsyncTask task = new PostResponseAsyncTask(program.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(TAG, s);
                    // An empty reply is taken as a failed request, so the page stays out of sight.
                    if (s.equals(""))
                    {

                        pwebView = (WebView) findViewById(R.id.webview1);
                        pwebView.setVisibility(View.INVISIBLE);

                    }
                    else

                    {
                        pwebView = (WebView) findViewById(R.id.webview1);
                        pwebView.setVisibility(View.VISIBLE);
                        pg = (ProgressBar) findViewById(R.id.pg1);
                        pg.setVisibility(View.GONE);


                    }

                }
            });
            // Runs asynchronously; processFinish fires later, usually after the page load below
            // has already begun.
            task.execute("https://portal.example/androidlogin/login.php");

        }

        else{

            pwebView = (WebView) findViewById(R.id.webview1);

            pwebView.setVisibility(View.INVISIBLE);


            nonet = (ImageView) findViewById(R.id.nointernet);
            nonet.setVisibility(View.VISIBLE);

        }





        // setupWebView has to run before loadUrl so that the client with onPageFinished is
        // attached for this load.
        pwebView = (WebView) findViewById(R.id.webview1);
        setupWebView();

        // Dropping the cache and disabling the app cache makes each visit fetch the page again.
        pwebView.clearCache(true);
        pwebView.getSettings().setAppCacheEnabled(false);


        final String url = "https://portal.example/android/file/programmts.php";

        loadUrl(url);



    }

    private void setupWebView() {


        pwebView.getSettings().setJavaScriptEnabled(true);
        pwebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        pwebView.setWebViewClient(new WebViewClient() {
            // Checks connectivity again when a load ends, because the network may have changed
            // since onCreate. When offline, it hides the spinner and the page and shows the
            // no-internet image in place of whatever failed to load.
            @Override
            public void onPageFinished(WebView view, String url) {

                ConnectivityManager connectivityManager = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isConnected()) {


                    nonet = (ImageView) findViewById(R.id.nointernet);
                    nonet.setVisibility(View.GONE);

                } else {


                    pg = (ProgressBar) findViewById(R.id.pg1);
                    pg.setVisibility(View.GONE);


                    pwebView = (WebView) findViewById(R.id.webview1);
                    pwebView.setVisibility(View.INVISIBLE);


                    nonet = (ImageView) findViewById(R.id.nointernet);
                    nonet.setVisibility(View.VISIBLE);


                }
            }
        });

    }

    private void loadUrl(String url) {


        pwebView.loadUrl(url);
    }



    /**
     * Public with a single View parameter, the form an XML onClick handler takes; it leaves for
     * menu the same way the back button does.
     */
    public void kkembaliprogram(View view)
    {
        Intent i = new Intent(program.this, menu.class);
        startActivity(i);
        finish();
    }
}
