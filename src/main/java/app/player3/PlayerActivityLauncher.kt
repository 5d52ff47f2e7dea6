package app.player3

import androidx.fragment.app.FragmentActivity

/**
 * What started the player screen knows of it: [playerActivity] is the player screen that runs, so
 * that a remote session's start can finish it (ExitCheckAction).
 */
class PlayerActivityLauncher(@JvmField val playerActivity: FragmentActivity)
