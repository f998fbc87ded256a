package unnamed;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.CameraUpdateFactory;

import es.brinora.geostation_trial.R;
import es.brinora.geostation_trial.mapViewall;

public class MapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

    final mapViewall view;

    public MapLayoutListener (mapViewall v){
        view = v;
    }

    /*
    * Moves the map camera to the collected bounds with a padding of 150,
    * once, when the first layout is done.
    * */
    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        mapViewall.getMap(view).moveCamera(CameraUpdateFactory.newLatLngBounds(view.boundsBuilder.build(), 150));
        view.findViewById(R.id.map).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
}
