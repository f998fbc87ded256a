package com.google.android.gms.internal;

// Stands in for the ad SDK's internal ad content: base URL, HTML and the web view client's value.
public final class fk {
    public String a_2;
    public String b;
    public String e;
}
