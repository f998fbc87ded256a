// Stand-in for the map library's map fragment: a platform Fragment that holds one map
// (MapController) and draws nothing.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.MapController;

public class SupportMapFragment extends Fragment {
    private final MapController map = new MapController();

    public MapController getMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        return new View(inflater.getContext());
    }
}
