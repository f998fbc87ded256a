package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.internal.ClientSettings$ParcelableClientSettings;

// Stands in for Play services' parcel creator of the client settings: writes nothing.
public final class ParcelableClientSettingsCreator {
    public static void writeToParcel(ClientSettings$ParcelableClientSettings settings, Parcel parcel, int flags) {
    }
}
