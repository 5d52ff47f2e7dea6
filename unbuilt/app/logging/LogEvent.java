/*
 * A mutable record of one logged call, holding its level, marker and argument array.
 */
package app.logging;

import sx.d_2;

public final class LogEvent implements LogEventBase {
    public LogLevel level;
    public d_2 marker;
    public Object[] arguments;
}
