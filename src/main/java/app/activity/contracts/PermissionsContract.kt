/*
 * Requests several runtime permissions through the androidx request-permissions action and extras.
 * Before launching, getSynchronousResult answers at once when the array is empty or every
 * permission is already granted. Otherwise the dialog runs, and parseResult turns the returned
 * name and grant-result arrays into a name-to-granted map.
 */
package app.activity.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat

class PermissionsContract : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: Context, input: Array<String>): Intent =
        Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)

    override fun getSynchronousResult(context: Context, input: Array<String>): ActivityResultContract.SynchronousResult<Map<String, Boolean>>? = when {
        input.isEmpty() -> ActivityResultContract.SynchronousResult(emptyMap())
        // Returning null makes the launcher start createIntent's request, and one missing grant is
        // enough to send the whole array.
        input.any { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED } -> null
        else -> ActivityResultContract.SynchronousResult(input.associate { permission -> permission to true })
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> = when {
        // A cancelled result or one with no data gives an empty map.
        resultCode != Activity.RESULT_OK || intent == null -> emptyMap<String, Boolean>()
        else -> (intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")).let { permissions ->
            intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")?.map { permissionResult ->
                permissionResult == PackageManager.PERMISSION_GRANTED
            }?.let {
                // zip stops at the shorter list, so names [A, B] with results [0] give {A=true}
                // only.
                permissions?.let { names -> names.filterNotNull().zip(it).toMap() }
            }
        } ?: emptyMap<String, Boolean>()
    }
}
