package app.gaming

import host.StartApp

/**
 * The way to a game's start on a phone, as the game tests take it: the user (Carol unless named) signs in, the home is swiped
 * down to the Games rail, the game's tile is tapped (a fresh install's first tap shows the tiles'
 * introduction) and Play pressed; returns the device choice once the game service's sign-in is done.
 */
internal fun StartApp.openGameStart(game: String, user: String = "carol"): String {
    var screen = login(user, "$user-pass")
    for (i in 0 until 4) if (!screen.contains(game)) screen = act("swipe up")
    act("tap $game")
    act("tap $game")
    screen = act("tap Play")
    for (i in 0 until 6) if (!screen.contains("This device")) screen = act("wait")
    return screen
}
