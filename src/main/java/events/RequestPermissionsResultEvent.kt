package events

/**
 * Bus event forwarding an activity's permission request result.
 */
class RequestPermissionsResultEvent(
    val requestCode: Int,
    val permissions: Array<String>,
    val grantResults: IntArray,
)
