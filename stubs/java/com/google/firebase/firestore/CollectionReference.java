// Stand-in for Firebase Firestore's CollectionReference, which no registry here serves.
// get() reads GET <nav24.server>firestore/<collection>, answered as
// {"documents":[{"id":"user_login","fields":{"url":"http://..."}}, ...]}.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectionReference {

    private final String name;

    CollectionReference(String name) {
        this.name = name;
    }

    // The task's listeners run on the main thread (play-services-tasks posts them there).
    public Task<QuerySnapshot> get() {
        TaskCompletionSource<QuerySnapshot> source = new TaskCompletionSource<>();
        Thread thread = new Thread(() -> {
            try {
                source.setResult(read());
            } catch (Exception e) {
                source.setException(e);
            }
        }, "firestore-" + name);
        thread.setDaemon(true);
        thread.start();
        return source.getTask();
    }

    private QuerySnapshot read() throws Exception {
        // The stub reads collections over plain HTTP from the nav24.server property and fails the
        // task when that is unset or the answer is not 200. Firestore's own get() talks to its
        // backend and may answer from its local cache when offline.
        String base = System.getProperty("nav24.server");
        if (base == null) {
            throw new IOException("System property nav24.server is not set");
        }
        HttpURLConnection connection =
                (HttpURLConnection) new URL(base + "firestore/" + name).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("Firestore answered " + code);
            }
            JSONArray array = new JSONObject(readAll(connection.getInputStream()))
                    .getJSONArray("documents");
            List<DocumentSnapshot> documents = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject document = array.getJSONObject(i);
                documents.add(new DocumentSnapshot(document.getString("id"),
                        document.getJSONObject("fields")));
            }
            return new QuerySnapshot(documents);
        } finally {
            connection.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
