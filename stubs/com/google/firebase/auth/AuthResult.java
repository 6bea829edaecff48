// Stand-in for Firebase Authentication, a sign-in service that is not rebuilt here.
package com.google.firebase.auth;

/** The outcome of a successful sign-in. */
public interface AuthResult {
}
