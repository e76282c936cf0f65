// Stand-in for Cloud Firestore: a query over one collection of the local file (see
// FirebaseFirestore), with ordering by one field and a limit.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final String path;
    final String orderField;
    final Direction direction;
    final long limit;

    Query(String path, String orderField, Direction direction, long limit) {
        this.path = path;
        this.orderField = orderField;
        this.direction = direction;
        this.limit = limit;
    }

    public Query orderBy(String field, Direction direction) {
        return new Query(path, field, direction, limit);
    }

    public Query limit(long limit) {
        return new Query(path, orderField, direction, limit);
    }

    public Task<QuerySnapshot> get() {
        String file = System.getProperty(FirebaseFirestore.PROPERTY);
        if (file == null) return Tasks.forException(new IllegalStateException("Firestore is offline"));
        try {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8));
            JSONArray array = data.optJSONArray(path);
            List<DocumentSnapshot> documents = new ArrayList<>();
            for (int i = 0; array != null && i < array.length(); i++) {
                documents.add(new DocumentSnapshot(array.getJSONObject(i)));
            }
            if (orderField != null) {
                // Orders by text, so numbers sort as strings (10 before 9) and a missing field
                // sorts as the word null; real Firestore compares numbers by value and leaves out
                // documents without the field.
                Comparator<DocumentSnapshot> order = Comparator.comparing(d -> String.valueOf(d.getString(orderField)));
                documents.sort(direction == Direction.DESCENDING ? order.reversed() : order);
            }
            if (documents.size() > limit) documents = new ArrayList<>(documents.subList(0, (int) limit));
            return Tasks.forResult(new QuerySnapshot(documents));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
