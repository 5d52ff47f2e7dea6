/*
 * Holds top-level helpers: radius and ordering helpers that read a float from the high 32 bits of
 * a Long and flags from its low bits, small SQL, Bundle and exception helpers, and EventBus
 * registration tied to an androidx Lifecycle. The registration helpers build an
 * EventBusLifecycleObserver for a subscriber and attach it either to a Lifecycle or, through
 * addLifecycleObserver, to a Context. The Fragment and Activity variants pass themselves as the
 * subscriber on the default bus.
 */
package app.events

import android.content.Context
import android.database.SQLException
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.actions.Action
import androidx.activity.ComponentActivity
import app.common.EventBusLifecycleObserver
import app.common.RegisterOn
import app.db.SqlDatabase
import app.db.SqlStatement
import app.geometry.RoundedRect
import app.state.EntryState
import org.greenrobot.eventbus.EventBus
import app.ui.clicks.addLifecycleObserver
import app.ui.units.Scale

public fun unitScale(): Scale {
  return Scale(1.0f, 1.0f)
}

// Builds a rectangle whose four corners share the same packed (x, y) radius.
public fun roundedRect(left: Float, top: Float, right: Float, bottom: Float, cornerRadius: Long): RoundedRect {
  // The high 32 bits hold the x radius and the low 32 bits the y radius; rebuilding the Long from
  // their raw bits gives the same bits as cornerRadius, and that value fills all four corners.
  val radiusX: Float = Float.fromBits((cornerRadius shr 32).toInt())
  val radiusY: Float = Float.fromBits((cornerRadius and 0xffffffffL).toInt())
  val radius: Long = (radiusX.toRawBits().toLong() shl 32) or (radiusY.toRawBits().toLong() and 0xffffffffL)
  return RoundedRect(left, top, right, bottom, radius, radius, radius, radius)
}

// Values with the first flag come first, then by packed float; for non-negative floats the second flag breaks ties.
public fun comparePacked(first: Long, second: Long): Int {
  val firstFlag: Boolean = isFirstFlagSet(first)
  // Example: a value with the 1 bit set against one without it returns -1 here, before either
  // float is read.
  if (firstFlag != isFirstFlagSet(second)) {
    if (firstFlag) {
      return -1
    }
    return 1
  }
  // The float sits in the high half, so the flag bits in the low half never change it; for example
  // 1.0f against 2.0f gives signum(-1.0) = -1.
  val order: Int = Math.signum(packedFloat(first) - packedFloat(second)).toInt()
  // Execution passes this check only when the floats are equal, neither is negative, and exactly
  // one value has the 2 bit set; that value sorts first, so 3.0f with the 2 bit against 3.0f
  // without it gives -1.
  if (order != 0 || Math.min(packedFloat(first), packedFloat(second)) < 0.0f || isSecondFlagSet(first) == isSecondFlagSet(second)) {
    return order
  }
  if (isSecondFlagSet(first)) {
    return -1
  }
  return 1
}

public fun objectsEqual(first: Any?, second: Any?): Boolean {
  // Identity is checked first, so two nulls are equal; a null first argument is never equal to a
  // non-null second one.
  return first === second || first != null && first.equals(second)
}

public fun SqlDatabase.execSql(sql: String) {
  // use closes the statement after its single step, including when step throws, and the step's
  // result is not read.
  val statement: SqlStatement = this.prepare(sql)
  statement.use {
    it.step()
  }
}

public fun packedFloat(value: Long): Float {
  return Float.fromBits((value shr 32).toInt())
}

public fun Bundle.getParcelableCompat(key: String?, clazz: Class<*>?): Parcelable? {
  return this.getParcelable(key)
}

public fun isSecondFlagSet(value: Long): Boolean {
  return (value and 2L) != 0L
}

public fun isFirstFlagSet(value: Long): Boolean {
  return (value and 1L) != 0L
}

public fun isProcessCanceledException(throwable: Throwable): Boolean {
  // Walks the superclass chain and compares canonical names, so subclasses of the named class also
  // match; interfaces are not examined, and the loop ends after Object, whose superclass is null.
  var type: Class<*>? = throwable.javaClass
  while (type != null) {
    if (type.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
      return true
    }
    type = type.superclass
  }
  return false
}

// True when all corners share one radius whose x and y parts are equal.
public fun hasUniformCorners(rect: RoundedRect): Boolean {
  val radius: Long = rect.topLeftRadius
  return radius ushr 32 == (0xffffffffL and radius) && radius == rect.topRightRadius && radius == rect.bottomRightRadius && radius == rect.bottomLeftRadius
}

public fun Map<String, EntryState?>.keysMatching(predicate: (String) -> Boolean): ArrayList<String> {
  // Entries whose primaryFlag and secondaryFlag are both false are copied into an
  // insertion-ordered map, so the returned keys keep the receiver's iteration order.
  val filtered: LinkedHashMap<String, EntryState?> = LinkedHashMap()
  for (entry in this.entries) {
    val value: EntryState? = entry.value
    val primary: Boolean? = if (value != null) value.primaryFlag else null
    if (!primary!! && !value!!.secondaryFlag) {
      filtered.put(entry.key, entry.value)
    }
  }
  val result: ArrayList<String> = ArrayList()
  for (key in filtered.keys) {
    if (predicate(key)) {
      result.add(key)
    }
  }
  return result
}

public fun Fragment.bindLifecycle(registerOn: RegisterOn = RegisterOn.CREATE_DESTROY): EventBusLifecycleObserver {
  // The fragment itself is the subscriber on the default bus, and the observer follows the
  // fragment's own lifecycle.
  val eventBus: EventBus = EventBus.getDefault()
  val lifecycle: Lifecycle = this.lifecycle
  return eventBus.registerWithLifecycle(this, lifecycle, registerOn)
}

public fun Fragment.bindOnCreateDestroy() {
  this.bindLifecycle(RegisterOn.CREATE_DESTROY)
}

public fun EventBus.registerIfNeeded(subscriber: Any) {
  // EventBus rejects a second registration of the same subscriber, so this check lets callers
  // invoke it repeatedly.
  if (!this.isRegistered(subscriber)) {
    this.register(subscriber)
  }
}

public fun EventBus.registerOnCreateDestroy(subscriber: Any, context: Context, action: Action): EventBusLifecycleObserver {
  val eventBusLifecycleObserver: app.common.EventBusLifecycleObserver = EventBusLifecycleObserver(this, subscriber, RegisterOn.CREATE_DESTROY, action)
  // The context is stored on the observer before the observer is handed to addLifecycleObserver.
  eventBusLifecycleObserver.context = context
  context.addLifecycleObserver(eventBusLifecycleObserver)
  return eventBusLifecycleObserver
}

public fun EventBus.registerWithLifecycle(subscriber: Any, lifecycle: Lifecycle, registerOn: RegisterOn): EventBusLifecycleObserver {
  val eventBusLifecycleObserver: app.common.EventBusLifecycleObserver = EventBusLifecycleObserver(this, subscriber, registerOn, null)
  // lifecycle is set first because addObserver immediately delivers the events up to the current
  // state to the new observer, so the field is already set when those events arrive.
  eventBusLifecycleObserver.lifecycle = lifecycle
  lifecycle.addObserver(eventBusLifecycleObserver)
  return eventBusLifecycleObserver
}

fun ComponentActivity.bindToLifecycle() {
  val registerOn: RegisterOn = RegisterOn.CREATE_DESTROY
  val eventBus: EventBus = EventBus.getDefault()
  val lifecycle: Lifecycle = this.lifecycle
  eventBus.registerWithLifecycle(this, lifecycle, registerOn)
}

public fun throwSqlException(errorCode: Int, message: String?) {
  // Example: errorCode 5 with message "busy" gives "Error code: 5, message: busy"; a null message
  // leaves only the code part. The function never returns normally.
  val builder: StringBuilder = StringBuilder()
  builder.append("Error code: " + errorCode)
  if (message != null) {
    builder.append(", message: " + message)
  }
  val text: String = builder.toString()
  throw SQLException(text)
}

fun EventBus.unregisterIfNeeded(subscriber: Any) {
  // The isRegistered check makes the call do nothing for subscribers that were never registered or
  // were already removed.
  if (this.isRegistered(subscriber)) {
    this.unregister(subscriber)
  }
}
