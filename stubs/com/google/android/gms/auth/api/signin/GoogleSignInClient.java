// Stand-in for Google sign-in, which is not rebuilt here. Sign-in, silent or not, succeeds with a
// local account; the sign-in intent is a plain Intent; signing out forgets the account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        return new Task<>(GoogleSignIn.signInLocally());
    }

    public Intent getSignInIntent() {
        return new Intent();
    }

    public Task<Void> signOut() {
        GoogleSignIn.signOut();
        return new Task<>(null);
    }
}
