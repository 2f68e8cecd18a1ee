/*
 * Logs in again at startup with the student login saved in "login.conf", then opens the screen
 * that matches the server's reply. onCreate subscribes to a messaging topic and first clears any
 * saved login (student or guardian) whose stored checkFlag is false. It then posts the saved
 * username and password, which may be empty, only when a network is connected. Every outcome
 * starts another activity and calls finish(). While the check runs, the back key does nothing.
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
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.kosalgeek.asynctask.AsyncResponse;
import com.kosalgeek.asynctask.PostResponseAsyncTask;

import java.util.HashMap;

public class MainActivity extends AppCompatActivity implements AsyncResponse,View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    /**
     * getClass() gives the runtime class, so log lines are tagged with this activity's full class
     * name.
     */
    final String TAG=getClass().getName();
    EditText username,Password;
    /**
     * pref holds the student, alumni and teacher login, and prefwali holds the guardian login.
     * MainActivity2 writes both files.
     */
    SharedPreferences pref;
    SharedPreferences prefwali;
    /**
     * This editor is shared. The reply callback sets it again before each clear, so it always
     * points at pref.
     */
    SharedPreferences.Editor editor;
    Button refresh;
    /**
     * Starts false. Only onCheckedChanged changes it, and processFinish reads it.
     */
    boolean checkFlag;
    @Override
    public void onBackPressed() {
        // Returns without calling super, so back presses are ignored and cannot leave the
        // auto-login screen half-way.
        return;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Subscribing lets this device receive messages sent to the topic. The token returned on
        // the next line is not kept.
        FirebaseMessaging.getInstance().subscribeToTopic("SyraRia");
        FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG,"checkFlag: "+checkFlag);
        //CODING SECARA OTOMATIS LOGIN SESUAI SISWA//
        pref = getSharedPreferences("login.conf", Context.MODE_PRIVATE);
        editor = pref.edit();
        // A login saved without remember me (checkFlag false, see MainActivity2) ends here, at the next start.
        prefwali = getSharedPreferences("loginwali.conf", Context.MODE_PRIVATE);
        // The default of true means a file with no stored checkFlag, such as an empty one, is
        // kept. Only an explicit false written by MainActivity2 wipes it.
        if (!prefwali.getBoolean("checkFlag", true)) {
            prefwali.edit().clear().commit();
        }
        if (!pref.getBoolean("checkFlag", true)) {
            editor.clear().commit();
        }
        // Both values fall back to "" when nothing is saved. The request is still sent, and the
        // server's reply decides where the user goes.
        String txtUsername = pref.getString("txtUsername", "");
        String txtPassword  = pref.getString("txtPassword", "");
        final HashMap<String,String> postData = new HashMap<>();
        postData.put("mobile","android");
        postData.put("txtUsername",txtUsername);
        postData.put("txtPassword",txtPassword);

        ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            // The reply goes to this anonymous callback, not to the activity's own processFinish.
            PostResponseAsyncTask task1 = new PostResponseAsyncTask(this, postData, new AsyncResponse() {
                @Override public void processFinish(String s) {
                    Log.d(TAG, s);
                    // KODING JIKA USERNAME DAN PASSWORD SUDAH ADA YANG SESUAI//
                    if (s.equals("")){   // RESPON KOSONG: INTERNET LEMAH
                        Intent in = new Intent(MainActivity.this, internetlemah.class);
                        startActivity(in);
                        finish();
                    }else if (s.equals("16")){   // DARI JSON FILE CON, DI PILIH  IF JIKA USERNAME DAN PASSWORD NYA AREA SISWA
                        Intent in=new Intent(MainActivity.this,homesiswa.class);
                        startActivity(in);
                        finish();
                    }else if(s.equals("update16")){
                        editor = pref.edit();
                        editor.clear();
                        editor.commit();
                        Intent in=new Intent(MainActivity.this,MainActivity2.class);
                        startActivity(in);
                        finish();
                    }else{
                        editor = pref.edit();
                        editor.clear();
                        editor.commit();
                        Intent in = new Intent(MainActivity.this, update.class);
                        startActivity(in);
                        finish();
                    }
                }

            });
            task1.execute("https://school.example/androidlogin/login.php");
        }else { // JIKA TIDAK ADA INTERNET
            // Without a connection no request is made and the saved login stays untouched.
            Intent in = new Intent(this,nointernet.class);
            startActivity(in);
            finish();
        }
    }

    @Override
    public void onClick(View v) {


    }



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // processFinish uses this value to decide whether to save the typed fields.
        checkFlag=isChecked;
        Log.d(TAG,"checkFlag: "+checkFlag);
    }

    @Override
    public void processFinish(String s) {
        // Only the reply "16" does anything here. Any other reply is logged and the activity stays
        // open.
        Log.d(TAG,s);

        if (s.equals("16")) { // DARI JSON FILE CON, DI PILIH  IF JIKA USERNAME DAN PASSWORD NYA area siswa
            // KODING CHECKBOX REMEMBER ME//
            if(checkFlag){ // TO PUT USERNAME DAN PASSWORD//
                this.editor.putString("txtUsername", username.getText().toString());
                this.editor.putString("txtPassword", Password.getText().toString());
                this.editor.apply();
            }
            //TO START LOGIN OR GO TO MENU UTAMA AFTER LOGIN
            Intent in= new Intent(this,homesiswa.class);
            startActivity(in);
            //FINISH OR DESTROY ACTIVITY AFTER LOGIN
            finish();

        }

    }




}
