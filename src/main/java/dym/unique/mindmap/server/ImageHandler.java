/*
 * Serves the shared mind map image as a PNG read from FilePaths.SHARED_FILE_PATH. The bytes are
 * cached in the shared cache, so changes to the file after the first successful read are not
 * served until start() makes a new cache.
 */
package dym.unique.mindmap.server;

import dym.unique.mindmap.config.FilePaths;
import dym.unique.mindmap.util.ResourceUtils;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

final class ImageHandler extends ResponseWriter {
    ImageHandler(OutputStream stream) {
        super(stream);
    }

    @Override
    protected byte[] loadBody() {
        byte[] bytes = ScreenShareController.content.getImageBytes();
        if (bytes == null) {
            ContentCache content = ScreenShareController.content;
            // An image that could not be read is not kept, so the next request reads it again.
            bytes = readResourceBytes();
            if (bytes.length > 0) {
                content.setImageBytes(bytes);
            }
        }
        return bytes;
    }

    @Override
    protected InputStream getResourceStream() throws FileNotFoundException {
        // The file is opened again on each uncached read. A missing file throws here,
        // readResourceBytes catches it, and the body comes back empty.
        return ResourceUtils.openFile(FilePaths.SHARED_FILE_PATH);
    }

    @Override
    protected String getContentType() {
        return "image/png";
    }
}
