/*
 * Shows a remote page in a WebView with a status label, revealed once a post of the credentials
 * saved in "login.conf" gets a non-empty reply. onCreate hides the view and, when connected, posts
 * the credentials. An empty reply sets the label to "TIME OUT", and any other reply shows the page
 * and hides the progress bar. An offline start sets "NO INTERNET". Whatever the network state,
 * setupWebView installs a client before the page load begins. onPageFinished hides or shows the
 * no-internet image depending on whether the network is still up. Both back and kkembali go to
 * menu.
 */
package com.syraria;

import android.annotation.SuppressLint;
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

public class gurudankaryawan extends AppCompatActivity {
    final String TAG = getClass().getName();
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private WebView pwebView;
    ImageView nonet;
    TextView lbks;
    ProgressBar pg;
    Button refresh;
    boolean checkFlag;
    private TextView txtStatus;

    /**
     * Back opens menu and finishes this screen, the same route as kkembali.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(gurudankaryawan.this, menu.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gurudankaryawan);
        pwebView = (WebView)findViewById(R.id.webview1);
        // Hidden until the post reply shows it.
        pwebView.setVisibility(View.INVISIBLE);
        ConnectivityManager cm =(ConnectivityManager)getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected())
        {
            Log.d(TAG, "checkFlag: " + checkFlag);
            pref = getSharedPreferences("login.conf", MODE_PRIVATE);
            editor = pref.edit();
            String txtUsername = pref.getString("txtUsername","");
            String txtPassword = pref.getString("txtPassword","");

            HashMap<String, String> postData = new HashMap<>();
            postData.put("mobile","android");
            postData.put("txtUsername",txtUsername);
            postData.put("txtPassword", txtPassword);

            PostResponseAsyncTask task = new PostResponseAsyncTask(gurudankaryawan.this,postData, new AsyncResponse() {


                @Override
                public void processFinish(String s) {
                    Log.d(TAG, s);
                    // An empty reply leaves the page hidden and the progress bar untouched,
                    // showing "TIME OUT" instead.
                    if(s.equals(""))
                    {
                        pwebView = (WebView)findViewById(R.id.webview1);
                        pwebView.setVisibility(View.INVISIBLE);
                        txtStatus = (TextView) findViewById(R.id.lbpengumumanumum);
                        txtStatus.setText("TIME OUT");
                    }
                    else
                    {
                        pwebView = (WebView)findViewById(R.id.webview1);
                        pwebView.setVisibility(View.VISIBLE);
                        pg=(ProgressBar)findViewById(R.id.pg1);
                        // lbks and txtStatus come from the same view id; this branch makes that
                        // label visible but does not change its text.
                        lbks = (TextView)findViewById(R.id.lbpengumumanumum);
                        pg.setVisibility(View.GONE);
                        lbks.setVisibility(View.VISIBLE);
                        txtStatus = (TextView) findViewById(R.id.lbpengumumanumum);
                    }
                }
            });
            task.execute("https://school.example/androidlogin/login.php");
        }
        else
        {
            // With no network no request is sent, and the page stays hidden with the label reading
            // "NO INTERNET". The load below is still started.
            pwebView = (WebView)findViewById(R.id.webview1);
            pwebView.setVisibility(View.INVISIBLE);
            txtStatus = (TextView) findViewById(R.id.lbpengumumanumum);
            txtStatus.setText("NO INTERNET");
            txtStatus.setVisibility(View.VISIBLE);
        }

        pwebView = (WebView)findViewById(R.id.webview1);
        // setupWebView must run before loadUrl so its client receives onPageFinished for this
        // load.
        setupWebView();
        getIntent().putExtra("loadUrlTimeoutValue", 3000);
        // The cache is cleared after the client is set but before the load starts, so this load
        // does not reuse earlier cached files.
        pwebView.clearCache(true);
        pwebView.getSettings().setAppCacheEnabled(false);
        loadUrl("https://school.example/android/file/gurumts.php");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView()
    {
        getIntent().putExtra("loadUrlTimeoutValue", 3000);
        pwebView.getSettings().setJavaScriptEnabled(true);
        pwebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        pwebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                ConnectivityManager cm =(ConnectivityManager)getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                // Connected when loading ends: only the no-internet image is hidden; the page
                // stays as the post callback left it.
                if (netInfo != null && netInfo.isConnected())
                {
                    nonet = (ImageView)findViewById(R.id.nointernet);
                    nonet.setVisibility(View.GONE);

                }
                else
                {
                    // Offline at load end: the progress bar goes, the page is hidden, and the
                    // no-internet image and the "NO INTERNET" label take its place.
                    pg = (ProgressBar)findViewById(R.id.pg1);
                    lbks = (TextView)findViewById(R.id.lbpengumumanumum);
                    pg.setVisibility(View.GONE);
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
        pwebView.loadUrl(url);
    }

    /**
     * Takes a View to match an onClick handler signature; it leads to menu, as the back button
     * does.
     */
    public void kkembali(View view){
        Intent i = new Intent(gurudankaryawan.this,menu.class);
        startActivity(i);
        finish();
    }
}
