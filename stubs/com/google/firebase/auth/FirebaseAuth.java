// Stand-in for Firebase Authentication, a sign-in service that is not rebuilt here: anonymous
// sign-in always succeeds; email sign-in succeeds only for a pair listed in
// stubs/firebase-accounts.properties (email=password), read from the class path.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser user;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return user;
    }

    public Task<AuthResult> signInAnonymously() {
        // Signs in at once and returns a completed task. Firebase completes the task later, after
        // a network call.
        user = new FirebaseUser(UUID.randomUUID().toString());
        return Tasks.forResult(new AuthResult() {});
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        Properties accounts = new Properties();
        try (InputStream in = FirebaseAuth.class.getResourceAsStream("/firebase-accounts.properties")) {
            accounts.load(in);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        if (!password.equals(accounts.getProperty(email))) {
            return Tasks.forException(new Exception("The email or password is not valid"));
        }
        user = new FirebaseUser(UUID.nameUUIDFromBytes(email.getBytes()).toString());
        return Tasks.forResult(new AuthResult() {});
    }
}
