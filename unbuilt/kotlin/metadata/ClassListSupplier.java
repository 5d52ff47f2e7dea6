/*
 * Computes one of two reflection metadata values on demand, chosen by kind. Kind 0 yields the
 * function names from a scope's index joined with the scope's extra function names. Any other kind
 * yields the facade class that a multifile class part belongs to, loaded through the package's
 * class loader. The two constructor objects must have the types the chosen kind expects.
 */
package kotlin.metadata;

import classheader.ClassHeader;

import kotlin.jvm.functions.Function0;

import readonly.NpvrViewModel;

import reflect.PropertyRef;

import reflectimpl.LazyValues;
import reflectimpl.PackageScopeImpl;

import runtime.ReflectedClass;

import text.Strings;

public final class ClassListSupplier implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ClassListSupplier(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        String str = null;
        switch (this.kind) {
            case 0:
                ScopeBase.Index index = (ScopeBase.Index) this.first;
                ScopeBase scope = (ScopeBase) this.second;
                return NpvrViewModel.union(index.functionMap.keySet(), (Iterable) scope.getExtraFunctionNames());
            default:
                PackageScopeImpl.Data scopeData = (PackageScopeImpl.Data) this.first;
                PackageScopeImpl packageScope = (PackageScopeImpl) this.second;
                LazyValues.SoftValue classValue = scopeData.kotlinClassValue;
                PropertyRef<Object> property = PackageScopeImpl.Data.PROPERTIES[0];
                ReflectedClass header = (ReflectedClass) classValue.invoke();
                // Only a header whose kind is MULTIFILE_CLASS_PART names a facade. Any other kind,
                // or a missing header, leaves str null.
                if (header != null) {
                    ClassHeader data = header.classHeader;
                    if (data != null && data.kind == ClassHeader.Kind.MULTIFILE_CLASS_PART) {
                        str = data.multifileClassName;
                    }
                }
                // A null or empty facade name yields null instead of an attempted class load.
                if (str == null || str.length() <= 0) {
                    return null;
                }
                try {
                    // The stored name uses slashes, so a/b/Facade becomes a.b.Facade for
                    // loadClass. A ClassNotFoundException is rethrown unchanged.
                    return packageScope.javaClass.getClassLoader().loadClass(Strings.replace(str, '/', '.'));
                } catch (ClassNotFoundException e) {
                    throw sneakyThrow(e);
                }
        }
    }

    // Rethrows a checked exception unchanged from a method that cannot declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
