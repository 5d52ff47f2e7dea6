/*
 * Records logging calls as events appended to a queue rather than writing them anywhere. Each
 * logging method picks the error or trace level and passes either an argument array or null to
 * enqueue, which stamps the level and this logger's marker onto a new event. No message or format
 * string passed in is stored. The five boolean checks all return true, while n defers to a_2 with
 * this logger. The events queue must be assigned before any logging call.
 */
package app.logging;

import androidx.media3.datasource.cache.a_2;

import java.io.Serializable;
import java.util.Queue;

import qx.b_2;

import sx.d_2;

public final class QueueingLogger implements b_2, Serializable {
    public String name;
    public d_2 marker;
    public Queue<LogEvent> events;

    @Override
    public final boolean a() {
        return true;
    }

    @Override
    public final boolean b() {
        return true;
    }

    @Override
    public final void c(final String message_) {
        this.enqueue(LogLevel.ERROR, null);
    }

    @Override
    public final void d(final Object argument_, final Object throwable_) {
        final LogLevel level = LogLevel.ERROR;
        // A trailing Throwable is dropped from the array: d("x", new IOException()) records ["x"],
        // while d("x", 5) records ["x", 5].
        final boolean b = throwable_ instanceof Throwable;
        final Object[] v;
        if (b) {
            v = new Object[]{ argument_ };
        }
        else {
            v = new Object[]{ argument_, throwable_ };
        }
        this.enqueue(level, v);
    }

    @Override
    public final boolean e() {
        return true;
    }

    @Override
    public final boolean f() {
        return true;
    }

    @Override
    public final void g(final String format_, final Integer argument_, final Object throwable_) {
        final LogLevel level = LogLevel.TRACE;
        // The same split as d, but at trace level: g(fmt, 7, "a") records [7, "a"], and g(fmt, 7,
        // ex) records only [7].
        final boolean b = throwable_ instanceof Throwable;
        final Object[] v;
        if (b) {
            v = new Object[]{ argument_ };
        }
        else {
            v = new Object[]{ argument_, throwable_ };
        }
        this.enqueue(level, v);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void h(final String message_, final Throwable exception_) {
        this.enqueue(LogLevel.TRACE, null);
    }

    @Override
    public final void i(final Object throwable_) {
        // Only the single object is kept, at error level; k below does the same at trace level and
        // ignores its message.
        this.enqueue(LogLevel.ERROR, new Object[]{ throwable_ });
    }

    @Override
    public final void j(final String message_, final Exception exception_) {
        this.enqueue(LogLevel.ERROR, null);
    }

    @Override
    public final void k(final Object throwable_, final String message_) {
        this.enqueue(LogLevel.TRACE, new Object[]{ throwable_ });
    }

    @Override
    public final boolean l() {
        return true;
    }

    @Override
    public final void m(final String message_) {
        this.enqueue(LogLevel.TRACE, null);
    }

    @Override
    public final boolean n(final LogLevel level) {
        return a_2.a(this, level);
    }

    public final void enqueue(LogLevel level, Object[] arguments) {
        final LogEvent event = new LogEvent();
        System.currentTimeMillis();
        event.level = level;
        event.marker = this.marker;
        Thread.currentThread().getName();
        event.arguments = arguments;
        // Queue.add is used, so a full bounded queue throws IllegalStateException rather than
        // silently dropping the event.
        this.events.add(event);
    }
}
