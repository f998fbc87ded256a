package unnamed;

// Stands in for the ad SDK's ad request builder (also named AdRequestBuilder, AdQueryBuilder).
public final class AdLoadRequestBuilder {
    public AdLoadRequestBuilder addTestDevice(String device) {
        return this;
    }

    public AdLoadRequest build() {
        return new AdLoadRequest();
    }
}
