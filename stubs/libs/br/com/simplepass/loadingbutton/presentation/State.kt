/*
 * Stand-in for the loading-button-android library's button states (the library is not served by
 * Maven Central).
 */
package br.com.simplepass.loadingbutton.presentation

enum class State { BEFORE_DRAW, IDLE, PROGRESS, DONE }
