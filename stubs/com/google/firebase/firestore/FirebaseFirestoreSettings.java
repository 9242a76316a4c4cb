/*
 * Stand-in for Cloud Firestore's FirebaseFirestoreSettings: whether the local disk cache is on.
 */
package com.google.firebase.firestore;

/**
 * Persistence defaults to on, as in Firestore, but this stub offers no isPersistenceEnabled to
 * read it back.
 */
public class FirebaseFirestoreSettings {
    private final boolean persistenceEnabled;

    private FirebaseFirestoreSettings(boolean persistenceEnabled) {
        this.persistenceEnabled = persistenceEnabled;
    }

    public static class Builder {
        private boolean persistenceEnabled = true;

        public Builder setPersistenceEnabled(boolean enabled) {
            persistenceEnabled = enabled;
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings(persistenceEnabled);
        }
    }
}
