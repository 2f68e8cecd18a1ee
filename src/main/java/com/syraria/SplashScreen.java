/*
 * Shows the splash layout for five seconds, then replaces itself with the flashnews activity. A
 * background thread does the waiting so the UI thread stays free, and back presses are ignored
 * meanwhile.
 */
package com.syraria;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

public class SplashScreen extends AppCompatActivity {
    SharedPreferences pref;
    EditText username, Password;
    String stusername, stpassword;
    final String TAG = getClass().getName();
    CheckBox cbRemember;
    SharedPreferences.Editor editor;
    Button btnlogin;
    boolean checkFlag;
    private TextView txtStatus;

    /**
     * The empty override swallows back presses so the splash cannot be dismissed before the timer
     * ends.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        pref = getSharedPreferences("login.conf", MODE_PRIVATE);
        // Logs the saved username, or an empty string if none is stored.
        Log.d(TAG, pref.getString("txtUsername", ""));
            Thread splash = new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(5000);//tampil loding
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        Intent i = new Intent(SplashScreen.this, flashnews.class);
                        startActivity(i);
                        finish();
                    }
                }
            };
            splash.start();
    }
}
