// Stand-in for the licence library's server-managed policy.
package unnamed;

import android.content.Context;

public class atb {
    public atb(Context context, asi obfuscator) {
    }
}
