/*
 * Selects the profile through the repository, then dismisses the dialog.
 */
package gaming.ui.profile

import app.device2.Profile
import kotlinx.coroutines.CoroutineScope

class SelectProfileJob(private val dialog: ChooseProfileDialogTv, private val profile: Profile) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = selectProfile()


    suspend fun selectProfile() {
        // The flag is set first, so it stays true even if the repository call throws.
        dialog.profileSelected = true
        dialog.viewModel.repository.selectProfile(profile)
        dialog.dismiss()
    }
}
