/*
 * Leanback list rows that carry an enabled flag and a widget preview config alongside the usual
 * header and item adapter. The abstract base builds the row, and the four nested final classes add
 * nothing, so only their class tells one row kind from another.
 */
package widget.preview;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.HeaderItem;

import com.alrelio.raltetro.base.data.model.WidgetConfig;

public abstract class PreviewRow extends ListRow {
    public final boolean enabled;
    public final WidgetConfig.PreviewConfig previewConfig;

    /**
     * The HeaderItem goes to ListRow as the header and the ObjectAdapter as the items. Equal media
     * ids give equal row ids, different ids may still collide, and a null mediaId throws before
     * any field is set.
     */
    public PreviewRow(String mediaId, HeaderItem adapter, ObjectAdapter title, boolean enabled, WidgetConfig.PreviewConfig config) {
        // The row id is derived from the media id
        super(mediaId.hashCode(), adapter, title);
        this.enabled = enabled;
        this.previewConfig = config;
    }

    /**
     * Passes every argument unchanged to the base, like the other three kinds.
     */
    public static final class PreviewRowTypeA extends PreviewRow {
        public PreviewRowTypeA(String mediaId, HeaderItem adapter, ObjectAdapter title, boolean enabled, WidgetConfig.PreviewConfig config) {
            super(mediaId, adapter, title, enabled, config);
        }
    }

    public static final class PreviewRowTypeB extends PreviewRow {
        public PreviewRowTypeB(String mediaId, HeaderItem adapter, ObjectAdapter title, boolean enabled, WidgetConfig.PreviewConfig config) {
            super(mediaId, adapter, title, enabled, config);
        }
    }

    public static final class PreviewRowTypeC extends PreviewRow {
        public PreviewRowTypeC(String mediaId, HeaderItem adapter, ObjectAdapter title, boolean enabled, WidgetConfig.PreviewConfig config) {
            super(mediaId, adapter, title, enabled, config);
        }
    }

    public static final class PreviewRowTypeD extends PreviewRow {
        public PreviewRowTypeD(String mediaId, HeaderItem adapter, ObjectAdapter title, boolean enabled, WidgetConfig.PreviewConfig config) {
            super(mediaId, adapter, title, enabled, config);
        }
    }
}
