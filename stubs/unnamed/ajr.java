// Stand-in for the map library's info window click listener.
package unnamed;

public interface ajr {
    void a(MarkerInfo marker);
}
