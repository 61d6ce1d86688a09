// Stand-in for androidx's AppCompatActivity: getSupportFragmentManager() hands out the activity's fragment manager.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends FragmentActivity {
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
