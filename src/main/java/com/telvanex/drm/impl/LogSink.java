/*
 * Exposes three methods that each take a message string and have empty bodies.
 */
package com.telvanex.drm.impl;

public class LogSink {
    public void m2yugdva7tpoe4A14(String message) {
    }

    public void m2yugdva7tpoe4A15(String message) {
    }

    public void m2yugdva7tpoe4A16(String message) {
    }
}
