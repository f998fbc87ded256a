package unnamed;

// Stands in for the ad SDK's banner size (also named AdSize): the standard banner.
public final class BannerSize {
    public static final BannerSize BANNER = new BannerSize();
}
