/*
 * Mutable holder for a single MediaError in a public field, which starts as null.
 */
package cast.internal;

import com.google.android.gms.cast.MediaError;

public final class MediaErrorHolder {
    public MediaError error;
}
