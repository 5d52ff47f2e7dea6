/*
 * Subclass of BaseApplication that declares no members of its own.
 */
package com.alrelio.diamond

import base.BaseApplication

class DiamondApplication : BaseApplication()
