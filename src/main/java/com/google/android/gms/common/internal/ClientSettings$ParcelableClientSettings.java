/*
 * Holds a client's API version, account name, scopes, connection mode and package name in final
 * fields, and hands its parcel serialization to the creator's static writer. The scope list is
 * copied in and copied out, so no caller shares the stored list.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ParcelableClientSettingsCreator;

public final class ClientSettings$ParcelableClientSettings
  implements SafeParcelable
{
  public static final ParcelableClientSettingsCreator CREATOR = new ParcelableClientSettingsCreator();
  private final List scopes = new ArrayList();
  private final int apiVersion;
  private final String accountName;
  private final int connectionMode;
  private final String packageName;

  public ClientSettings$ParcelableClientSettings(int apiVersion, String accountName, List scopes, int connectionMode, String packageName)
  {
    this.apiVersion = apiVersion;
    this.accountName = accountName;
    // Copies the caller's list, so later changes to it do not reach these settings; a null list
    // throws NullPointerException.
    this.scopes.addAll(scopes);
    this.connectionMode = connectionMode;
    this.packageName = packageName;
  }

  public int getConnectionMode() {
    return this.connectionMode;
  }

  public String getAccountName() {
    return this.accountName;
  }

  public List getScopes() {
    // A fresh copy on each call keeps callers from changing the stored scopes.
    return new ArrayList(this.scopes);
  }

  public int getApiVersion() {
    return this.apiVersion;
  }

  public String getPackageName() {
    return this.packageName;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The creator decides the parcel layout.
    ParcelableClientSettingsCreator.writeToParcel(this, parcel, flags);
  }
}
