package unnamed;

// Stands in for the ad SDK's internal load parameters.
final class AdParams {
}
