// Stand-in for Play Games' clients of one account: achievements, leaderboards and popups.
// Unlocks and submissions are kept on the account and logged under "PlayGames".
package T1;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import java.util.Objects;

import com.google.android.gms.tasks.Task;

public final class e_2 {
    private final GoogleSignInAccount account;

    e_2(GoogleSignInAccount account) {
        this.account = Objects.requireNonNull(account); // nobody signed in
    }

    /** The achievements screen. */
    public Task<Intent> d() {
        return new Task<>(new Intent("stubs.games.SHOW_ACHIEVEMENTS"), null);
    }

    /** A leaderboard's screen. */
    public Task<Intent> f(String leaderboardId) {
        Intent intent = new Intent("stubs.games.SHOW_LEADERBOARD").putExtra("leaderboard", leaderboardId);
        return new Task<>(intent, null);
    }

    public void e(String achievementId) {
        account.unlocked.add(achievementId);
        Log.i("PlayGames", account.name + " unlock " + achievementId);
    }

    public void b(String leaderboardId, long score) {
        account.scores.merge(leaderboardId, score, Math::max);
        Log.i("PlayGames", account.name + " submit " + leaderboardId + " " + score);
    }

    /** The view popups are shown over. */
    public void h(View view) {
    }

    /** Where popups appear. */
    public void g(int gravity) {
    }
}
