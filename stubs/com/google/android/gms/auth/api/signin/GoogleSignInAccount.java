// Stand-in for Google Sign-In's account; holds its Play Games unlocks and best scores.
package com.google.android.gms.auth.api.signin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GoogleSignInAccount {
    public final String name;
    public final Set<String> unlocked = new HashSet<>();
    public final Map<String, Long> scores = new HashMap<>();

    public GoogleSignInAccount(String name) {
        this.name = name;
    }
}
