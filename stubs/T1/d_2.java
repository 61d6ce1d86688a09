// Stand-in for Play Games' client factory; each client works for one signed-in account.
package T1;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class d_2 {
    /** Achievements client. */
    public static e_2 a(Activity activity, GoogleSignInAccount account) {
        return new e_2(account);
    }

    /** Leaderboards client. */
    public static e_2 d(Activity activity, GoogleSignInAccount account) {
        return new e_2(account);
    }

    /** Achievements client (unlocks). */
    public static e_2 b(Context context, GoogleSignInAccount account) {
        return new e_2(account);
    }

    /** Leaderboards client (submissions). */
    public static e_2 e(Context context, GoogleSignInAccount account) {
        return new e_2(account);
    }

    /** Games client (popups). */
    public static e_2 c(Activity activity, GoogleSignInAccount account) {
        return new e_2(account);
    }
}
