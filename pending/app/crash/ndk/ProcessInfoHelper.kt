package app.crash.ndk

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import app.rollout.e1_2
import app.rollout.s0_2

/** Utility to get process infos. */
object ProcessInfoHelper {

  /**
   * Get process infos for all running processes that share this app's uid.
   *
   * @param context android context.
   * @return ArrayList of process info.
   */
  @JvmStatic
  fun getSameUidProcesses(context: Context): ArrayList<e1_2.e_2.d_2.a_2.c_2> {
    val uid = context.applicationInfo.uid
    val processName = context.applicationInfo.processName
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    // A missing ActivityManager or a null process list gives an empty result rather than an error.
    val processInfos = manager?.runningAppProcesses.orEmpty().filterNotNull()
    return ArrayList(
        processInfos.filter { it.uid == uid }.map {
          val builder = s0_2.a_2()
          // A single running process without a name makes the whole call throw
          // NullPointerException.
          val name = it.processName ?: throw NullPointerException("Null processName")
          builder.a = name
          builder.b = it.pid
          // Each bit in e records that a field was assigned: 1 for pid, 2 for importance and 4 for
          // the main-process flag.
          builder.e = (builder.e.toInt() or 1).toByte()
          builder.c = it.importance
          builder.e = (builder.e.toInt() or 2).toByte()
          // Only the process whose name equals the application's processName is flagged true.
          builder.d = name == processName
          builder.e = (builder.e.toInt() or 4).toByte()
          builder.a()
        })
  }

  /** Get process info for current process. */
  fun getCurrentProcess(context: Context): e1_2.e_2.d_2.a_2.c_2 {
    val pid = Process.myPid()
    getSameUidProcesses(context).find { it.b() == pid }?.let {
      return it
    }

    // Not among the listed processes: describe the current process directly.
    val processName: String =
        when {
          // The condition is strictly above TIRAMISU. Below API 28 the name stays empty.
          Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> {
            Process.myProcessName()
          }
          Build.VERSION.SDK_INT >= 28 -> {
            Application.getProcessName() ?: ""
          }
          else -> {
            ""
          }
        }

    val builder = s0_2.a_2()
    builder.a = processName
    builder.b = pid
    builder.e = (builder.e.toInt() or 1).toByte()
    // The fallback uses importance 0 and not-main, but all three bits are still set.
    builder.c = 0
    builder.d = false
    builder.e = (builder.e.toInt() or 2 or 4).toByte()
    return builder.a()
  }
}
