package com.telvanex.drm.impl;

import com.telvanex.exceptions.DrmStatus;

/** The exceptions that the DRM layer and its HTTP client throw, each with the status that ended the call. */
public final class DrmExceptions {
    private DrmExceptions() {
    }

    /** A DRM or licence-request call that failed with the given status (also read as its code). */
    public static class DrmException extends Exception {
        public final DrmStatus status;
        public final DrmStatus code;

        public DrmException(DrmStatus status, String message) {
            super(message != null ? message : String.valueOf(status));
            this.status = status;
            this.code = status;
        }
    }

    /** Thrown when the app lacks a permission that the DRM layer needs. */
    public static class MissingPermissionException extends DrmException {
        public MissingPermissionException(DrmStatus status, String message) {
            super(status, message);
        }
    }
}
