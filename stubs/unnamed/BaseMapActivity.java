// Stand-in for the support library's fragment activity that the map screens extend; its fragment
// manager is the platform one.
package unnamed;

import android.app.Activity;
import android.app.FragmentManager;

public class BaseMapActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
