// Stand-in for Google Sign-In's entry point; nobody is signed in when the process starts.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {
    /** The signed-in account of this process; set by the sign-in screen's result (GoogleSignInApi). */
    public static GoogleSignInAccount signedIn;

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }
}
