// Stand-in for Google Sign-In's result: the account on success, a status code otherwise.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public final class GoogleSignInResult {
    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    /** 0 success, 12501 sign-in canceled. */
    public Status getStatus() {
        return new Status(isSuccess() ? 0 : 12501);
    }
}
