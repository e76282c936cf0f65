// Stand-in for Cloud Firestore: a collection, queried in full.
package com.google.firebase.firestore;

public class CollectionReference extends Query {
    CollectionReference(String path) {
        super(path, null, Direction.ASCENDING, Long.MAX_VALUE);
    }
}
