// Stand-in for Cloud Firestore: one document's fields.
package com.google.firebase.firestore;

import org.json.JSONObject;

public class DocumentSnapshot {
    private final JSONObject fields;

    DocumentSnapshot(JSONObject fields) {
        this.fields = fields;
    }

    public String getString(String field) {
        // Non-string values become text; real Firestore throws.
        return fields.has(field) && !fields.isNull(field) ? fields.optString(field) : null;
    }
}
