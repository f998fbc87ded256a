// Stand-in for the licence library's checker. It always refuses: the callback gets dontAllow
// with the library's "not licensed" reason (561).
package unnamed;

import android.content.Context;

public class asq {
    public asq(Context context, atb policy, String publicKey) {
    }

    public void checkAccess(CheckerListener callback) {
        callback.dontAllow(561);
    }

    /** Releases the checker. */
    public void a() {
    }
}
