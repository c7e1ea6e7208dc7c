/*
 * Base for binary responses. A subclass supplies the body through loadBody, usually
 * readResourceBytes over its getResourceStream, and names a content type. writeResponse writes an
 * HTTP/1.0 200 status line, Content-type and Content-length headers, then the raw body, straight
 * to the client stream.
 */
package dym.unique.mindmap.server;

import dym.unique.mindmap.push.PushHelper;
import dym.unique.mindmap.util.ViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

abstract class ResponseWriter implements ResponseHandler {
    private final OutputStream stream;

    ResponseWriter(OutputStream stream) {
        this.stream = stream;
    }

    @Override
    public void writeResponse() throws IOException {
        // The body is loaded before any header is written, so its length is known for
        // Content-length.
        byte[] bytes = loadBody();
        StringBuilder builder = new StringBuilder();
        builder.append("HTTP/1.0 200 OK\r\n");
        builder.append("Content-type:");
        // The headers go out in several writes that form one block. For a 1234-byte PNG that is
        // "HTTP/1.0 200 OK\r\nContent-type:image/png\r\nContent-length:1234\r\n\r\n", followed by
        // the 1234 bytes.
        stream.write(builder.toString().getBytes());
        stream.write(getContentType().getBytes());
        builder = new StringBuilder();
        builder.append("\r\n");
        builder.append("Content-length:");
        builder.append(bytes.length);
        builder.append("\r\n\r\n");
        stream.write(builder.toString().getBytes());
        stream.write(bytes);
        stream.flush();
    }

    protected abstract byte[] loadBody();

    protected byte[] readResourceBytes() {
        List<Byte> list = new ArrayList<>();
        InputStream stream = null;
        try {
            stream = getResourceStream();
            int read;
            // Reads one byte at a time until read() returns -1 at the end of the stream.
            while ((read = stream.read()) >= 0) {
                list.add((byte) read);
            }
        } catch (Exception e) {
            PushHelper.reportCrash(e);
            // Bytes read before the failure are a broken file: none are returned.
            list.clear();
        } finally {
            ViewUtils.closeQuietly(stream);
        }
        // Copies the boxed bytes into an array. Its length is 0 when the resource is empty or the
        // read failed.
        byte[] bytes = new byte[list.size()];
        for (int i = 0; i < list.size(); i++) {
            bytes[i] = list.get(i);
        }
        return bytes;
    }

    @Override
    public void close() throws IOException {
        // Closes the client output stream. RequestHandler closes the socket after this.
        stream.close();
    }

    protected abstract InputStream getResourceStream() throws IOException;

    protected abstract String getContentType();
}
