/*
 * Shows a remote page in a WebView that stays hidden until a post of the saved credentials gets a
 * non-empty reply. onCreate hides the view, checks the network and, when connected, starts the
 * post. In every case it then installs the WebViewClient through setupWebView and starts the page
 * load, so the page loads behind the scenes while the post is in flight. The post callback reveals
 * the view and hides the progress bar. onPageFinished hides both again if the network is gone when
 * loading ends. kok returns to MainActivity, and back is ignored.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

public class flashnewshome extends AppCompatActivity{

    final String TAG = getClass().getName();
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private WebView pwebView;
    Button oke;
    ProgressBar pg;
    boolean checkFlag;
    /**
     * Set true by setupWebView and cleared whenever a page finishes loading, so it is true only
     * from setup until the first load ends.
     */
    boolean timeout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flashnewshome);
        pwebView = (WebView)findViewById(R.id.webview1);
        // Hidden from the start so the page is not shown before the post answers.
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

            PostResponseAsyncTask task = new PostResponseAsyncTask(flashnewshome.this,postData, new AsyncResponse() {


                @Override
                public void processFinish(String s) {
                    Log.d(TAG, s);
                    // An empty reply keeps the page hidden and does not touch the progress bar.
                    if(s.equals(""))
                    {
                        pwebView = (WebView)findViewById(R.id.webview1);
                        pwebView.setVisibility(View.INVISIBLE);
                    }else
                    {
                        pwebView = (WebView)findViewById(R.id.webview1);
                        pwebView.setVisibility(View.VISIBLE);
                        pg = (ProgressBar)findViewById(R.id.pg1);
                        pg.setVisibility(View.INVISIBLE);
                    }
                }
            });
            task.execute("https://school.example/androidlogin/login.php");
        }
        else
        {
            pwebView = (WebView)findViewById(R.id.webview1);
            pwebView.setVisibility(View.INVISIBLE);
        }

        // setupWebView has to run before loadUrl so its client is in place to receive
        // onPageFinished for this load.
        pwebView = (WebView)findViewById(R.id.webview1);
        setupWebView();
        // Passing true also removes disk-cached files, so cached copies from earlier visits are
        // dropped before this load starts.
        pwebView.clearCache(true);
        pwebView.getSettings().setAppCacheEnabled(false);
        getIntent().putExtra("loadUrlTimeoutValue", 60000);
        loadUrl("https://school.example/android/file/pengumuman.php");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView()
    {
        timeout = true;
        WebSettings setting = pwebView.getSettings();
        setting.setJavaScriptEnabled(true);
        pwebView.clearCache(true);
        pwebView.getSettings().setAppCacheEnabled(false);
        pwebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        pwebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                timeout = false;
                ConnectivityManager cm =(ConnectivityManager)getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                // While connected nothing changes here; visibility stays as the post callback set
                // it.
                if (netInfo != null && netInfo.isConnected()){

                }else
                {
                    pg = (ProgressBar)findViewById(R.id.pg1);
                    pg.setVisibility(View.INVISIBLE);
                    pwebView = (WebView)findViewById(R.id.webview1);
                    pwebView.setVisibility(View.INVISIBLE);

                }
            }
        });
    }


    private void loadUrl(String url) {
        pwebView.loadUrl(url);
    }

    /**
     * Takes a View parameter to match the signature of an onClick handler.
     */
    public void kok(View view){
        oke = (Button)findViewById(R.id.btnok);
        Intent in = new Intent(flashnewshome.this,MainActivity.class);
        startActivity(in);
        finish();
    }

    @Override
    public void onBackPressed() {
        //do nothing
    }
}
