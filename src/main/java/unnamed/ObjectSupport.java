/*
 * Null-tolerant hashing and equality, plus a factory for ToStringFormatter.
 */
package unnamed;

import java.util.Arrays;

/**
 * Helpers for hashing, comparing and describing objects.
 */
public final class ObjectSupport {

    public static int hash(Object... objects) {
        return Arrays.hashCode(objects);
    }

    public static ToStringFormatter toStringHelper(Object obj) {
        return new ToStringFormatter(obj);
    }

    public static boolean equal(Object a, Object b) {
        // The same reference, including both null, counts as equal; a null a with a non-null b is
        // unequal.
        if (a == b) return true;
        return a != null && a.equals(b);
    }
}
