// Stand-in for the map library's marker icon factory; an instance is one icon. Nothing draws it, so
// the drawable is not kept.
package unnamed;

public class MarkerIcons {
    public static MarkerIcons fromResource(int resourceId) {
        return new MarkerIcons();
    }
}
