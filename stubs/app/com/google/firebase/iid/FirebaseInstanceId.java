// Stand-in for Firebase Instance ID, part of the push service that needs Google Play services
// on a device: this device has no push token, so getToken() gives null.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
