/*
 * Links the accept task's port search to the static ServerAddress. getPort reads its current port,
 * and onServerError raises it so the next bind attempt uses the next port.
 */
package dym.unique.mindmap.server;

class ServerCallbackImpl implements ServerAcceptTask.ServerCallback {
    final ScreenShareController owner;

    ServerCallbackImpl(ScreenShareController owner) {
        this.owner = owner;
    }

    @Override
    public void onServerError() {
        ScreenShareController.urlHolder.incrementPort();
    }

    @Override
    public int getPort() {
        return ScreenShareController.urlHolder.getPort();
    }
}
