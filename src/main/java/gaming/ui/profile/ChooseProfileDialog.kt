package gaming.ui.profile

/** The phone profile dialog, under the name its jobs give it. */
typealias ChooseProfileDialog = ChooseProfileDialogMobile
