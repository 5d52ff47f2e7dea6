/*
 * Adds no members of its own; it only extends MetadataView under another type name.
 */
package app.content;

import app.metadata2.MetadataView;

public interface TileCallbacks extends MetadataView {
}
