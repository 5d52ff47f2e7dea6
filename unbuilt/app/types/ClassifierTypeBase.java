/*
 * An abstract subtype of g_2 that only forwards its constructor argument to the superclass.
 */
package app.types;

import app.types.g_2;

public abstract class ClassifierTypeBase<T> extends g_2<T> {
    public ClassifierTypeBase(Object anyObject) {
        super(anyObject);
    }
}
