/*
 * Holds the qualified name java.lang.Class as a shared constant.
 */
package metadata.resolve;

import names.QualifiedName;

public final class ClassIds {
    public static final QualifiedName javaClassId = new QualifiedName("java.lang.Class");
}
