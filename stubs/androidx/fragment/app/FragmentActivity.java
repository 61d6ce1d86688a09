// Stand-in for androidx's FragmentActivity: a platform Activity, whose platform FragmentManager
// does the fragment work (see AppCompatActivity.getSupportFragmentManager()).
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
