/*
 * A Runnable with two jobs chosen by its constructor and kept in type; the three Object fields are
 * shared and cast back according to type. Type 0 calls c on the database's D() with -1 and the id,
 * then passes three fields of the scheduler's workManager to s_2.b. Type 1 sends the metadata and
 * upload status through the client's d field and then calls client.F.
 */
package app.batchupload;

import android.os.RemoteException;

import androidx.work.impl.WorkDatabase;

import r6.h0_2;
import r6.s_2;

import vc.f_2;
import vc.i1_2;
import vc.j2_2;
import vc.p0_2;
import vc.r7_2;
import vc.w5_2;

public final class BatchUploadTask implements Runnable {
    public final int type;
    public final Object data;
    public final Object owner;
    public final Object key;

    public BatchUploadTask(WorkScheduler workScheduler, WorkDatabase workDatabase, String id) {
        this.type = 0;
        this.data = workScheduler;
        this.owner = workDatabase;
        this.key = id;
    }

    /**
     * The fields are filled in a different order from the first constructor: owner holds the
     * client, key the metadata and data the status.
     */
    public BatchUploadTask(w5_2 client, r7_2 metadata, f_2 uploadStatus) {
        this.type = 1;
        this.owner = client;
        this.key = metadata;
        this.data = uploadStatus;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                ((WorkDatabase) this.owner).D().c(-1L, (String) this.key);
                h0_2 workManager = ((WorkScheduler) this.data).workManager;
                s_2.b(workManager.b, workManager.c, workManager.e);
                return;
            }
            // Any type other than 0 leaves the switch and runs the batch status path below.
            default:
        }
        w5_2 client = (w5_2) this.owner;
        r7_2 metadata = (r7_2) this.key;
        f_2 uploadStatus = (f_2) this.data;
        p0_2 service = client.d;
        j2_2 measurement = (j2_2) client.a;
        // With no service the update is logged and dropped, and client.F is not called.
        if (service == null) {
            i1_2 logger = measurement.i;
            j2_2.k(logger);
            logger.f.a("[sgtm] Discarding data. Failed to update batch upload status.");
            return;
        }
        try {
            service.s1(metadata, uploadStatus);
            client.F();
            return;
        }
        catch (RemoteException remoteException) {
            i1_2 logger = measurement.i;
            j2_2.k(logger);
            // The status's a field is logged with the exception, and the update is not retried.
            logger.f.c(uploadStatus.a, "[sgtm] Failed to update batch upload status, rowId, exception", remoteException);
            return;
        }
    }
}
