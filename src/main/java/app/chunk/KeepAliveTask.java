/*
 * Remote task that sends a keep-alive call for the owner's package over its keep-alive connection,
 * with replies passed to the listener through KeepAliveCallback.
 */
package app.chunk;

import android.os.RemoteException;

import app.bundled.platform.delivery.core.common.RemoteTask;
import app.bundled.platform.delivery.core.tasks.TaskCompletion;

public final class KeepAliveTask extends RemoteTask {

    public final TaskCompletion listener;
    public final ServiceClient owner;

    public KeepAliveTask(ServiceClient owner, TaskCompletion baseListener, TaskCompletion listener) {
        super(baseListener);
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void execute() {
        try {
            owner.keepAliveConnection.service.keepAlive(owner.packageName, ServiceClient.defaultOptions(), new KeepAliveCallback(owner, listener));
        } catch (RemoteException e) {
            // Unlike the chunk descriptor task, a RemoteException here is only logged, and the
            // listener is not completed in this method.
            ServiceClient.logger.logException(e, "keepAlive");
        }
    }
}
