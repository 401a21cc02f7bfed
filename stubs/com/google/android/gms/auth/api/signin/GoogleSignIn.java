// Stand-in for Google sign-in, which is not rebuilt here. Signing in always succeeds with one local
// account, which is then the last signed-in account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {

    private static GoogleSignInAccount account;

    private GoogleSignIn() {
    }

    static synchronized GoogleSignInAccount signInLocally() {
        if (account == null)
            account = new GoogleSignInAccount();
        return account;
    }

    static synchronized void signOut() {
        account = null;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return new Task<>(signInLocally());
    }
}
