/*
 * Shows a web page in a WebView on a screen with a refresh button and a status label that reads
 * PROGRAM MADRASAH, TIME OUT or NO INTERNET. The page is revealed only after the saved credentials
 * are posted and a non-empty reply returns. onCreate runs this sequence once, loads the page and
 * wires the refresh button to repeat everything. The refresh button stays disabled while a request
 * or load is pending. It is enabled again by the login reply or, when offline, by the
 * page-finished handler. The back button is swallowed, and kkembaliprogram is the way out, to
 * homesiswa3.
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

public class programsiswa extends AppCompatActivity {

    /**
     * Log tag from the runtime class name, used for checkFlag and the login replies.
     */
    final String TAG = getClass().getName();

    private WebView pwebView;

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    private TextView txtStatus;

    Button refresh;
    /**
     * Only read for logging; nothing in this class assigns it, so it logs its default false.
     */
    boolean checkFlag;

    ProgressBar pg;
    ImageView nonet;
    TextView lbks;

    /**
     * Empty override ignores the back press, so the screen can only be left through
     * kkembaliprogram.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.programsiswa);


        refresh = (Button) findViewById(R.id.refresh);
        // Disabled before the connectivity check so it cannot be tapped while its state is
        // undecided.
        refresh.setEnabled(false);


        pwebView = (WebView) findViewById(R.id.webview1);
        pwebView.setVisibility(View.INVISIBLE);


        ConnectivityManager connectivityManager = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // A null result means no active network, so it is tested before isConnected.
        if (networkInfo != null && networkInfo.isConnected()) {

            // This enable is undone right after task.execute below, so while the request is
            // pending the button ends up disabled.
            refresh = (Button) findViewById(R.id.refresh);
            refresh.setEnabled(true);

            Log.d(TAG, "checkFlag: " + checkFlag);

            // Stored credentials; missing keys become empty strings and are posted anyway.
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

            PostResponseAsyncTask task = new PostResponseAsyncTask(programsiswa.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(TAG, s);
                    // An empty reply is shown as TIME OUT with the page hidden, and refresh is
                    // enabled so the user can retry.
                    if (s.equals(""))
                    {
                        refresh = (Button) findViewById(R.id.refresh);
                        refresh.setEnabled(true);
                        pwebView = (WebView) findViewById(R.id.webview1);
                        pwebView.setVisibility(View.INVISIBLE);

                        txtStatus = (TextView) findViewById(R.id.lbprogram);
                        txtStatus.setText("TIME OUT");

                    }
                    else

                    {
                        // A non-empty reply shows the page, swaps the spinner for the status label
                        // and sets its title text.
                        pwebView = (WebView) findViewById(R.id.webview1);
                        pwebView.setVisibility(View.VISIBLE);
                        pg = (ProgressBar) findViewById(R.id.pg1);
                        lbks = (TextView) findViewById(R.id.lbprogram);
                        pg.setVisibility(View.GONE);
                        lbks.setVisibility(View.VISIBLE);

                        txtStatus = (TextView) findViewById(R.id.lbprogram);
                        txtStatus.setText("PROGRAM MADRASAH");



                        refresh = (Button) findViewById(R.id.refresh);
                        refresh.setEnabled(true);



                    }

                }
            });
            // Asynchronous; the button is disabled straight after, so it stays off until
            // processFinish enables it in either branch.
            task.execute("https://portal.example/androidlogin/login.php");
            refresh = (Button) findViewById(R.id.refresh);
            refresh.setEnabled(false);
        }

        else{

            // Offline: the label reads NO INTERNET and refresh is enabled here. setupWebView below
            // disables it again, and onPageFinished enables it once the load attempt ends.
            pwebView = (WebView) findViewById(R.id.webview1);

            pwebView.setVisibility(View.INVISIBLE);

            txtStatus = (TextView) findViewById(R.id.lbprogram);
            txtStatus.setText("NO INTERNET");

            refresh = (Button) findViewById(R.id.refresh);
            refresh.setEnabled(true);



        }





        // Re-fetched before setupWebView, whose client must be attached before loadUrl so
        // onPageFinished runs for this load.
        pwebView = (WebView) findViewById(R.id.webview1);
        setupWebView();

        // Clearing the cache and disabling the app cache forces a fresh fetch of the page.
        pwebView.clearCache(true);
        pwebView.getSettings().setAppCacheEnabled(false);


        // Declared final so the click listener below can capture it and reload the same page.
        final String url = "https://portal.example/android/file/programmts.php";


        loadUrl(url);


        Button ref = (Button) findViewById(R.id.refresh);
        // Refresh resets the screen to the loading state: spinner visible, label and page hidden,
        // button disabled. It then reloads the page and repeats the connectivity check and login
        // post from onCreate.
        ref.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pg = (ProgressBar) findViewById(R.id.pg1);
                lbks = (TextView) findViewById(R.id.lbprogram);
                pg.setVisibility(View.VISIBLE);
                lbks.setVisibility(View.GONE);

                refresh = (Button) findViewById(R.id.refresh);
                refresh.setEnabled(false);

                pwebView = (WebView) findViewById(R.id.webview1);
                pwebView.setVisibility(View.INVISIBLE);



                // This is the same view as pwebView, so the reload still goes through the client
                // from setupWebView and triggers onPageFinished again.
                WebView web = (WebView) findViewById(R.id.webview1);
                web.getSettings().setJavaScriptEnabled(true);
                web.loadUrl(url);

                ConnectivityManager connectivityManager = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                // A second check, since the network may have changed since the screen was created.
                if (networkInfo != null && networkInfo.isConnected()) {


                    Log.d(TAG, "checkFlag: " + checkFlag);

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

                    PostResponseAsyncTask task = new PostResponseAsyncTask(programsiswa.this, postData, new AsyncResponse() {
                        @Override
                        public void processFinish(String s) {
                            // Disabled first, but both branches below enable it again, so after
                            // any reply the button ends up enabled.
                            refresh = (Button) findViewById(R.id.refresh);
                            refresh.setEnabled(false);
                            Log.d(TAG, s);
                            if (s.equals(""))
                            {

                                refresh = (Button) findViewById(R.id.refresh);
                                refresh.setEnabled(true);
                                pwebView = (WebView) findViewById(R.id.webview1);
                                pwebView.setVisibility(View.INVISIBLE);

                                txtStatus = (TextView) findViewById(R.id.lbprogram);
                                txtStatus.setText("TIME OUT");
                                txtStatus.setVisibility(View.VISIBLE);
                                // pg is the spinner looked up when the click began; hiding it lets
                                // the TIME OUT label replace it.
                                pg.setVisibility(View.GONE);

                            }
                            else

                            {
                                // A non-empty reply restores the same visible state as a
                                // successful first load.
                                pwebView = (WebView) findViewById(R.id.webview1);
                                pwebView.setVisibility(View.VISIBLE);
                                pg = (ProgressBar) findViewById(R.id.pg1);
                                lbks = (TextView) findViewById(R.id.lbprogram);
                                pg.setVisibility(View.GONE);
                                lbks.setVisibility(View.VISIBLE);

                                txtStatus = (TextView) findViewById(R.id.lbprogram);
                                txtStatus.setText("PROGRAM MADRASAH");



                                refresh = (Button) findViewById(R.id.refresh);
                                refresh.setEnabled(true);


                            }
                        }
                    });
                    // Asynchronous; disabling the button right after keeps it off until the reply
                    // arrives.
                    task.execute("https://portal.example/androidlogin/login.php");
                    refresh = (Button) findViewById(R.id.refresh);
                    refresh.setEnabled(false);
                }


                else {

                    // Offline on refresh: the label text becomes NO INTERNET, but the label stays
                    // hidden and the spinner stays visible. When the reload ends, its
                    // onPageFinished shows the label and hides the spinner.
                    pwebView = (WebView) findViewById(R.id.webview1);

                    pwebView.setVisibility(View.INVISIBLE);

                    txtStatus = (TextView) findViewById(R.id.lbprogram);
                    txtStatus.setText("NO INTERNET");

                    refresh = (Button) findViewById(R.id.refresh);
                    refresh.setEnabled(true);
                }


            }
        });


    }

    /**
     * Disables refresh because it runs just before the initial load; the button is enabled again
     * only by the login reply or by onPageFinished when offline. It also enables JavaScript, sets
     * overlay scrollbars and installs the client.
     */
    private void setupWebView() {

        refresh = (Button) findViewById(R.id.refresh);
        refresh.setEnabled(false);


        pwebView.getSettings().setJavaScriptEnabled(true);
        pwebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        pwebView.setWebViewClient(new WebViewClient() {
            // Runs at the end of every load, including refresh reloads. When offline, it clears
            // the loading state, enables retry, hides the page and shows both the no-internet
            // image and the NO INTERNET label. When online, it only hides the image.
            @Override
            public void onPageFinished(WebView view, String url) {

                ConnectivityManager connectivityManager = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isConnected()) {


                    nonet = (ImageView) findViewById(R.id.nointernet);
                    nonet.setVisibility(View.GONE);

                } else {


                    pg = (ProgressBar) findViewById(R.id.pg1);
                    lbks = (TextView) findViewById(R.id.lbprogram);
                    pg.setVisibility(View.GONE);
                    lbks.setVisibility(View.VISIBLE);

                    refresh = (Button) findViewById(R.id.refresh);
                    refresh.setEnabled(true);

                    pwebView = (WebView) findViewById(R.id.webview1);
                    pwebView.setVisibility(View.INVISIBLE);


                    nonet = (ImageView) findViewById(R.id.nointernet);
                    nonet.setVisibility(View.VISIBLE);

                    txtStatus = (TextView) findViewById(R.id.lbprogram);
                    txtStatus.setText("NO INTERNET");


                }
            }
        });

    }

    private void loadUrl(String url) {


        pwebView.loadUrl(url);
    }

    /**
     * Public with a View parameter, the form an XML onClick handler takes; it is the only exit,
     * since onBackPressed does nothing.
     */
    public void kkembaliprogram(View view)
    {
        Intent i = new Intent(programsiswa.this, homesiswa3.class);
        startActivity(i);
        finish();
    }
}
