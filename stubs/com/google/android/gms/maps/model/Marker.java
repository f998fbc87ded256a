// Stand-in for the map library's marker: keeps the options it was added with.
package com.google.android.gms.maps.model;

import java.util.List;

public class Marker {
    public final MarkerOptions options;
    private final String id;
    private final List<Marker> map;

    public Marker(MarkerOptions options, String id, List<Marker> map) {
        this.options = options;
        this.id = id;
        this.map = map;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public void remove() {
        map.remove(this);
    }
}
