package unnamed;

// Stands in for the ad SDK's internal environment info handed to a renderer.
final class AdEnvironment {
}
