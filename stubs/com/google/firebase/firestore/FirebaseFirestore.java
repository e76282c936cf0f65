// Stand-in for Cloud Firestore (a server; its library is not served here). Collections are read
// from the JSON file that the system property "brinolin.firestore" names: an object whose keys
// are collection names and whose values are arrays of documents (objects of fields). Queries
// order and limit for real; a missing property or file makes get() fail, as offline.
package com.google.firebase.firestore;

public class FirebaseFirestore {
    public static final String PROPERTY = "brinolin.firestore";
    private static FirebaseFirestore instance;

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(path);
    }
}
