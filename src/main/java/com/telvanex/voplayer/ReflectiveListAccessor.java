/*
 * Holds a target object and reflected methods on it; getItems calls the list method with no
 * arguments and casts the result.
 */
package com.telvanex.voplayer;

import java.lang.reflect.Method;
import java.util.List;

public final class ReflectiveListAccessor {
    public Object target;
    public Method listMethod;
    public Method addMethod;
    public Method clearMethod;
    public Method getMethod;
    public Method removeMethod;
    public Method sizeMethod;

    public final List<Object> getItems() {
        try {
            // A null method, a throwing call or a non-List result is caught and yields null.
            return (List) this.listMethod.invoke(this.target, null);
        } catch (Exception e) {
            return null;
        }
    }
}
