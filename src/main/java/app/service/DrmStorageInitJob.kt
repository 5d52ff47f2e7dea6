/*
 * Closes the drmStorage held by DrmStorageEventListener, which must already be set.
 */
package app.service

class DrmStorageInitJob {
    fun run() {
        DrmStorageEventListener.drmStorage.close()
    }
}
