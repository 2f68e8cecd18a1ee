// Stand-in for Firebase Cloud Messaging, a push service that needs Google Play services on a
// device: subscribing is accepted and nothing is ever delivered.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
    }
}
