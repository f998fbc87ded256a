// Stand-in for the licence library's checker callback.
package unnamed;

public interface CheckerListener {
    void allow(int reason);

    void dontAllow(int reason);

    void applicationError(int errorCode);
}
