package gaming.ui.profile

import app.device2.Profile

class SelectProfileJob(private val dialog: ChooseProfileDialogTv, private val profile: Profile) {

    suspend fun selectProfile() {
        // If selectProfile throws, the flag stays true and dismiss() is skipped.
        dialog.profileSelected = true
        dialog.viewModel.repository.selectProfile(profile)
        dialog.dismiss()
    }
}
