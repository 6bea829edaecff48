// Stand-in for Firebase Storage, which no registry here serves.
package com.google.firebase.storage;

/** What is known of a stored file: where it is. */
public class StorageMetadata {
    private final StorageReference reference;

    StorageMetadata(StorageReference reference) {
        this.reference = reference;
    }

    public StorageReference getReference() {
        return reference;
    }
}
