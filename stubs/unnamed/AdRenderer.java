package unnamed;

// Stands in for the ad SDK's internal task base that the loader and the renderers share.
interface AdRenderer {
    void start();
}
