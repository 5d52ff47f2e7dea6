/*
 * A source element that also exposes its name as a string.
 */
package kotlin.metadata;

import descriptors.SourceItem;

public interface NamedItem extends SourceItem {
    String getName();
}
