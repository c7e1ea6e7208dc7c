/*
 * Base for HTML responses. A subclass supplies the template through loadContent, usually by
 * reading its asset path with readResource. writeResponse puts the current icon and image URLs
 * into the template's placeholders. It then writes a minimal HTTP/1.0 200 response, headers and
 * body, through a buffered writer on the client stream.
 */
package dym.unique.mindmap.server;

import dym.unique.mindmap.push.PushHelper;
import dym.unique.mindmap.util.ResourceUtils;
import dym.unique.mindmap.util.ViewUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

abstract class HtmlResponseHandler implements ResponseHandler {
    private final BufferedWriter writer;

    HtmlResponseHandler(OutputStream stream) {
        this.writer = new BufferedWriter(new OutputStreamWriter(stream));
    }

    @Override
    public void writeResponse() throws IOException {
        String html = loadContent();
        // Placeholders are filled on every request, not in the cached template. The random path
        // changes every minute, so the template must keep its placeholders.
        String body = html.replace("{iconURL}", ScreenShareController.urlHolder.buildIconUrl())
                .replace("{mindMapURL}", ScreenShareController.urlHolder.buildImageUrl());
        // String.getBytes() and OutputStreamWriter both use the platform default charset.
        // Content-length therefore matches the bytes actually sent, even for non-ASCII text.
        writer.write("HTTP/1.0 200 OK\r\nContent-type:text/html\r\nContent-length:" + body.getBytes().length + "\r\n\r\n" + body);
        // The flush is needed: the BufferedWriter may still hold part of the response.
        writer.flush();
    }

    protected abstract String loadContent();

    protected String readResource() {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(ResourceUtils.openAsset(getResourcePath())));
            String line;
            // readLine drops line terminators, so the lines are joined with no newlines between
            // them.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (Exception e) {
            PushHelper.reportCrash(e);
        } finally {
            ViewUtils.closeQuietly(reader);
        }

        return builder.toString();
    }

    @Override
    public void close() throws IOException {
        writer.close();
    }

    protected abstract String getResourcePath();
}
