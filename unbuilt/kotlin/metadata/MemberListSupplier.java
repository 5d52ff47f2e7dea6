/*
 * Computes one of two values on demand, chosen by kind. Kind 0 yields property names from a
 * scope's index joined with the scope's extra variable names. Any other kind yields the default
 * type of the classifier that ClassFinder finds or creates for the built-in base package. That
 * lookup uses the built-ins module and a fragment factory bound to the given storage.
 */
package kotlin.metadata;

import builtins.BuiltInNames;
import builtins.BuiltInsModule;

import descriptors.ClassFinder;
import descriptors.PackageFragmentFactory;

import kotlin.jvm.functions.Function0;

import impl.ModuleImpl;

import readonly.NpvrViewModel;

import storage.Storage;

public final class MemberListSupplier implements Function0 {
    /**
     * kind selects the branch in invoke, and the required types of first and second depend on it;
     * a mismatch throws ClassCastException there.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public MemberListSupplier(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ScopeBase.Index index = (ScopeBase.Index) this.first;
                ScopeBase scope = (ScopeBase) this.second;
                return NpvrViewModel.union(index.propertyMap.keySet(), (Iterable) scope.getExtraVariableNames());
            default:
                BuiltInsModule builtIns = (BuiltInsModule) this.first;
                Storage storage = (Storage) this.second;
                ModuleImpl module = builtIns.getSettings().module;
                BuiltInNames.INSTANCE.getClass();
                return ClassFinder.findOrCreate(module, BuiltInNames.BASE_PACKAGE, new PackageFragmentFactory(storage, builtIns.getSettings().module)).getDefaultType();
        }
    }
}
