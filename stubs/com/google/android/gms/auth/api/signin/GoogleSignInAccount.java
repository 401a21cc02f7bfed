// Stand-in for Google sign-in, which is not rebuilt here: the local account every sign-in returns.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    GoogleSignInAccount() {
    }
}
