/*
 * Collects key=value strings in insertion order and joins them after the object's simple class
 * name. For a Point, addField("x", 1) then addField("y", null) gives "Point{x=1, y=null}".
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a description of the form "Type{key=value, key=value}".
 */
public final class ToStringFormatter {
    private final Object object;
    private final List entries;

    ToStringFormatter(Object o) {
        object = ArgumentChecks.checkNotNull(o);
        entries = new ArrayList();
    }

    public ToStringFormatter addField(String key, Object value) {
        // The value is turned into text now, so later changes to it do not show in toString.
        entries.add(ArgumentChecks.checkNotNull(key) + "=" + value);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(100);
        builder.append(object.getClass().getSimpleName()).append('{');
        int size = this.entries.size();

        for (int i = 0; i < size; i++) {
            builder.append((String) this.entries.get(i));
            // The separator goes only between entries, so a formatter with no fields gives
            // "Point{}".
            if (i < size - 1) {
                builder.append(", ");
            }
        }

        builder.append('}');
        return builder.toString();
    }
}
