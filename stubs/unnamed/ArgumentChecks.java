package unnamed;

// Stands in for Play services' argument preconditions.
final class ArgumentChecks {
    static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
