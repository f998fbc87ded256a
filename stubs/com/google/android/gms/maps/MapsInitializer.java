// Stand-in for the map library's initializer: nothing to set up.
package com.google.android.gms.maps;

import android.content.Context;

public class MapsInitializer {
    public static void initialize(Context context) {
    }
}
