package unnamed;

// Stands in for the ad SDK's keep-name annotation.
@interface Keep {
}
