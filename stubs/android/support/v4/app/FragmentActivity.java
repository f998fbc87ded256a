// Stand-in for the support library's fragment activity that the map screens extend; its fragment
// manager is the platform one.
package android.support.v4.app;

import android.app.Activity;
import android.app.FragmentManager;

public class FragmentActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
