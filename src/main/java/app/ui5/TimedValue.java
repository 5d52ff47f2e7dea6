/*
 * A leanback row carrying one typed value; the given long becomes the row id, and the row has no
 * header.
 */
package app.ui5;

import androidx.leanback.widget.Row;

public final class TimedValue<T> extends Row {
    public final T value;

    public TimedValue(final long time, final T value) {
        super(time, null);
        this.value = value;
    }
}
