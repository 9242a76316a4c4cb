/*
 * Stand-in for Cloud Firestore's FirebaseFirestore, which no registry serves: the app only sets its
 * settings, which this stand-in keeps. It stores no data and reaches no network.
 */
package com.google.firebase.firestore;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private FirebaseFirestoreSettings settings;

    public static FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        this.settings = settings;
    }
}
