/*
 * AsyncTask that owns the server socket. The constructor binds it, asking the callback for a port
 * and reporting each failure so the callback can change the port. doInBackground accepts
 * connections until the task is cancelled and passes each one to the SocketHandler. stop() cancels
 * the task and closes the socket to end the loop.
 */
package dym.unique.mindmap.server;

import android.os.AsyncTask;

import dym.unique.mindmap.push.PushHelper;

import java.net.ServerSocket;
import java.net.Socket;

final class ServerAcceptTask extends AsyncTask<Void, Void, Void> {
    private ServerSocket serverSocket;
    private final SocketHandler clientHandler;

    public ServerAcceptTask(ServerCallback callback, SocketHandler clientHandler) {
        this.clientHandler = clientHandler;
        // keep trying ports until one can be bound
        while (!isCancelled()) {
            try {
                // With ServerCallbackImpl, a failed bind on 8000 raises the port, so the next
                // attempt uses 8001.
                serverSocket = new ServerSocket(callback.getPort());
                break;
            } catch (Exception e) {
                callback.onServerError();
            }
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        while (!isCancelled()) {
            try {
                // accept() blocks. Closing the socket in stop() makes it throw, the loop then sees
                // isCancelled() and ends.
                Socket socket = serverSocket.accept();
                clientHandler.onSocketAccepted(socket);
            } catch (Exception e) {
                PushHelper.reportCrash(e);
            }
        }

        return null;
    }

    public void stop() {
        // cancel(true) alone does not wake a blocked accept(); closing the socket below does.
        cancel(true);
        try {
            // Null when the constructor never bound a socket.
            if (serverSocket != null) {
                if (!serverSocket.isClosed()) {
                    serverSocket.close();
                }
            }
        } catch (Exception e) {
            PushHelper.reportCrash(e);
        }
    }

    public interface ServerCallback {
        void onServerError();

        int getPort();
    }

    public interface SocketHandler {
        void onSocketAccepted(Socket socket);
    }
}
