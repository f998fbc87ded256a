// Stand-in for the map library's marker icon. Nothing draws it, so the drawable is not kept.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
