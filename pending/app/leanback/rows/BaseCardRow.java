package app.leanback.rows;

import androidx.leanback.widget.Row;
import androidx.leanback.widget.v_2;

/**
 * Subclasses must supply both a row id and a header.
 */
public abstract class BaseCardRow extends Row {
    public BaseCardRow(long id, v_2 header) {
        super(id, header);
    }
}
