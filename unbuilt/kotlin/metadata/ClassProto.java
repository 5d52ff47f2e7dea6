/*
 * Describes a class declaration's serialized metadata: its package data, type table, version
 * requirements and name resolver, along with declaration and modifier information.
 */
package kotlin.metadata;

import descriptors.DeclarationItem;
import descriptors.Modifiable;

import deserialization.PackageData;
import deserialization.TypeTable;

import protobuf.Message;

public interface ClassProto extends DeclarationItem, Modifiable {
    PackageData getPackageData();

    TypeTable getTypeTable();

    NamedItem getVersionRequirements();

    Message getNameResolver();
}
