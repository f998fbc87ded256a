package unnamed;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import es.brinora.geostation_trial.mapViewall;

/**
 * Nothing here removes this listener, so every layout pass repeats the camera move.
 */
public class MapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

    final mapViewall view;

    public MapLayoutListener (mapViewall v){
        view = v;
    }

    /*
    * Moves the map camera to the collected bounds with a padding of 150,
    * once the layout is done.
    * */
    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        mapViewall.getMap(view).a(CameraUpdates.forBounds(view.boundsBuilder.a(), 150));
        }
}
