/*
 * Answers each ve.m_2 get call with the result of SimpleBitmapLoader.c.
 */
package androidx.media3.session;

public final class p9_2 implements ve.m_2 {
    @Override // ve.m_2
    public final Object get() {
        return SimpleBitmapLoader.c();
    }
}
