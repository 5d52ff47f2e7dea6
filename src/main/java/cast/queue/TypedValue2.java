/*
 * Pairs a numeric type code with its value; both fields are fixed when the object is built.
 */
package cast.queue;

public final class TypedValue2
{
    public final int type;
    public final Object value;
    
    public TypedValue2(final int type, final Object value) {
        this.type = type;
        this.value = value;
    }
}
