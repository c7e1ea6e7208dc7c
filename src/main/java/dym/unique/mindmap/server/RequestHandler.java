/*
 * Handles one accepted connection on a pool thread. It reads only the first request line and picks
 * a responder by matching prefixes against the current random path. It writes the response, then
 * always closes the reader, the responder and the socket.
 */
package dym.unique.mindmap.server;

import dym.unique.mindmap.push.PushHelper;
import dym.unique.mindmap.util.ViewUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;

final class RequestHandler implements Runnable {
    private final Socket socket;
    /**
     * This default stays in place for non-GET or empty requests. The client then gets no bytes and
     * the finally block can still close it.
     */
    private ResponseHandler responder = new NullResponseHandler();

    public RequestHandler(Socket socket) {
        this.socket = socket;
    }

    @Override
    public void run() {
        BufferedReader input = null;

        try {
            input = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            String header = input.readLine();
            // End of stream gives null. Treated as an empty line, it matches no branch.
            if (header == null) {
                header = "";
            }
            // The order is required. With path "ab12", the line "GET /ab12&img HTTP/1.1" also
            // starts with "GET /ab12", so the longer "&img" and "&icon" prefixes must be tested
            // before the bare path.
            if (header.startsWith("GET /" + ScreenShareController.urlHolder.getPath() + "&img")) {
                responder = new ImageHandler(socket.getOutputStream());
            } else if (header.startsWith("GET /" + ScreenShareController.urlHolder.getPath() + "&icon")) {
                responder = new IconHandler(socket.getOutputStream());
            } else if (header.startsWith("GET /" + ScreenShareController.urlHolder.getPath())) {
                responder = new SuccessPageHandler(socket.getOutputStream());
            } else if (header.startsWith("GET /")) {
                responder = new ErrorPageHandler(socket.getOutputStream());
            }

            responder.writeResponse();
        } catch (Exception e) {
            PushHelper.reportCrash(e);
        } finally {
            // Runs even when choosing or writing the response threw, so the connection is always
            // released.
            ViewUtils.closeAllQuietly(input, responder, socket);
        }
    }
}
