/*
 * Decides where to go at startup from a server reply. It reads the saved username and password
 * from the "login.conf" preferences. If a network is active, it posts them with mobile=android and
 * opens flashnewshome when the reply is "on", or MainActivity for any other reply. With no network
 * it opens nointernet. Every route finishes this activity, so it does not stay on the back stack.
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
import android.widget.Button;

import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

public class flashnews extends AppCompatActivity implements AsyncResponse {
    final String TAG = getClass().getName();
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    SharedPreferences prefwali;
    Button refresh;

    /**
     * Back is swallowed, so the user cannot leave while the request decides the next screen.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    /**
     * Only logs; the request in onCreate reports to its own anonymous listener, not to this
     * method.
     */
    @Override
    public void processFinish(String output) {
        Log.d(TAG, output);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pref = getSharedPreferences("login.conf", MODE_PRIVATE);
        editor = pref.edit();
        // Missing keys yield empty strings, so the post is still sent, with blank values.
        String txtUsername = pref.getString("txtUsername","");
        String txtPassword = pref.getString("txtPassword","");
        pref.getString("Flashnews","");

        HashMap<String, String> postData = new HashMap<>();
        postData.put("mobile","android");
        postData.put("txtUsername",txtUsername);
        postData.put("txtPassword", txtPassword);
        ConnectivityManager cm =(ConnectivityManager)getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is present, hence both checks.
        if (netInfo != null && netInfo.isConnected())
        {

            PostResponseAsyncTask task = new PostResponseAsyncTask(flashnews.this,postData, new AsyncResponse() {
                @Override
                public void processFinish(String s) {
                    Log.d(TAG, s);
                    // Exact match only: a reply of "on " or an empty reply falls to the else
                    // branch and opens MainActivity.
                    if(s.equals("on")){
                        Intent in = new Intent(flashnews.this,flashnewshome.class);
                        startActivity(in);
                        finish();
                    }
                    else {
                        Intent in = new Intent(flashnews.this,MainActivity.class);
                        startActivity(in);
                        finish();
                    }
                }
            });
            task.execute("https://school.example/androidlogin/flashnews.php");
        }
        else
        {
            Intent in = new Intent(this, nointernet.class);
            startActivity(in);
            finish();
        }


    }
}
