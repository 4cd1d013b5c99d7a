package com.gallavex.surface;

import com.google.firebase.firestore.model.Document;

/**
 * Compares two documents by their keys.
 */
public final class DocumentComparator {

    /**
     * Order depends on the keys alone. Both documents must be non-null.
     */
    public static int compareDocuments(Document doc1, Document doc2) {
        return doc1.getKey().compareTo(doc2.getKey());
    }
}
