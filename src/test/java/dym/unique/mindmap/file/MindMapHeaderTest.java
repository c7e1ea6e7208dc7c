/*
 * Checks that MindMapHeader.CODEC reads back a header it wrote, holding a 305-byte basic-data
 * block and one image entry pairing a 12-byte array with a 1234-byte file, even when the input
 * stream hands out at most 5 bytes per read call.
 */
package dym.unique.mindmap.file;

import static org.junit.Assert.assertEquals;

import kotlin.Pair;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.util.Collections;

public class MindMapHeaderTest {
    @Test
    public void headerIsReadWhenEachReadReturnsOnlyAFewBytes() throws IOException {
        File image = File.createTempFile("image", ".png");
        image.deleteOnExit();
        java.nio.file.Files.write(image.toPath(), new byte[1234]);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        MindMapHeader.CODEC.write(out, new MindMapHeader(new byte[305],
                Collections.singletonList(new Pair<>(new byte[12], image))));
        FilterInputStream trickle = new FilterInputStream(new ByteArrayInputStream(out.toByteArray())) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                // Capping every read at 5 bytes means a reader that expects one read to fill its
                // buffer gets short data, so the sizes only match if the codec keeps reading until
                // each field is complete.
                return super.read(b, off, Math.min(len, 5));
            }
        };
        MindMapHeader header = MindMapHeader.CODEC.read(trickle);
        assertEquals(305, header.getBasicDataLength());
        // The image entry comes back as sizes: 12 for the array and 1234 for the length of the
        // file written above.
        assertEquals(new Pair<>(12, 1234), header.getImageSizes().get(0));
    }
}
