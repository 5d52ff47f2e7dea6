/*
 * An exception that passes its non-null message through to Exception.
 */
package zipline.bridge

class ZiplineException(override val message: String) : Exception(message)
