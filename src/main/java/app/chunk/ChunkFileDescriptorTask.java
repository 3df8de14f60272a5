/*
 * Remote task that asks the chunk service, over the owner's chunk connection, for a file
 * descriptor of one chunk, identified by session id, name, tag and chunk index. The answer goes to
 * the listener through a ChunkFileCallback.
 */
package app.chunk;

import android.os.RemoteException;

import app.bundled.platform.delivery.core.common.RemoteTask;
import app.bundled.platform.delivery.core.tasks.TaskCompletion;

public final class ChunkFileDescriptorTask extends RemoteTask {

    public final TaskCompletion listener;
    public final ServiceClient owner;
    public final String name;
    public final String tag;
    public final int sessionId;
    public final int chunkIndex;

    public ChunkFileDescriptorTask(ServiceClient owner, TaskCompletion baseListener, int sessionId, String name, String tag, int chunkIndex, TaskCompletion listener) {
        // baseListener goes to the RemoteTask base, while listener is the one this task completes
        // or fails.
        super(baseListener);
        this.owner = owner;
        this.sessionId = sessionId;
        this.name = name;
        this.tag = tag;
        this.chunkIndex = chunkIndex;
        this.listener = listener;
    }

    @Override
    public final void execute() {
        try {
            owner.chunkConnection.service.getChunkFileDescriptor(owner.packageName, ServiceClient.chunkOptions(sessionId, name, tag, chunkIndex), ServiceClient.defaultOptions(), new ChunkFileCallback(owner, listener));
        } catch (RemoteException e) {
            // The call is logged at level 6 with its arguments. The listener then fails with a
            // RuntimeException that wraps the RemoteException, so its task ends with an error.
            ServiceClient.logger.log(6, "getChunkFileDescriptor(%s, %s, %d, session=%d)", new Object[]{name, tag, chunkIndex, sessionId});
            listener.setException(new RuntimeException(e));
        }
    }
}
