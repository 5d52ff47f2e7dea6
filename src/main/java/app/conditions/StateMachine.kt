/*
 * Holds a current state, which starts at STOPPED, and a list of transitions. It picks the first
 * listed transition from that state whose conditions are all contained in a given set.
 */
package app.conditions

import app.login2.LoginStateManager

/**
 * Moves from the current [State] to another one once all conditions of a
 * [Transition] starting at the current state have been met.
 */
abstract class StateMachine<T : StateMachine.Transition> {

    /**
     * Set by subclasses when a transition fires; findTransition only matches transitions that
     * start from this state.
     */
    var state: State
    val transitions: List<T>

    constructor(transitions: List<T>, loginStateManager: LoginStateManager) {
        state = PlatformStateMachine.STOPPED
        this.transitions = transitions
    }

    /**
     * A transition with an empty condition set would match any input. If the first match leads
     * back to the current state, null is returned and later transitions are not tried.
     */
    fun findTransition(conditions: HashSet<Condition>): T? {
        // All conditions of the transition must be among the given ones.
        val foundTransition: T? = transitions.firstOrNull { entry ->
            entry.from == state && conditions.intersect(entry.conditions) == entry.conditions
        }
        return if (foundTransition != null && foundTransition.to != state) {
            foundTransition
        } else {
            null
        }
    }

    class State(val name: String?, val value: Int?) : Comparable<State> {
        /**
         * Orders by value; a null value throws.
         */
        override fun compareTo(other: State) = value!!.compareTo(other.value!!)

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is State) {
                return false
            }
            return name == other.name && value == other.value
        }

        override fun hashCode(): Int = (name?.hashCode() ?: 0) * 31 + (value?.hashCode() ?: 0)

        override fun toString(): String = "State(mState=$name, mValue=$value)"
    }

    open class Transition(val from: State, val conditions: HashSet<Condition>, val to: State)

    /**
     * Equal by name alone, so separate instances with the same name work as one HashSet key.
     */
    class Condition(val name: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Condition) {
                return false
            }
            return name == other.name
        }

        override fun hashCode(): Int = name.hashCode()

        override fun toString(): String = "Condition(condition=$name)"
    }
}
