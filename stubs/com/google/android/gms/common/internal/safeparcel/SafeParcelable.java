package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

// Stands in for Play services' SafeParcelable marker.
public interface SafeParcelable extends Parcelable {
}
