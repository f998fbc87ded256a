// Stand-in for the map library's marker: keeps the options it was added with.
package unnamed;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

public class MarkerInfo {
    public final MarkerOptions options;
    private final String id;
    private final List<MarkerInfo> map;

    public MarkerInfo(MarkerOptions options, String id, List<MarkerInfo> map) {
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
