package unnamed;

// Stands in for the ad SDK's ad request (also named AdRequest, AdQuery): the emulator's test
// device id.
public final class AdLoadRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";
}
