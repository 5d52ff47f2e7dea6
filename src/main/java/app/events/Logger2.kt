/*
 * Logging front over Timber that Kotlin and Java callers reach as one shared object, each method
 * sending one message, with or without a throwable, at a fixed Timber level. The only state is the
 * enabled flag, read on every log* call, so a change takes effect on the next call.
 */
package app.events

import java.util.Locale
import timber.log.Timber

/**
 * The app's logger, over Timber. The log* family writes only while [enabled] is set; the other
 * members always forward to Timber. Messages with arguments are formatted as String.format does.
 */
object Logger2 {
    @JvmField
    var enabled: Boolean = false

    /** The logger itself, as Java callers read it (Logger2.instance) and ask for it (getInstance()). */
    @JvmField
    val instance: Logger2 = this

    @JvmStatic
    fun getInstance(): Logger2 = this

    /**
     * With no arguments the text is passed on unformatted, so a lone percent sign in a plain
     * message is not read as a specifier. Locale.ENGLISH keeps numbers the same on any device,
     * e.g. "%.1f" with 1.5 gives "1.5" even under a German locale.
     */
    private fun format(fmt: String, args: Array<out Any?>): String =
        if (args.isEmpty()) fmt else String.format(Locale.ENGLISH, fmt, *args)

    fun dumpLog() {}

    fun flushLog() {}

    /**
     * The flag is tested before formatting, so a disabled call does not build the string.
     */
    fun logDebug(fmt: String, vararg args: Any?) {
        if (enabled) Timber.d(format(fmt, args))
    }

    fun logInfo(fmt: String, vararg args: Any?) {
        if (enabled) Timber.i(format(fmt, args))
    }

    fun logWarning(fmt: String, vararg args: Any?) {
        if (enabled) Timber.w(format(fmt, args))
    }

    fun logError(fmt: String, vararg args: Any?) {
        if (enabled) Timber.e(format(fmt, args))
    }

    /**
     * JvmOverloads also gives Java a one-argument logError(t), with a null message.
     */
    @JvmStatic
    @JvmOverloads
    fun logError(t: Throwable?, message: String? = null) = Timber.e(t, message)

    @JvmStatic
    @JvmOverloads
    fun logException(t: Throwable?, message: String? = null) = Timber.e(t, message)

    @JvmStatic
    fun exception(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun logWarn(t: Throwable?, message: String?) = Timber.w(t, message)

    @JvmStatic
    fun logMessage(message: String) = Timber.i(message)

    /**
     * Timber applies a tag only to the next log call on the same thread, so call this just before
     * logging.
     */
    @JvmStatic
    fun tag(tag: String) {
        Timber.tag(tag)
    }

    /**
     * For example, d("%d items", 3) writes "3 items" at debug level.
     */
    @JvmStatic
    fun d(message: String, vararg args: Any?) = Timber.d(format(message, args))

    @JvmStatic
    fun debug(message: String, vararg args: Any?) = Timber.d(format(message, args))

    /**
     * The message goes to Timber without the format step.
     */
    @JvmStatic
    fun Logd(message: String) = Timber.d(message)

    @JvmStatic
    fun log(message: String, vararg args: Any?) = Timber.d(format(message, args))

    @JvmStatic
    fun log(t: Throwable?) = Timber.d(t)

    @JvmStatic
    fun i(message: String, vararg args: Any?) = Timber.i(format(message, args))

    @JvmStatic
    fun info(message: String, vararg args: Any?) = Timber.i(format(message, args))

    @JvmStatic
    fun Logi(message: String) = Timber.i(message)

    @JvmStatic
    fun w(message: String, vararg args: Any?) = Timber.w(format(message, args))

    @JvmStatic
    fun w(t: Throwable?, message: String) = Timber.w(t, message)

    @JvmStatic
    fun warn(message: String, vararg args: Any?) = Timber.w(format(message, args))

    @JvmStatic
    fun warn(t: Throwable?, message: String) = Timber.w(t, message)

    /**
     * Without JvmStatic, Java reaches this one only through the instance.
     */
    fun warn(t: Throwable?) = Timber.w(t)

    @JvmStatic
    fun warning(message: String, vararg args: Any?) = Timber.w(format(message, args))

    @JvmStatic
    fun warning(t: Throwable?, message: String) = Timber.w(t, message)

    @JvmStatic
    fun e(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun e(t: Throwable?, message: String) = Timber.e(t, message)

    @JvmStatic
    fun e(message: String, vararg args: Any?) = Timber.e(format(message, args))

    @JvmStatic
    fun error(message: String, vararg args: Any?) = Timber.e(format(message, args))

    @JvmStatic
    fun error(message: String, t: Throwable?) = Timber.e(t, message)

    /**
     * The message comes second here, while error(message, t) above takes the message first.
     */
    @JvmStatic
    @JvmOverloads
    fun error(t: Throwable?, message: String? = null) = Timber.e(t, message)
}
