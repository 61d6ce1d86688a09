// Stand-in for Google Sign-In's API entry that reads the sign-in screen's result data.
package A1;

import android.accounts.AccountManager;
import android.content.Intent;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class a_2 {
    public static final a_2 d = new a_2();

    /** Signs in the account named by the data's "authAccount" extra; fails without it. */
    public C1.b_2 a(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null) {
            return new C1.b_2(null);
        }
        GoogleSignInAccount current = GoogleSignIn.signedIn;
        if (current == null || !current.name.equals(name)) {
            GoogleSignIn.signedIn = new GoogleSignInAccount(name);
        }
        return new C1.b_2(GoogleSignIn.signedIn);
    }
}
