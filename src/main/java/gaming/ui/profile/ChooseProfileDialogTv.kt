package gaming.ui.profile

/** The TV profile dialog, under the name its jobs give it. */
typealias ChooseProfileDialogTv = ChooseProfileDialog2
