/*
 * Holds typed metadata entries keyed by name, plus an optional id list and a flags value. The put
 * methods check each key against its type code before wrapping the value and storing it.
 */
package cast.queue;

import java.util.HashMap;
import java.util.List;

import ib.MetadataInfo;

public final class MediaStatusValues
{
    public final HashMap values;
    public List ids;
    public Integer flags;
    
    public MediaStatusValues() {
        this.values = new HashMap();
    }
    
    public final void putString(final String key, final String value) {
        MetadataInfo.checkKeyType(1, key);
        this.values.put(key, new TypedValue2(1, value));
    }
    
    /**
     * Unlike putString, the value comes before the key.
     */
    public final void putLong(final Long value, final String key) {
        MetadataInfo.checkKeyType(5, key);
        this.values.put(key, new TypedValue2(5, value));
    }
}
