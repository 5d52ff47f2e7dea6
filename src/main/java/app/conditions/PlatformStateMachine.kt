/*
 * Drives platform start-up through six states by collecting named conditions and firing the first
 * listed transition from the current state whose conditions have all arrived. Conditions build up
 * in one shared set across addCondition calls and are cleared only when a transition fires, so
 * every condition gathered so far, even one belonging to a later step, is then discarded. After
 * each move, the startup task named after the old state is ended, and the new state is passed to
 * LoginStateManager together with the resolved app settings. LOADED_PHASE_1 has no outgoing
 * transition.
 */
package app.conditions

import app.login2.LoginStateManager
import app.service.AppSettings

/**
 * Platform can be: stopped, unconfigured, unregistered, registered,
 * loaded (phase 0) and loaded (phase 1).
 *
 * A transition fires once all of its conditions have been added.
 */
class PlatformStateMachine(loginStateManager: LoginStateManager) :
    StateMachine<PlatformStateMachine.PlatformTransition>(
        transitions = listOf(
            STOPPED_TO_UNCONFIGURED,
            STOPPED_TO_UNREGISTERED,
            STOPPED_TO_REGISTERED,
            UNCONFIGURED_TO_REGISTERED,
            UNCONFIGURED_TO_UNREGISTERED,
            UNREGISTERED_TO_REGISTERED,
            REGISTERED_TO_UNREGISTERED,
            REGISTERED_TO_LOADED_PHASE_0,
            LOADED_PHASE_0_TO_UNREGISTERED,
            LOADED_PHASE_0_TO_LOADED_PHASE_1,
        ),
        loginStateManager = loginStateManager,
    ) {

    /**
     * Guarded by its own monitor in addCondition; duplicates collapse because Condition equality
     * is by name.
     */
    val conditions = HashSet<Condition>()

    /**
     * Example: in REGISTERED, adding DMS_SETTINGS_RECEIVED and then CHANNEL_LIST_RECEIVED changes
     * nothing. Adding PLATFORM_API_ENDPOINTS_RECEIVED then completes REGISTERED_TO_LOADED_PHASE_0,
     * which clears the set and moves to LOADED_PHASE_0.
     */
    fun addCondition(condition: Condition) {
        var fromState: State = state
        var toState: State? = null
        synchronized(conditions) {
            conditions.add(condition)
            val foundTransition = findTransition(conditions)
            if (foundTransition != null) {
                conditions.clear()
                // Read again under the lock so that the ended task matches the state actually
                // left, not the one read before locking.
                fromState = state
                state = foundTransition.to
                toState = foundTransition.to
            }
        }
        // The follow-up calls below run outside the lock, and only when a transition fired.
        if (toState == null) {
            return
        }
        LoginStateManager.startupTasks.endTask(fromState.toString())
        LoginStateManager.handleState(toState!!, AppSettings.resolve(AppSettings.current))
    }

    class PlatformTransition(
        from: State,
        conditions: HashSet<Condition>,
        to: State,
    ) : Transition(from, conditions, to)

    /**
     * States carry values 0 to 5, which order them through compareTo.
     */
    companion object {
        val STOPPED = State("STOPPED", 0)
        val UNCONFIGURED = State("UNCONFIGURED", 1)
        val UNREGISTERED = State("UNREGISTERED", 2)
        val REGISTERED = State("REGISTERED", 3)
        val LOADED_PHASE_0 = State("LOADED_PHASE_0", 4)
        val LOADED_PHASE_1 = State("LOADED_PHASE_1", 5)

        /**
         * Conditions are compared by name, so any Condition built with one of these names counts
         * as the same condition.
         */
        val CONDITION_DEVICE_NOT_CONFIGURED = Condition("CONDITION_DEVICE_NOT_CONFIGURED")
        val CONDITION_DEVICE_NOT_REGISTERED = Condition("CONDITION_DEVICE_NOT_REGISTERED")
        val DEVICE_REGISTERED = Condition("DEVICE_REGISTERED")
        val DMS_SETTINGS_RECEIVED = Condition("DMS_SETTINGS_RECEIVED")
        val CHANNEL_LIST_RECEIVED = Condition("CHANNEL_LIST_RECEIVED")
        val CONDITION_CHANNELS_METADATA_RECEIVED =
            Condition("CONDITION_CHANNELS_METADATA_RECEIVED")
        val PLATFORM_API_ENDPOINTS_RECEIVED = Condition("PLATFORM_API_ENDPOINTS_RECEIVED")
        val PLATFORM_DEFAULT_CONFIG_RECEIVED = Condition("PLATFORM_DEFAULT_CONFIG_RECEIVED")
        val PLATFORM_DEFAULT_PLAYER_RECEIVED = Condition("PLATFORM_DEFAULT_PLAYER_RECEIVED")
        val PLATFORM_CONTINUOUS_WATCHING_CONFIG_RECEIVED =
            Condition("PLATFORM_CONTINUOUS_WATCHING_CONFIG_RECEIVED")
        val VOD_INSTALL_INSTALLED = Condition("VOD_INSTALL_INSTALLED")
        val PLATFORM_RIGHTS_COMMERCIAL_OFFERS = Condition("PLATFORM_RIGHTS_COMMERCIAL_OFFERS")
        val PLATFORM_RIGHTS_DEFAULT = Condition("PLATFORM_RIGHTS_DEFAULT")
        val PLATFORM_RIGHTS_USER = Condition("PLATFORM_RIGHTS_USER")

        /**
         * The order of the constructor's list decides ties. From STOPPED, a set holding both
         * CONDITION_DEVICE_NOT_REGISTERED and DEVICE_REGISTERED fires STOPPED_TO_UNREGISTERED,
         * because it is listed before STOPPED_TO_REGISTERED. From UNCONFIGURED, the listed order
         * makes REGISTERED win instead.
         */
        val STOPPED_TO_UNCONFIGURED = PlatformTransition(
            STOPPED,
            HashSet(listOf(CONDITION_DEVICE_NOT_CONFIGURED)),
            UNCONFIGURED
        )
        val STOPPED_TO_UNREGISTERED = PlatformTransition(
            STOPPED,
            HashSet(listOf(CONDITION_DEVICE_NOT_REGISTERED)),
            UNREGISTERED
        )
        val STOPPED_TO_REGISTERED = PlatformTransition(
            STOPPED,
            HashSet(listOf(DEVICE_REGISTERED)),
            REGISTERED
        )
        val UNCONFIGURED_TO_UNREGISTERED = PlatformTransition(
            UNCONFIGURED,
            HashSet(listOf(CONDITION_DEVICE_NOT_REGISTERED)),
            UNREGISTERED
        )
        val UNCONFIGURED_TO_REGISTERED = PlatformTransition(
            UNCONFIGURED,
            HashSet(listOf(DEVICE_REGISTERED)),
            REGISTERED
        )
        val UNREGISTERED_TO_REGISTERED = PlatformTransition(
            UNREGISTERED,
            HashSet(listOf(DEVICE_REGISTERED)),
            REGISTERED
        )
        val REGISTERED_TO_UNREGISTERED = PlatformTransition(
            REGISTERED,
            HashSet(listOf(CONDITION_DEVICE_NOT_REGISTERED)),
            UNREGISTERED
        )
        /**
         * Needs all three conditions, in any order, while in REGISTERED.
         */
        val REGISTERED_TO_LOADED_PHASE_0 = PlatformTransition(
            REGISTERED,
            HashSet(
                listOf(
                    DMS_SETTINGS_RECEIVED,
                    CHANNEL_LIST_RECEIVED,
                    PLATFORM_API_ENDPOINTS_RECEIVED,
                )
            ),
            LOADED_PHASE_0
        )
        val LOADED_PHASE_0_TO_UNREGISTERED = PlatformTransition(
            LOADED_PHASE_0,
            HashSet(listOf(CONDITION_DEVICE_NOT_REGISTERED)),
            UNREGISTERED
        )

        /**
         * These eight conditions count only if they arrive after LOADED_PHASE_0 is reached,
         * because any collected earlier are cleared when that state is entered.
         */
        val LOADED_PHASE_0_TO_LOADED_PHASE_1 = PlatformTransition(
            LOADED_PHASE_0,
            HashSet(
                listOf(
                    CONDITION_CHANNELS_METADATA_RECEIVED,
                    PLATFORM_DEFAULT_CONFIG_RECEIVED,
                    PLATFORM_DEFAULT_PLAYER_RECEIVED,
                    PLATFORM_CONTINUOUS_WATCHING_CONFIG_RECEIVED,
                    PLATFORM_RIGHTS_COMMERCIAL_OFFERS,
                    PLATFORM_RIGHTS_DEFAULT,
                    PLATFORM_RIGHTS_USER,
                    VOD_INSTALL_INSTALLED,
                )
            ),
            LOADED_PHASE_1
        )
    }
}
