/*
 * Acts as one adapter for several callback and provider interfaces. Each method casts the shared
 * dependency field to the type it needs and acts on it. The constructors choose that dependency,
 * and kind also shapes toString. buildComponent is the largest path: it reads a Context from
 * dependency and fills the component's fields in the order each one needs its predecessors.
 */
package app.di

import android.content.Context
import android.os.RemoteException
import app.di.d_2
import app.di.f_2
import app.di.g_2
import com.google.android.gms.internal.cast.p0_2
import com.google.android.gms.internal.cast_tv.e2_2
import com.google.android.gms.internal.cast_tv.w0_2
import java.util.concurrent.CountDownLatch
import vc.k1_2

class ComponentFactory(val kind: Int, var dependency: Any?) : g_2, f_2, d_2,
com.google.android.gms.cast.tv.internal.b0_2,
x5.b_2, k1_2, ua.b_2 {

    constructor(openHelper: y5.c_2): this(2, openHelper)

    /**
     * Kind 3 leaves dependency null. Any other kind gets a latch with count 1, so the first
     * countDown from b, e or onSuccess opens it, and any later call has no further effect.
     */
    constructor(kind: Int) : this(kind, when (kind) { 3 -> null; else -> CountDownLatch(1) })

    // Wires the component's providers from the context held in dependency.
    fun buildComponent(): sa.k_2 {
        // A null dependency fails here with a message built from Context's canonical name. A value
        // of another type fails the cast with ClassCastException.
        val context = dependency as Context? ?: throw IllegalStateException(Context::class.java.getCanonicalName() + " must be set")
        val component = sa.k_2()
        component.a = ua.a_2.a(sa.o_2.a_2.a)
        val contextModule = p0_2(context)
        component.b = contextModule
        val contextFactory = fu.u_2(2, contextModule)
        component.c = ua.a_2.a(com.google.android.gms.internal.cast_tv.d_2(2, contextModule, contextFactory))
        val creationContext = component.b
        component.d = TransportProviderMergedParts(creationContext)
        // This kind-7 instance answers get() below, reading the package name from the Context that
        // creationContext provides.
        val packageNameProvider = ua.a_2.a(ComponentFactory(7, creationContext))
        val schemaProvider = component.d
        val storeProvider = ua.a_2.a(za.l_2(schemaProvider, packageNameProvider, 0))
        component.e = storeProvider
        val timeSource = rf.b_2(28)
        val moduleContext = component.b
        val storeModule = ib.e0_2(moduleContext, storeProvider, timeSource)
        val executorProvider = component.a
        val backendProvider = component.c
        val firstStage = di.f_2(executorProvider, backendProvider, storeModule, storeProvider, storeProvider)
        val secondStage = ya.j_2(moduleContext, backendProvider, storeProvider, storeModule, executorProvider, storeProvider, storeProvider)
        val thirdStage = ya.l_2(executorProvider, storeProvider, storeModule, storeProvider)
        component.f = ua.a_2.a(sa.w(firstStage, secondStage, thirdStage))
        return component
    }

    override fun get(): String {
        val packageName = (((dependency as es.a_2<*>).get()) as Context).packageName
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }
    /**
     * fileName is not read. Every call wraps the writable database of the open helper given to the
     * one-argument constructor.
     */
    override fun a(fileName: String): x5.a_2 { return o5.a_2((dependency as y5.c_2).writableDatabase) }
    override fun b() { (dependency as CountDownLatch).countDown() }
    override fun d(name: String?, status: Int, error: Throwable?, content: ByteArray?, headers: Map<*, *>?) {
        (dependency as vc.h7_2).t(name, status, error, content, headers) }
    override fun e(exception: Exception) {
        (dependency as CountDownLatch).countDown() }
    override fun onSuccess(value: Any?) { (dependency as CountDownLatch).countDown() }

    @Throws(RemoteException::class)
    override fun n(connection: com.google.android.gms.cast.tv.internal.a0_2) { connection.a.S(e2_2(dependency as w0_2))  }

    override fun toString(): String {
        return when (kind) {
            // Kind 6 expects dependency to be a String and shows it in angle brackets, e.g. abc
            // becomes <abc>.
            6 -> "<" + (dependency as String) + '>'
            else -> super.toString()
        }
    }
}
