/*
 * Writes and closes nothing. It is RequestHandler's responder when no request line matches.
 */
package dym.unique.mindmap.server;

final class NullResponseHandler implements ResponseHandler {
    @Override
    public void writeResponse() {
    }

    @Override
    public void close() {
    }
}
