// Stand-in for the map library's marker icon factory; an instance is one icon (a drawable).
package unnamed;

public class MarkerIcons {
    public final int resourceId;

    private MarkerIcons(int resourceId) {
        this.resourceId = resourceId;
    }

    public static MarkerIcons fromResource(int resourceId) {
        return new MarkerIcons(resourceId);
    }
}
