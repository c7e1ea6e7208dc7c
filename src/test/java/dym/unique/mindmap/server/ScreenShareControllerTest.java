package dym.unique.mindmap.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import dym.unique.mindmap.config.FilePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ScreenShareControllerTest {

    /** Sends a GET over a socket to this machine's loopback and returns the whole response. */
    public static byte[] fetch(int port, String path) throws IOException {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            socket.getOutputStream().write(("GET " + path + " HTTP/1.0\r\n\r\n").getBytes());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = socket.getInputStream();
            byte[] buffer = new byte[1024];
            for (int read; (read = in.read(buffer)) >= 0; ) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }

    private static byte[] body(byte[] response) {
        String text = new String(response, StandardCharsets.ISO_8859_1);
        return Arrays.copyOfRange(response, text.indexOf("\r\n\r\n") + 4, response.length);
    }

    @Test
    public void servesThePageAndTheImageOnLoopback() throws Exception {
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        File shared = new File(FilePaths.SHARED_FILE_PATH);
        shared.getParentFile().mkdirs();
        Files.write(shared.toPath(), image);
        AtomicReference<String> url = new AtomicReference<>();
        ScreenShareController controller = new ScreenShareController(url::set);
        assertTrue(controller.start());
        try {
            for (int i = 0; i < 200 && url.get() == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertNotNull(url.get());
            URI uri = URI.create(url.get());
            int port = uri.getPort();
            assertTrue(port >= 8000);

            String page = new String(fetch(port, uri.getPath()), StandardCharsets.UTF_8);
            assertTrue(page, page.startsWith("HTTP/1.0 200 OK"));
            assertTrue(page, page.contains(uri.getPath() + "&img"));

            byte[] response = fetch(port, uri.getPath() + "&img");
            assertTrue(new String(response, StandardCharsets.ISO_8859_1).contains("Content-type:image/png"));
            assertArrayEquals(image, body(response));

            assertTrue(fetch(port, uri.getPath() + "&icon").length > 40);
            assertTrue(new String(fetch(port, "/-"), StandardCharsets.UTF_8).contains("链接已失效"));
        } finally {
            controller.stop();
        }
    }
}
