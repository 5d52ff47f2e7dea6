package com.telvanex.drm.impl;

/**
 * Result codes for the DRM layer. Declaration order fixes each ordinal, so inserting or reordering
 * constants shifts the ordinal of every constant after it.
 */
public enum CspResult
{
    CSP_DRM_SUCCESS,  //!< The operation was done successfully
    CSP_ERROR_NO_RIGHTS,
    CSP_ERROR_SECURE_CLOCK_IS_NOT_SET,
    CSP_ERROR_DOMAIN_CONTEXT_IS_MISSING,
    CSP_ERROR_RIGHTS_PENDING,
    CSP_ERROR_METERING_CONSENT_REQUIRED,
    CSP_ERROR_METERING_CONSENT_OPTIONAL,
    CSP_ERROR_NOT_INITIALIZED,
    CSP_ERROR_FATAL_ERROR,  //!< The operation was not done, a fatal error occured
    /**
     * Returned by DrmHttpClient.execute for any network error code it does not map.
     */
    CSP_ERROR_GENERAL_FAILURE,
    /**
     * Returned when sending the HTTP call fails with a bad-arguments error.
     */
    CSP_ERROR_BAD_ARGUMENTS,
    CSP_ERROR_MEMORY_ALLOCATION_FAILURE,
    CSP_ERROR_NOT_SUPPORTED,
    CSP_ERROR_ITEM_NOT_FOUND,
    CSP_ERROR_FILE_ACCESS_ERROR,
    CSP_ERROR_BUFFER_IS_TOO_SMALL,
    CSP_ERROR_CONTENT_NOT_RECOGNIZED,
    CSP_ERROR_INSUFFICIENT_FREE_SPACE,
    CSP_ERROR_SECURE_STORAGE_IS_CORRUPTED,
    CSP_ERROR_IPC_FAILURE,
    CSP_ERROR_MIME_TYPE_NOT_RECOGNIZED,
    CSP_ERROR_CONTENT_TYPE_NOT_SUPPORTED,
    CSP_ERROR_INVALID_FORMAT,
    CSP_ERROR_INVALID_RO_XML,
    CSP_ERROR_DEST_FILE_NAME_REQUIRED,
    CSP_ERROR_MISSING_BOUNDARY,
    CSP_ERROR_FILE_IS_BEING_DOWNLOADED,  //!< File is being downloaded
    CSP_ERROR_FILE_SIZE_INCLUDES_PADDING,
    CSP_ERROR_INTENT_WAS_NOT_SET,
    CSP_ERROR_TAG_ALREADY_EXIST,  //!< Tag already exists
    CSP_ERROR_ASSET_ALREADY_EXIST,  //!< Asset already exists
    CSP_USER_MESSAGE_IS_AVAILABLE,  //!< A message for user is available
    CSP_HTTP_REQUEST_IS_AVAILABLE,  //!< HTTP request is available
    CSP_BROWSER_WAS_LAUNCHED,  //!< A browser application was launched
    CSP_ERROR_NOT_AVAILABLE,  //!< Requested feature is not available
    CSP_ERROR_TIMEOUT_EXPIRED,  //!< Timeout expired
    CSP_ERROR_CANNOT_ACQUIRE_RIGHTS,  //!< Rights cannot be acquired
    CSP_ERROR_CANNOT_ADJUST_CLOCK,
    CSP_ERROR_OPERATION_CANCELLED_BY_USER,  //!< Operation cancelled by user
    CSP_ERROR_OPERATION_FAILED,  //!< Operation failed
    CSP_ERROR_BACKUP_NOT_FOUND,  //!< Backup not found
    CSP_ERROR_ROAP_OPERATION_FAILED,  //!< RoAP operation failed
    CSP_ERROR_INVALID_STATE,  //!< Invalid state.
    CSP_ERROR_PROVISIONING_NOT_DONE,  //!< Provisioning is not done
    CSP_ERROR_PROVISIONING_ALREADY_DONE,  //!< Provisioning was already done
    CSP_ERROR_VERIFICATION_FAILURE,  //!< Verification failed
    CSP_ERROR_NO_INTERNET_CONNECTION,  //!< The device is not connected to the internet.
    CSP_ERROR_CANNOT_CONNECT_TO_SERVER,  //!< Cannot connect to the given server.
    /**
     * Also returned when the response cannot be filled from a completed call.
     */
    CSP_ERROR_COMMUNICATION_FAILURE,  //!< The network communication to the given server failed.
    /**
     * Returned when the HTTP call fails with an SSL error.
     */
    CSP_ERROR_COMMUNICATION_SSL_FAILURE,
    CSP_ERROR_CONTEXT_EXPIRED,  //!< Context is expired.
    CSP_ERROR_CONTEXT_MISSING,  //!< Context is missing.
    CSP_ERROR_FILE_IS_NOT_FORWARDABLE,  //!< File is not forwardable.
    CSP_ERROR_PERS_INVALID_MESSAGE,
    CSP_GENERAL_PERS_SERVER_ERROR,
    CSP_ERROR_NEW_BLOB_REQUIRED,
    CSP_ERROR_VERSION_TOO_OLD,
    CSP_ERROR_VERSION_NOT_SUPPORTED,
    CSP_ERROR_INVALID_KEY,
    CSP_ERROR_INVALID_BLOB,  //!< The DRM blob is invalid.
    CSP_ERROR_INVALID_PLATFORM,  //!< Invalid platform.
    CSP_ERROR_INVALID_CREDENTIALS,  //!< Invalid credentials.
    CSP_ERROR_INVALID_TIMESTAMP,  //!< Invalid timestamp.
    CSP_ERROR_HLOS_TAMPERED,  //!< High Level OS is considered tampered
    CSP_ERROR_OPL_BLOCKED,  //!< OPL is blocked
    /**
     * New constants go above this one so that it stays the final value.
     */
    CSP_ERROR_LAST_ERROR  //!< Last value of this enumeration.
}
