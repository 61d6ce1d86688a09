// Stand-in for Google Sign-In's last-account lookup.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class a_2 {
    public static GoogleSignInAccount c(Context context) {
        return GoogleSignIn.getLastSignedInAccount(context);
    }
}
