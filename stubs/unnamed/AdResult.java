package unnamed;

// Stands in for the ad SDK's internal render result.
final class AdResult {
}
