/*
 * Suspend callback that marks the dialog as changing device, selects the profile through its
 * repository, then dismisses the dialog.
 */
package gaming.ui.profile

import kotlinx.coroutines.CoroutineScope
import app.device2.Profile

class ProfileSelectedJob(
    private val dialog: ChooseProfileDialog,
    private val profile: Profile
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Set first, so the flag is already true while the profile selection runs.
        dialog.deviceChanging = true
        dialog.getProfileViewModel().repository.selectProfile(profile)
        dialog.dismiss()
    }
}
