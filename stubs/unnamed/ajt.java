// Stand-in for the map library's initializer: nothing to set up.
package unnamed;

import android.content.Context;

public class ajt {
    public static void a(Context context) {
    }
}
