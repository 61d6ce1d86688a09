// Stand-in for Google Sign-In's API that reads the sign-in screen's result data.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Intent;

public final class GoogleSignInApi {
    /** Signs in the account named by the data's "authAccount" extra; fails without it. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null) {
            return new GoogleSignInResult(null);
        }
        GoogleSignInAccount current = GoogleSignIn.signedIn;
        if (current == null || !current.name.equals(name)) {
            GoogleSignIn.signedIn = new GoogleSignInAccount(name);
        }
        return new GoogleSignInResult(GoogleSignIn.signedIn);
    }
}
