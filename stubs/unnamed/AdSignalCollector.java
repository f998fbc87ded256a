package unnamed;

// Stands in for the ad SDK's internal signal collector.
final class AdSignalCollector {
}
