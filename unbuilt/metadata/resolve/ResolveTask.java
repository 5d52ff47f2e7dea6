/*
 * Resolves a type parameter's bound when invoked. It takes the owning context's bound resolver and
 * passes it the parameter, with attributes derived from the given options in two copy steps.
 */
package metadata.resolve;

import descriptors.ClassifierInfo;
import descriptors.TypeParameterInfo;

import kotlin.jvm.functions.Function0;

import types.BaseType;
import types.BoundResolver;
import types.TypeHolder;

import typesystem.ResolveSettings;

public final class ResolveTask implements Function0 {
    public final ResolveContext owner;
    public final TypeParameterInfo repository;
    public final TypeAttributes options;
    public final TypeHolder session;
    public final ResolveSettings settings;

    public ResolveTask(ResolveContext owner, TypeParameterInfo repository, TypeAttributes options, TypeHolder session, ResolveSettings settings) {
        this.owner = owner;
        this.repository = repository;
        this.options = options;
        this.session = session;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        BoundResolver resolver = this.owner.resolver;
        TypeParameterInfo parameter = this.repository;
        ClassifierInfo classifier = this.session.getClassifier();
        // Falls back to null when the session has no classifier, so the copy below still runs.
        BaseType defaultType = classifier != null ? classifier.getDefaultType() : null;
        // The first copy is given the session classifier's default type, which is null when there
        // is no classifier.
        TypeAttributes attributes = TypeAttributes.copy(this.options, null, false, null, defaultType, 31);
        // The second copy starts from the first and takes the raw-mode flag from the settings, so
        // the resolver sees both adjustments.
        return resolver.resolve(parameter, TypeAttributes.copy(attributes, null, this.settings.isRawMode(), null, null, 59));
    }
}
