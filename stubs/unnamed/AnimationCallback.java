// Stand-in for the map library's camera animation callback.
package unnamed;

public interface AnimationCallback {
    void onFinish();

    void onCancel();
}
