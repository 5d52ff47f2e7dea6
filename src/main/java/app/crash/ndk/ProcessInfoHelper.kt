package app.crash.ndk

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.ProcessDetails

/** Utility to get process infos. */
object ProcessInfoHelper {

  /**
   * Get process infos for all running processes that share this app's uid.
   *
   * @param context android context.
   * @return ArrayList of process info.
   */
  @JvmStatic
  fun getSameUidProcesses(context: Context): ArrayList<ProcessDetails> {
    val uid = context.applicationInfo.uid
    val processName = context.applicationInfo.processName
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    // A missing ActivityManager or a null process list gives an empty result rather than an error.
    val processInfos = manager?.runningAppProcesses.orEmpty().filterNotNull()
    return ArrayList(
        processInfos.filter { it.uid == uid }.map {
          val builder = ProcessDetails.builder()
          // A single running process without a name makes the whole call throw
          // NullPointerException.
          val name = it.processName ?: throw NullPointerException("Null processName")
          builder.setProcessName(name)
          builder.setPid(it.pid)
          builder.setImportance(it.importance)
          // Only the process whose name equals the application's processName is flagged true.
          builder.setDefaultProcess(name == processName)
          builder.build()
        })
  }

  /** Get process info for current process. */
  fun getCurrentProcess(context: Context): ProcessDetails {
    val pid = Process.myPid()
    getSameUidProcesses(context).find { it.pid == pid }?.let {
      return it
    }

    // Not among the listed processes: describe the current process directly.
    val processName: String =
        when {
          // The condition is strictly above TIRAMISU. Below API 28 the name stays empty.
          Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> {
            Process.myProcessName()
          }
          Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
            Application.getProcessName() ?: ""
          }
          else -> {
            ""
          }
        }

    val builder = ProcessDetails.builder()
    builder.setProcessName(processName)
    builder.setPid(pid)
    // The fallback uses importance 0 and not-main.
    builder.setImportance(0)
    builder.setDefaultProcess(false)
    return builder.build()
  }
}
