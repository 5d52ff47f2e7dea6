/*
 * Computes one of five metadata values on demand, selected by kind, each from a single source
 * object. Kind 0 gives all descriptors of a deserialized class scope, kind 1 a type's supertypes
 * in a Supertypes holder, and kind 2 a class's declared members. Kind 3 gives a new package data
 * object, and any other kind a scope built by a holder's stored factory.
 */
package kotlin.metadata;

import descriptors.LazyScopeHolder;

import kotlin.jvm.functions.Function0;

import lookup.LookupLocation;

import reflectimpl.CallableContainer;
import reflectimpl.ClassImpl;
import reflectimpl.PackageImpl;

import scopes.KindFilter;
import scopes.NameFilters;
import scopes.ScopeView;

import types.LazyTypeHolder;

public final class DescriptorFactory implements Function0 {
    public final int kind;
    public final Object source;

    public DescriptorFactory(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ScopeBase scope = (DeserializedClass.ClassScope) this.source;
                KindFilter allKinds = KindFilter.ALL;
                ScopeView.Companion.getClass();
                // Passes the widest filters, so every descriptor kind and every name is included.
                return scope.computeDescriptors(allKinds, NameFilters.ALL, LookupLocation.WHEN_GET_ALL_DESCRIPTORS);
            case 1:
                LazyTypeHolder typeHolder = (LazyTypeHolder) this.source;
                return new LazyTypeHolder.Supertypes(typeHolder.computeSupertypes());
            case 2:
                ClassImpl classImpl = (ClassImpl) this.source;
                return classImpl.getMembers(classImpl.getDescriptor().getMemberScope(), CallableContainer.Belonging.DECLARED);
            case 3:
                PackageImpl packageImpl = (PackageImpl) this.source;
                return new PackageImpl.Data<>(packageImpl);
            default:
                LazyScopeHolder holder = (LazyScopeHolder) this.source;
                // Any kind above 3 lands here. The holder's factory is applied to its stored
                // argument, and the result is cast to ScopeView.
                return (ScopeView) holder.factory.invoke(holder.argument);
        }
    }
}
