/*
 * Loads a server page into a WebView that starts hidden and is revealed only after a background
 * login POST returns a non-empty reply. The POST uses the username and password saved in the
 * "login.conf" preferences. onCreate checks connectivity and either starts that POST or writes "NO
 * INTERNET" into the lbsoal label; either way it then configures and loads the page. The login
 * callback and the WebViewClient's onPageFinished both run later on the UI thread and change the
 * same WebView and label, so the user sees whatever the last of them set.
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
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

public class rekappinjaman extends AppCompatActivity {
    private WebView pwebView;
    private TextView txtStatus;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    TextView lbks;
    final String TAG = getClass().getName();
    boolean checkFlag;

    @Override
    public void onBackPressed() {
        // Back starts perpustakaan and then finishes this activity, so this screen leaves the back
        // stack instead of staying under the new one.
        Intent i = new Intent(rekappinjaman.this, perpustakaan.class);
        startActivity(i);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rekappinjaman);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        pwebView = (WebView)findViewById(R.id.webview1);
        // Hidden until the login reply arrives, so the page is not shown before the credentials
        // have been posted and answered.
        pwebView.setVisibility(View.INVISIBLE);

        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            Log.d(TAG, "checkFlag: " + checkFlag);

            pref = getSharedPreferences("login.conf", MODE_PRIVATE);
            editor = pref.edit();
            // Missing keys fall back to empty strings, so a device with no saved login still
            // posts, with blank username and password.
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
                    // An empty reply is treated as a time-out: the page stays hidden and the label
                    // reads "TIME OUT". Any non-empty reply, whatever its content, reveals the
                    // page.
                    if (s.equals("")) {
                        pwebView = (WebView)findViewById(R.id.webview1);
                        pwebView.setVisibility(View.INVISIBLE);
                        txtStatus = (TextView)findViewById(R.id.lbsoal);
                        txtStatus.setText("TIME OUT");
                    }else {
                        pwebView = (WebView)findViewById(R.id.webview1);
                        pwebView.setVisibility(View.VISIBLE);
                        lbks = (TextView)findViewById(R.id.lbsoal);
                        // The label is made visible with the text the layout gave it; this branch
                        // does not change that text.
                        lbks.setVisibility(View.VISIBLE);
                    }
                }
            });
            task.execute(new String[]{"https://portal.example/androidlogin/login.php"});
        }else {
            pwebView = (WebView)findViewById(R.id.webview1);
            pwebView.setVisibility(View.INVISIBLE);
            txtStatus = (TextView) findViewById(R.id.lbsoal);
            txtStatus.setText("NO INTERNET");
        }

        // Reached after both branches, so the page load starts even with no network or before the
        // login reply comes back.
        pwebView = (WebView) findViewById(R.id.webview1);
        // Must run before loadUrl so the client, and with it onPageFinished, is installed for this
        // first load.
        setupWebView();
        // Clearing the cache and disabling the app cache makes each visit fetch the page from the
        // server again.
        pwebView.clearCache(true);
        pwebView.getSettings().setAppCacheEnabled(false);
        loadUrl("https://portal.example/androidlogin/perpustakaan/rekappinjaman.php");
    }

    private void setupWebView() {  //method for setting up the Webview
        pwebView.getSettings().setJavaScriptEnabled(true);
        pwebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        pwebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                // Connectivity is checked again at page end because it may have dropped since
                // onCreate. Only the offline case is handled; when online nothing changes here and
                // visibility rests on the login callback.
                if (netInfo == null || !netInfo.isConnected()) {
                    lbks = (TextView)findViewById(R.id.lbsoal);
                    lbks.setVisibility(View.VISIBLE);
                    pwebView = (WebView)findViewById(R.id.webview1);
                    pwebView.setVisibility(View.INVISIBLE);
                    txtStatus = (TextView) findViewById(R.id.lbsoal);
                    txtStatus.setText("NO INTERNET");
                }
            }
        });
    }

    private void loadUrl(String url) {
        pwebView.loadUrl(url);//method to load any URL onto Webview
    }

}
