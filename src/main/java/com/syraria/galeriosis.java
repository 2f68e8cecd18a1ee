/*
 * Shows a remote page in a WebView alongside a status label and a refresh button. It uses
 * credentials saved in the "loginwali.conf" preferences rather than "login.conf". When connected,
 * onCreate posts those credentials and the reply picks what is shown. An empty reply shows "TIME
 * OUT" and keeps the page hidden. Any other reply shows the page, hides the progress bar and sets
 * "PENGUMUMAN". Whatever the network state, setupWebView then installs a client and the page load
 * starts. onPageFinished shows the no-internet image and "NO INTERNET" if the network is gone.
 * Back goes to osis.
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

public class galeriosis extends AppCompatActivity {
    final String TAG = getClass().getName();
    SharedPreferences prefwali;
    SharedPreferences.Editor editor;
    private WebView pwebView;
    ImageView nonet;
    TextView lbks;
    ProgressBar pg;
    Button refresh;
    private TextView txtStatus;
    TextView textView1,textView2,textView3,textView4,textView5,textView6,textView7;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.galeriosis);

        ConnectivityManager cm =(ConnectivityManager)getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected())
        {
            // A missing key yields an empty string, so the post still goes out with blank values.
            prefwali = getSharedPreferences("loginwali.conf", MODE_PRIVATE);
            editor = prefwali.edit();
            String txtwaliUsername = prefwali.getString("txtwaliUsername","");
            String txtwaliPassword = prefwali.getString("txtwaliPassword","");

            HashMap<String, String> postData = new HashMap<>();
            postData.put("mobile","android");
            postData.put("txtwaliUsername",txtwaliUsername);
            postData.put("txtwaliPassword",txtwaliPassword);

            PostResponseAsyncTask task = new PostResponseAsyncTask(galeriosis.this,postData, new AsyncResponse() {


                @Override
                public void processFinish(String s) {
                    Log.d(TAG, s);
                    // An empty reply is shown as a time-out. Refresh is re-enabled in both
                    // branches, so the button is enabled again once any reply arrives.
                    if(s.equals(""))
                    {
                        refresh = (Button)findViewById(R.id.refresh);
                        refresh.setEnabled(true);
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
                        // lbks and txtStatus are both looked up from the same view id, so they
                        // refer to the same label.
                        lbks = (TextView)findViewById(R.id.lbpengumumanumum);
                        pg.setVisibility(View.GONE);
                        lbks.setVisibility(View.VISIBLE);
                        txtStatus = (TextView) findViewById(R.id.lbpengumumanumum);
                        txtStatus.setText("PENGUMUMAN");
                        refresh = (Button)findViewById(R.id.refresh);
                        refresh.setEnabled(true);
                    }
                }
            });
            task.execute("https://school.example/androidlogin/login.php");
            // Disabling after execute still works: the callback runs later on the main thread,
            // after onCreate returns, and re-enables the button.
            refresh = (Button)findViewById(R.id.refresh);
            refresh.setEnabled(false);
        }
        else
        {
            pwebView = (WebView)findViewById(R.id.webview1);
            pwebView.setVisibility(View.INVISIBLE);
            txtStatus = (TextView) findViewById(R.id.lbpengumumanumum);
            txtStatus.setText("NO INTERNET");
            txtStatus.setVisibility(View.VISIBLE);
            refresh = (Button)findViewById(R.id.refresh);
            refresh.setEnabled(true);
        }

        // setupWebView runs after the branch above. In the offline case, its disabling of refresh
        // overrides the enable just set, and the offline branch of onPageFinished turns it back
        // on.
        pwebView = (WebView)findViewById(R.id.webview1);
        setupWebView();
        // The cache is cleared and the app cache turned off before loadUrl, so earlier copies are
        // dropped before this load.
        pwebView.clearCache(true);
        pwebView.getSettings().setAppCacheEnabled(false);
        getIntent().putExtra("loadUrlTimeoutValue", 3000);
        loadUrl("https://school.example/android/file/galeriosis.php");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView()
    {
        getIntent().putExtra("loadUrlTimeoutValue", 3000);
        refresh = (Button)findViewById(R.id.refresh);
        refresh.setEnabled(false);
        pwebView.getSettings().setJavaScriptEnabled(true);
        pwebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        pwebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                ConnectivityManager cm =(ConnectivityManager)getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                // Connected when loading ends: only the no-internet image is hidden; the label,
                // progress bar and refresh stay as the post callback left them.
                if (netInfo != null && netInfo.isConnected())
                {
                    nonet = (ImageView)findViewById(R.id.nointernet);
                    nonet.setVisibility(View.GONE);
                }
                else
                {
                    // Offline at load end: the no-internet image replaces the page, the progress
                    // bar is removed, the label reads "NO INTERNET" and refresh is re-enabled.
                    pg = (ProgressBar)findViewById(R.id.pg1);
                    lbks = (TextView)findViewById(R.id.lbpengumumanumum);
                    pg.setVisibility(View.GONE);
                    lbks.setVisibility(View.VISIBLE);
                    refresh = (Button)findViewById(R.id.refresh);
                    refresh.setEnabled(true);
                    pwebView = (WebView)findViewById(R.id.webview1);
                    pwebView.setVisibility(View.INVISIBLE);
                    nonet = (ImageView)findViewById(R.id.nointernet);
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

    /**
     * Back opens osis and finishes this screen rather than returning through the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(galeriosis.this,osis.class);
        startActivity(i);
        finish();
    }
}
