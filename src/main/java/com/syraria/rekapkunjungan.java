/*
 * Shows a web page in a WebView while keeping the screen on. The page is revealed only after the
 * saved credentials are posted to the login endpoint and a non-empty reply returns. onCreate hides
 * the page, checks connectivity and posts the credentials when connected; the reply decides
 * whether the page and status label appear or the label reads TIME OUT. Without a network, the
 * label reads NO INTERNET. In both cases the WebView is then configured and the page loaded. Its
 * finish handler acts only when the network is gone, and the back button goes to perpustakaan.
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
import android.widget.TextView;

import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

public class rekapkunjungan extends AppCompatActivity {

    /**
     * Log tag from the runtime class name, used for checkFlag and the login reply.
     */
    final String TAG = getClass().getName();

    private WebView pwebView;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    private TextView txtStatus;
    /**
     * Only logged; nothing in this class sets it, so the log shows false.
     */
    boolean checkFlag;

    TextView lbks;

    /**
     * Opens perpustakaan and finishes this activity, so it is not left on the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(rekapkunjungan.this, perpustakaan.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rekapkunjungan);

        // Keeps the display awake while this window is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);



        pwebView = (WebView) findViewById(R.id.webview1);
        // Hidden until a non-empty login reply makes it visible.
        pwebView.setVisibility(View.INVISIBLE);


        ConnectivityManager connectivityManager = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // getActiveNetworkInfo may return null with no active network, hence the null test first.
        if (networkInfo != null && networkInfo.isConnected()) {

            Log.d(TAG, "checkFlag: " + checkFlag);

            // Stored credentials; absent keys default to empty strings and are still sent.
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

            PostResponseAsyncTask task = new PostResponseAsyncTask(rekapkunjungan.this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(TAG, s);
                    // An empty reply keeps the page hidden and puts TIME OUT in the lbsoal label.
                    if (s.equals(""))
                    {
                        pwebView = (WebView) findViewById(R.id.webview1);
                        pwebView.setVisibility(View.INVISIBLE);

                        txtStatus = (TextView) findViewById(R.id.lbsoal);
                        txtStatus.setText("TIME OUT");

                    }
                    else

                    {
                        // On a non-empty reply, the page and label become visible; the label text
                        // is left unchanged here.
                        pwebView = (WebView) findViewById(R.id.webview1);
                        pwebView.setVisibility(View.VISIBLE);



                        lbks = (TextView) findViewById(R.id.lbsoal);
                        lbks.setVisibility(View.VISIBLE);



                    }

                }
            });
            // Asynchronous, so the page load below starts before this reply is handled.
            task.execute("https://portal.example/androidlogin/login.php");

        }

        else{

            // Offline: the page stays hidden and the label reads NO INTERNET, but the page is
            // still loaded below.
            pwebView = (WebView) findViewById(R.id.webview1);

            pwebView.setVisibility(View.INVISIBLE);

            txtStatus = (TextView) findViewById(R.id.lbsoal);
            txtStatus.setText("NO INTERNET");



        }




        // setupWebView must precede loadUrl so that onPageFinished is attached for this load.
        pwebView = (WebView) findViewById(R.id.webview1);
        setupWebView();

        // Cache cleared and app cache disabled so the page is fetched fresh on each visit.
        pwebView.clearCache(true);
        pwebView.getSettings().setAppCacheEnabled(false);

        final String url = "https://portal.example/androidlogin/perpustakaan/rekapkunjungan.php";

        loadUrl(url);






    }

    private void setupWebView() {


        pwebView.getSettings().setJavaScriptEnabled(true);
        pwebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        pwebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                ConnectivityManager connectivityManager = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                // Only the offline case is handled: it shows the label with NO INTERNET and hides
                // the page. When online, visibility is left to the login reply.
                if (networkInfo == null || !networkInfo.isConnected()) {

                    lbks = (TextView) findViewById(R.id.lbsoal);
                    lbks.setVisibility(View.VISIBLE);

                    pwebView = (WebView) findViewById(R.id.webview1);
                    pwebView.setVisibility(View.INVISIBLE);

                    txtStatus = (TextView) findViewById(R.id.lbsoal);
                    txtStatus.setText("NO INTERNET");


                }
            }
        });

    }

    private void loadUrl(String url) {


        pwebView.loadUrl(url);
    }


}
