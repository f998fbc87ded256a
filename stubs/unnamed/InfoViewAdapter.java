// Stand-in for the map library's info window adapter.
package unnamed;

import android.view.View;

public interface InfoViewAdapter {
    View getHeaderView(MarkerInfo marker);

    View createRow(MarkerInfo marker);
}
