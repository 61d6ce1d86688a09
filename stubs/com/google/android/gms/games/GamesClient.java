// Stand-in for Play Games' games client of one account: where its popups appear.
package com.google.android.gms.games;

import android.view.View;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import java.util.Objects;

public final class GamesClient {
    GamesClient(GoogleSignInAccount account) {
        Objects.requireNonNull(account); // nobody signed in
    }

    /** The view popups are shown over. */
    public void setViewForPopups(View view) {
    }

    /** Where popups appear. */
    public void setGravityForPopups(int gravity) {
    }
}
