// Stand-in for Play Games' achievements client of one account. Unlocks are kept on the account
// and logged under "PlayGames".
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import java.util.Objects;

public final class AchievementsClient {
    private final GoogleSignInAccount account;

    AchievementsClient(GoogleSignInAccount account) {
        this.account = Objects.requireNonNull(account); // nobody signed in
    }

    public Task<Intent> getAchievementsIntent() {
        return new Task<>(new Intent("stubs.games.SHOW_ACHIEVEMENTS"), null);
    }

    public void unlock(String achievementId) {
        account.unlocked.add(achievementId);
        Log.i("PlayGames", account.name + " unlock " + achievementId);
    }
}
