// Stand-in for Firebase Firestore's DocumentSnapshot, which no registry here serves:
// a document's id and its fields.
package com.google.firebase.firestore;

import org.json.JSONObject;

public class DocumentSnapshot {

    private final String id;
    private final JSONObject fields;

    DocumentSnapshot(String id, JSONObject fields) {
        this.id = id;
        this.fields = fields;
    }

    public String getId() {
        return id;
    }

    // Null when the document has no such field.
    public String getString(String field) {
        // Any non-null field comes back as text here, while Firestore throws when the field is not
        // a string.
        return fields.isNull(field) ? null : fields.optString(field);
    }
}
