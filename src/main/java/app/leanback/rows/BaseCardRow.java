/*
 * Abstract Leanback Row base whose constructor only hands id and header to Row.
 */
package app.leanback.rows;

import androidx.leanback.widget.Row;
import androidx.leanback.widget.HeaderItem;

public abstract class BaseCardRow extends Row {
    public BaseCardRow(long id, HeaderItem header) {
        super(id, header);
    }
}
