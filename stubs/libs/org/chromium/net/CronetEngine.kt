/*
 * Stand-in for Cronet's CronetEngine (the Chromium network stack, org.chromium.net), which no
 * registry here serves. Only the type is named: the player loads over OkHttp unless the CRONET
 * HTTP backend is configured, and nothing here makes an engine.
 */
package org.chromium.net

abstract class CronetEngine
