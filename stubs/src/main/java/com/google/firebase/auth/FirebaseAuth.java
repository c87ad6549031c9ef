/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), not the real library:
 * Firebase is not served here and its sign-in service is not rebuilt. Sign-in succeeds locally
 * with made-up ids and tokens.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Process-wide sign-in state. Anonymous sign-in makes a user with a random uid; credential sign-in
 * makes a user whose uid is derived from the credential, so the same credential gives the same
 * uid. All tasks are already complete.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;

    @Nullable
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    @NonNull
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    @Nullable
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    @NonNull
    public synchronized Task<AuthResult> signInAnonymously() {
        currentUser = FirebaseUser.anonymous(UUID.randomUUID().toString());
        return Tasks.forResult(new Result(currentUser));
    }

    @NonNull
    public synchronized Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        if (credential.getToken() == null || credential.getToken().isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("The credential holds no token"));
        }
        currentUser = FirebaseUser.fromCredential(credential);
        return Tasks.forResult(new Result(currentUser));
    }

    private static final class Result implements AuthResult {
        private final FirebaseUser user;

        Result(FirebaseUser user) {
            this.user = user;
        }

        @Nullable
        @Override
        public FirebaseUser getUser() {
            return user;
        }

        @Override
        public String toString() {
            return "AuthResult{user=" + user.getUid() + "}";
        }
    }
}
