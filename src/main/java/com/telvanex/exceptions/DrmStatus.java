package com.telvanex.exceptions;

/**
 * The DRM layer's result codes: what its native calls return (alone or paired with a message)
 * and what a DrmException carries. SUCCESS is the one good result; INVALID_CODE stands for a code
 * that the native side did not recognise.
 */
public enum DrmStatus {
    SUCCESS,
    INVALID_CODE,
    ERROR_GENERAL_FAILURE,
    ERROR_BAD_ARGUMENTS,
    ERROR_NOT_INITIALIZED,
    ERROR_OPERATION_ABORTED,
    ERROR_FILE_ACCESS,
    ERROR_SECURITY_MISSING_PERMISSION,
    ERROR_DRM_TRUSTED_TIME_NOT_SET,
    ERROR_NETWORK_NO_INTERNET_CONNECTION,
    ERROR_NETWORK_SERVER_NOT_REACHABLE,
    ERROR_NETWORK_COMMUNICATION_FAILURE,
    ERROR_NETWORK_COMMUNICATION_SSL_FAILURE
}
