/*
 * Shows a web page in a WebView alongside a status label, a progress bar and a refresh button, and
 * uses a login request only to decide whether to reveal the page. onCreate disables refresh and
 * hides the page, then, when online, posts the credentials stored in "login.conf"; the callback
 * only tests whether the reply is empty, showing "TIME OUT" or revealing the page. Independently,
 * setupWebView installs a client whose onPageFinished rechecks connectivity and shows the
 * no-internet image when offline, and the page is loaded even without a network. The refresh
 * listener resets the screen to its loading state and repeats both the load and the request.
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

public class kotaksaran extends AppCompatActivity {

    boolean checkFlag;
    final String TAG = getClass().getName();
    ProgressBar pg ;
    /**
     * lbks and txtStatus are both looked up from R.id.lbkotaksaran, so they are the same label:
     * visibility set through one and text set through the other change one view.
     */
    TextView lbks ;
    TextView txtStatus;
    SharedPreferences pref ;
    SharedPreferences.Editor editor ;
    Button refresh ;
    /**
     * Image shown by onPageFinished when the connection is down and hidden when it is up.
     */
    ImageView nonet ;




    /**
     * Opens menu and finishes this activity so it is not left on the back stack.
     */
    @Override
    public void onBackPressed() {

        Intent i = new Intent(kotaksaran.this, menu.class);
        startActivity(i);
        finish();
    }
    private WebView pwebView ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kotaksaran);

        refresh = (Button) findViewById(R.id.refresh);
        // The button stays disabled until the login callback or onPageFinished enables it, so a
        // refresh cannot start while the first load is pending.
        refresh.setEnabled(false);
        pwebView = (WebView) findViewById(R.id.webview1);
        // Only a non-empty login reply makes the page visible; a page that finishes loading stays
        // hidden until then.
        pwebView.setVisibility(View.INVISIBLE);
        ConnectivityManager cm =
                (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {




            Log.d(TAG,"checkFlag: " + checkFlag);
            pref = getSharedPreferences("login.conf", Context.MODE_PRIVATE);
            editor = pref.edit();

            // Missing keys fall back to "", so the request is still sent, with empty fields, when
            // nothing is stored.
            String txtUsername = pref.getString("txtUsername","");
            String txtPassword = pref.getString("txtPassword","");
            HashMap<String, String> postData = new HashMap<>();
            postData.put("mobile", "android");
            postData.put("txtUsername", txtUsername);
            postData.put("txtPassword", txtPassword);


            PostResponseAsyncTask task = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(TAG, s);

                    // An empty reply is treated as a timeout: the page stays hidden, the label
                    // reads "TIME OUT" and refresh is enabled for a retry.
                    if (s.equals("")) {
                        refresh = (Button) findViewById(R.id.refresh);
                        refresh.setEnabled(true);
                        pwebView = (WebView) findViewById(R.id.webview1);
                        pwebView.setVisibility(View.INVISIBLE);
                        txtStatus = (TextView) findViewById(R.id.lbkotaksaran);
                        txtStatus.setText("TIME OUT");

                    } else {
                        refresh = (Button) findViewById(R.id.refresh);
                        refresh.setEnabled(true);

                        pwebView.setVisibility(View.VISIBLE);
                        pg = (ProgressBar) findViewById(R.id.pg1);
                        lbks = (TextView) findViewById(R.id.lbkotaksaran);
                        pg.setVisibility(View.GONE);
                        lbks.setVisibility(View.VISIBLE);

                        pwebView = (WebView) findViewById(R.id.webview1);
                        txtStatus = (TextView) findViewById(R.id.lbkotaksaran);
                        txtStatus.setText("KOTAK SARAN");


                    }
                }
            });
            task.execute("https://sekolah.example/androidlogin/login.php");

            // Disables refresh right after starting the task; the login callback or onPageFinished
            // enables it again.
            refresh = (Button) findViewById(R.id.refresh);
            refresh.setEnabled(false);

        }else{
            // Offline: the page is hidden and the label says "NO INTERNET", with refresh enabled
            // so the user can retry.
            pwebView = (WebView) findViewById(R.id.webview1);
            pwebView.setVisibility(View.INVISIBLE);

            txtStatus = (TextView) findViewById(R.id.lbkotaksaran);
            txtStatus.setText("NO INTERNET");
            refresh = (Button) findViewById(R.id.refresh);
            refresh.setEnabled(true);

        }

        pwebView = (WebView) findViewById(R.id.webview1);
        // setupWebView must run before the first load so its client receives onPageFinished for
        // that load; it also disables refresh again.
        setupWebView();
        // Clearing the cache, disk files included, and turning off the app cache make each load
        // fetch the page from the server again.
        pwebView.clearCache(true);
        pwebView.getSettings().setAppCacheEnabled(false);
        // The page is requested even when offline; onPageFinished then reports the missing
        // connection.
        loadUrl("https://sekolah.example/android/file/pesanmts.php");


        Button ref = (Button) findViewById(R.id.refresh);
        ref.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){

                // Puts the screen in its loading state: progress bar shown, page and label hidden,
                // refresh disabled until a callback enables it.
                pg = (ProgressBar) findViewById(R.id.pg1);
                lbks = (TextView) findViewById(R.id.lbkotaksaran);
                pg.setVisibility(View.VISIBLE);
                pwebView.setVisibility(View.INVISIBLE);
                lbks.setVisibility(View.GONE);
                refresh = (Button) findViewById(R.id.refresh);
                refresh.setEnabled(false);
                pwebView = (WebView) findViewById(R.id.webview1);
                pwebView.setVisibility(View.INVISIBLE);
                pwebView.clearCache(true);
                pwebView.getSettings().setAppCacheEnabled(false);
                String url = "https://sekolah.example/android/file/pesanmts.php";
                // view is the same WebView as pwebView, so the client installed by setupWebView
                // also handles this load.
                final WebView view = (WebView) findViewById(R.id.webview1);
                view.getSettings().setJavaScriptEnabled(true);
                view.loadUrl(url);



                ConnectivityManager cm =
                        (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isConnected()) {




                    Log.d(TAG,"checkFlag: " + checkFlag);
                    pref = getSharedPreferences("login.conf", Context.MODE_PRIVATE);
                    editor = pref.edit();

                    String txtUsername = pref.getString("txtUsername","");
                    String txtPassword = pref.getString("txtPassword","");
                    HashMap<String, String> postData = new HashMap<>();
                    postData.put("mobile", "android");
                    postData.put("txtUsername", txtUsername);
                    postData.put("txtPassword", txtPassword);


                    PostResponseAsyncTask task = new PostResponseAsyncTask(kotaksaran.this, postData, new AsyncResponse() {
                        @Override
                        public void processFinish(String s) {
                            Log.d(TAG, s);

                            // pg was assigned at the start of the click, so it is non-null when
                            // hidden here.
                            if (s.equals("")) {
                                refresh = (Button) findViewById(R.id.refresh);
                                refresh.setEnabled(true);
                                pwebView = (WebView) findViewById(R.id.webview1);
                                pwebView.setVisibility(View.INVISIBLE);
                                txtStatus = (TextView) findViewById(R.id.lbkotaksaran);
                                txtStatus.setText("TIME OUT");
                                txtStatus.setVisibility(View.VISIBLE);
                                pg.setVisibility(View.GONE);


                            }else{


                                // On a non-empty reply the page is revealed, the progress bar
                                // hidden, the label set back to "KOTAK SARAN" and refresh enabled.
                                pwebView.setVisibility(View.VISIBLE);
                                pg = (ProgressBar) findViewById(R.id.pg1);
                                lbks = (TextView) findViewById(R.id.lbkotaksaran);
                                pg.setVisibility(View.GONE);
                                lbks.setVisibility(View.VISIBLE);

                                pwebView = (WebView) findViewById(R.id.webview1);
                                txtStatus = (TextView) findViewById(R.id.lbkotaksaran);
                                txtStatus.setText("KOTAK SARAN");
                                refresh = (Button) findViewById(R.id.refresh);
                                refresh.setEnabled(true);


                            }
                        }
                    });
                    task.execute("https://sekolah.example/androidlogin/login.php");

                    refresh = (Button) findViewById(R.id.refresh);
                    refresh.setEnabled(false);




                }else{
                    // On an offline tap the progress bar stays visible here; when the page load
                    // finishes, onPageFinished's offline branch hides it and shows the no-internet
                    // image.
                    pwebView = (WebView) findViewById(R.id.webview1);
                    pwebView.setVisibility(View.INVISIBLE);

                    txtStatus = (TextView) findViewById(R.id.lbkotaksaran);
                    txtStatus.setText("NO INTERNET");
                    refresh = (Button) findViewById(R.id.refresh);
                    refresh.setEnabled(true);
                }

            }
        });


    }




    /**
     * Configures pwebView, so pwebView must be assigned first. Enables JavaScript, overlays
     * scrollbars on the content, and installs a client that reads connectivity again after every
     * page load: when online it enables refresh and hides the no-internet image; when offline it
     * hides the page and progress bar, shows the label with "NO INTERNET" and the no-internet
     * image, and enables refresh.
     */
    private void setupWebView() {
        refresh = (Button) findViewById(R.id.refresh);
        refresh.setEnabled(false);

        //Enable Javacript
        pwebView.getSettings().setJavaScriptEnabled(true);
        // Enable Scrollbar
        pwebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);


        pwebView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {



                ConnectivityManager cm =
                        (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isConnected()) {

                    refresh = (Button) findViewById(R.id.refresh);
                    refresh.setEnabled(true);
                    nonet = (ImageView) findViewById(R.id.nointernet);
                    nonet.setVisibility(View.GONE);




                }else{
                    pg = (ProgressBar) findViewById(R.id.pg1);
                    lbks = (TextView) findViewById(R.id.lbkotaksaran);
                    pg.setVisibility(View.GONE);
                    lbks.setVisibility(View.VISIBLE);
                    refresh = (Button) findViewById(R.id.refresh);
                    refresh.setEnabled(true);
                    pwebView = (WebView) findViewById(R.id.webview1);
                    pwebView.setVisibility(View.INVISIBLE);
                    nonet = (ImageView) findViewById(R.id.nointernet);
                    nonet.setVisibility(View.VISIBLE);
                    txtStatus = (TextView) findViewById(R.id.lbkotaksaran);
                    txtStatus.setText("NO INTERNET");



                }
            }
        });
    }

    /**
     * Loads into pwebView, so setupWebView must have installed its client beforehand for
     * onPageFinished to run.
     */
    private void loadUrl(String url) {
        pwebView.loadUrl(url);

    }





    /**
     * Click handler with the same effect as back: opens menu and finishes this activity.
     */
    public void kkembali(View view) {

        Intent i = new Intent(kotaksaran.this, menu.class);
        startActivity(i);
        finish();
    }
}
