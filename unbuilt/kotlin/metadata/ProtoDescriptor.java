/*
 * Combines member information with access to class-level serialized metadata in one type.
 */
package kotlin.metadata;

import descriptors.MemberItem;

public interface ProtoDescriptor extends MemberItem, ClassProto {
}
