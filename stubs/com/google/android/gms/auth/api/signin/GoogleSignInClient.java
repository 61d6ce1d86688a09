// Stand-in for Google Sign-In's client: the interactive sign-in intent and silent sign-in.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    /** The interactive sign-in screen; no app handles this action. */
    public Intent getSignInIntent() {
        return new Intent("stubs.signin.SIGN_IN");
    }

    /** Silent sign-in: fails when nobody is signed in. */
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.signedIn;
        return new Task<>(account, account == null ? new Exception("Sign-in required") : null);
    }
}
