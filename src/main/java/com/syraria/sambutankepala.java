/*
 * Loads a server page into a WebView that starts hidden and is revealed only after a background
 * login POST returns a non-empty reply. The POST uses the username and password stored in the
 * "login.conf" preferences. onCreate either starts that POST or writes "NO INTERNET" into the
 * lbpengumumanumum label, then installs the WebViewClient and loads the page in both cases. A
 * non-empty reply shows the page, removes the progress bar and relabels the header. onPageFinished
 * later toggles a no-internet image and, when offline, hides the page again. Back and kkembali
 * both return to menu and finish this activity.
 */
package com.syraria;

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

public class sambutankepala extends AppCompatActivity {
    private WebView pwebView;
    private TextView txtStatus;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    TextView lbks;
    final String TAG = getClass().getName();
    boolean checkFlag;
    Button refresh;
    ImageView nonet;
    ProgressBar pg;

    @Override
    public void onBackPressed() {
        // Starting menu and then finishing keeps this screen off the back stack, so Back from menu
        // does not lead here again.
        Intent i = new Intent(sambutankepala.this, menu.class);
        startActivity(i);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sambutankepala);

        pwebView = (WebView)findViewById(R.id.webview1);
        // Kept invisible until the login callback decides; the page may finish loading before then
        // but stays hidden.
        pwebView.setVisibility(View.INVISIBLE);

        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            Log.d(TAG, "checkFlag: " + checkFlag);

            pref = getSharedPreferences("login.conf", MODE_PRIVATE);
            editor = pref.edit();
            // Missing keys default to empty strings, so the POST still runs with blank
            // credentials.
            String txtUsername = pref.getString("txtUsername", "");
            String txtPassword = pref.getString("txtPassword", "");
            HashMap<String, String> postData = new HashMap<>();
            postData.put("mobile", "android");
            postData.put("txtUsername", txtUsername);
            postData.put("txtPassword", txtPassword);
            PostResponseAsyncTask task = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(TAG, s);
                    // An empty reply text is reported as "TIME OUT" and the page stays hidden. Any
                    // non-empty reply counts as success.
                    if (s.equals("")) {
                        pwebView = (WebView)findViewById(R.id.webview1);
                        pwebView.setVisibility(View.INVISIBLE);
                        txtStatus = (TextView)findViewById(R.id.lbpengumumanumum);
                        txtStatus.setText("TIME OUT");
                    }else {
                        pwebView = (WebView)findViewById(R.id.webview1);
                        pwebView.setVisibility(View.VISIBLE);
                        pg = (ProgressBar)findViewById(R.id.pg1);
                        lbks = (TextView)findViewById(R.id.lbpengumumanumum);
                        // GONE, unlike INVISIBLE, also releases the progress bar's space in the
                        // layout.
                        pg.setVisibility(View.GONE);
                        lbks.setVisibility(View.VISIBLE);
                        txtStatus = (TextView)findViewById(R.id.lbpengumumanumum);
                        txtStatus.setText("PENGUMUMAN");
                    }
                }
            });
            task.execute(new String[]{"https://portal.example/androidlogin/login.php"});
        }else {
            pwebView = (WebView)findViewById(R.id.webview1);
            pwebView.setVisibility(View.INVISIBLE);
            txtStatus = (TextView) findViewById(R.id.lbpengumumanumum);
            txtStatus.setText("NO INTERNET");
            txtStatus.setVisibility(View.VISIBLE);
        }

        pwebView = (WebView) findViewById(R.id.webview1);
        setupWebView();
        getIntent().putExtra("loadUrlTimeoutValue",3000);
        // Clearing the cache and disabling the app cache makes the page come from the server each
        // time instead of from a stored copy.
        pwebView.clearCache(true);
        pwebView.getSettings().setAppCacheEnabled(false);

        // The load starts whatever the earlier connectivity check found; onPageFinished re-checks
        // the network once loading ends.
        loadUrl("https://portal.example/android/file/sambutankepalamts.php");
    }

    private void setupWebView() {  //method for setting up the Webview
        getIntent().putExtra("loadUrlTimeoutValue",3000);
        pwebView.getSettings().setJavaScriptEnabled(true);
        pwebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        pwebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                // Connectivity is checked again at page end because it can change after onCreate.
                if (netInfo != null && netInfo.isConnected()) {
                    nonet = (ImageView)findViewById(R.id.nointernet);
                    // Only the image is hidden here; when online, page visibility is left to the
                    // login callback.
                    nonet.setVisibility(View.GONE);
                } else {
                    pg = (ProgressBar)findViewById(R.id.pg1);
                    lbks = (TextView)findViewById(R.id.lbpengumumanumum);
                    // The offline branch hides the progress bar and the page, shows the
                    // no-internet image and puts "NO INTERNET" in the label. This overrides
                    // anything the login callback set earlier.
                    pg.setVisibility(View.GONE);
                    lbks.setVisibility(View.VISIBLE);
                    pwebView = (WebView)findViewById(R.id.webview1);
                    pwebView.setVisibility(View.INVISIBLE);
                    nonet = (ImageView)findViewById(R.id.nointernet);
                    nonet.setVisibility(View.VISIBLE);
                    txtStatus = (TextView) findViewById(R.id.lbpengumumanumum);
                    txtStatus.setText("NO INTERNET");
                    txtStatus.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void loadUrl(String url) {
        pwebView.loadUrl(url);//method to load any URL onto Webview
    }

    /**
     * Public, void and taking the clicked View, the shape a layout onClick attribute requires; it
     * does the same as Back.
     */
    public void kkembali(View view) {
        Intent i = new Intent(sambutankepala.this, menu.class);
        startActivity(i);
        finish();
    }

}
