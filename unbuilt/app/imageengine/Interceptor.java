/*
 * A suspending step that receives a RealInterceptorChain; Chain exposes the current request.
 */
package app.imageengine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface Interceptor {

    interface Chain {

        x7.g_2 getRequest();
    }

    Object intercept(RealInterceptorChain realInterceptorChain, ContinuationImpl continuation);

}
