// Stand-in for Play Games' leaderboards client of one account. Submissions are kept on the
// account and logged under "PlayGames".
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import java.util.Objects;

public final class LeaderboardsClient {
    private final GoogleSignInAccount account;

    LeaderboardsClient(GoogleSignInAccount account) {
        this.account = Objects.requireNonNull(account); // nobody signed in
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        Intent intent = new Intent("stubs.games.SHOW_LEADERBOARD").putExtra("leaderboard", leaderboardId);
        return new Task<>(intent, null);
    }

    public void submitScore(String leaderboardId, long score) {
        account.scores.merge(leaderboardId, score, Math::max);
        Log.i("PlayGames", account.name + " submit " + leaderboardId + " " + score);
    }
}
