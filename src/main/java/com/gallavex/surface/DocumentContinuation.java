package com.gallavex.surface;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;

/**
 * Task continuation that calls CollectionReference.d with the reference and the task, then yields
 * the same reference.
 */
public final class DocumentContinuation implements Continuation {
    public final DocumentReference documentReference;

    public DocumentContinuation(DocumentReference documentReference) {
        this.documentReference = documentReference;
    }

    @Override
    public final Object then(Task task) throws Exception {
        DocumentReference documentReference = this.documentReference;
        // Exceptions from this call propagate and fail the resulting task.
        CollectionReference.d(documentReference, task);
        return documentReference;
    }
}
