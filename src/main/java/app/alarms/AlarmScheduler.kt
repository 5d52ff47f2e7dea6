/*
 * Schedules and cancels exact wake-up alarms that start SystemAlarmService with a delay-met action
 * for one generation of a work spec. scheduleAlarm looks up or allocates an alarm id in the work
 * database, then calls cancelAlarm and setExactAlarm. Both build the same service intent with that
 * id as request code, so a cancel finds the pending intent that an earlier set created. The stored
 * id is what ties later calls for the same work generation to one alarm.
 */
package app.alarms

import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.SystemIdInfoDao
import androidx.work.impl.model.WorkGenerationalId
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemalarm.SystemAlarmService
import androidx.work.Logger
import androidx.work.impl.utils.IdGenerator
import java.util.concurrent.Callable

object AlarmScheduler {
    const val NONE = 0

    init {
        Logger.tagWithPrefix("Alarms")
    }

    /**
     * Uses FLAG_NO_CREATE so that only an already existing pending intent with this request code
     * and a matching intent is fetched. If none exists, or there is no AlarmManager, nothing is
     * cancelled.
     */
    fun cancelAlarm(context: Context, workId: WorkGenerationalId, alarmId: Int) {
        val alarmManager: AlarmManager? =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        val intent: Intent =
            Intent(context, SystemAlarmService::class.java).apply {
                action = "ACTION_DELAY_MET"
            }
        intent.putExtra("KEY_WORKSPEC_ID", workId.workSpecId).putExtra("KEY_WORKSPEC_GENERATION", workId.generation)
        val pendingIntent: PendingIntent? = PendingIntent.getService(
            context,
            alarmId,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_NO_CREATE
            }
        )
        if (pendingIntent != null && alarmManager != null) {
            Logger.get().javaClass
            workId.toString()
            alarmManager.cancel(pendingIntent)
        }
    }

    /**
     * When an alarm id is already stored for this work generation, it is reused and the old alarm
     * is cancelled before the new time is set. Otherwise a new id is drawn inside a transaction
     * and recorded before the alarm is set.
     */
    fun scheduleAlarm(context: Context, workDatabase: WorkDatabase, workId: WorkGenerationalId, triggerAtMillis: Long) {
        val idInfoDao: SystemIdInfoDao = workDatabase.systemIdInfoDao()
        val idInfo: SystemIdInfo? = idInfoDao.getSystemIdInfo(workId)
        if (idInfo != null) {
            val alarmId: Int = idInfo.systemId
            cancelAlarm(context, workId, alarmId)
            setExactAlarm(context, workId, alarmId, triggerAtMillis)
            return
        }
        // No alarm id stored for this work yet: allocate a new one.
        val idGenerator = IdGenerator(workDatabase)
        val intValue: Int = workDatabase.runInTransaction(
            Callable { idGenerator.nextAlarmManagerId() }
        )

        idInfoDao.insertSystemIdInfo(SystemIdInfo(workId.workSpecId, workId.generation, intValue))
        setExactAlarm(context, workId, intValue, triggerAtMillis)
    }

    /**
     * FLAG_UPDATE_CURRENT makes a pending intent reused for the same alarm id carry the current
     * extras. RTC_WAKEUP reads triggerAtMillis as wall-clock time and wakes the device.
     */
    fun setExactAlarm(context: Context, workId: WorkGenerationalId, alarmId: Int, triggerAtMillis: Long) {
        val alarmManager: AlarmManager? =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        val flags: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val intent: Intent =
            Intent(context, SystemAlarmService::class.java).apply {
                action = "ACTION_DELAY_MET"
            }
        intent.putExtra("KEY_WORKSPEC_ID", workId.workSpecId).putExtra("KEY_WORKSPEC_GENERATION", workId.generation)
        val pendingIntent =
            PendingIntent.getService(context, alarmId, intent, flags)
        alarmManager?.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent)
    }
}
