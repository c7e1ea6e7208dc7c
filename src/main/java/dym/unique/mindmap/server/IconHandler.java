/*
 * Serves the favicon from the res/mindmap.ico asset as image/x-icon. The bytes are read once per
 * session and kept in the shared cache.
 */
package dym.unique.mindmap.server;

import dym.unique.mindmap.util.ResourceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class IconHandler extends ResponseWriter {
    IconHandler(OutputStream stream) {
        super(stream);
    }

    @Override
    protected byte[] loadBody() {
        byte[] bytes = ScreenShareController.content.getIconBytes();
        if (bytes == null) {
            // The result is cached even when empty. readResourceBytes returns an empty array on
            // failure, so a failed read is not retried until the next start().
            ScreenShareController.content.setIconBytes(bytes = readResourceBytes());
        }
        return bytes;
    }

    @Override
    protected InputStream getResourceStream() throws IOException {
        return ResourceUtils.openAsset("res/mindmap.ico");
    }

    @Override
    protected String getContentType() {
        return "image/x-icon";
    }
}
