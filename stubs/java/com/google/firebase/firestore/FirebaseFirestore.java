// Stand-in for Firebase Firestore, which no registry here serves: only what the app calls.
// Collections are read over HTTP from the server stand-in, whose base URL is the system
// property "nav24.server" (e.g. "http://127.0.0.1:PORT/").
package com.google.firebase.firestore;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String name) {
        // This accepts any name unchecked, while Firestore rejects a null or document path.
        return new CollectionReference(name);
    }
}
