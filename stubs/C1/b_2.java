// Stand-in for Google Sign-In's result: the account on success, a status code otherwise.
package C1;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class b_2 {
    private final GoogleSignInAccount account;

    public b_2(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean b() {
        return account != null;
    }

    public GoogleSignInAccount a() {
        return account;
    }

    public Status U() {
        return new Status(b() ? 0 : 12501);
    }

    /** The result's status; 0 success, 12501 sign-in canceled. */
    public static final class Status {
        private final int code;

        Status(int code) {
            this.code = code;
        }

        public int I0() {
            return code;
        }
    }
}
