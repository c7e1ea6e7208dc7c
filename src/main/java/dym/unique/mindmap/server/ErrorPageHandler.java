/*
 * Serves the error page, read once from assets and kept in the shared cache. HtmlResponseHandler
 * fills its placeholders.
 */
package dym.unique.mindmap.server;

import java.io.OutputStream;

final class ErrorPageHandler extends HtmlResponseHandler {
    ErrorPageHandler(OutputStream stream) {
        super(stream);
    }

    @Override
    protected String loadContent() {
        String html = ScreenShareController.content.getErrorPage();
        if (html == null) {
            // readResource never returns null. After the first request the cache holds a string,
            // even an empty one, and the asset is not read again this session.
            ScreenShareController.content.setErrorPage(html = readResource());
        }
        return html;
    }

    @Override
    protected String getResourcePath() {
        return "localservice/error.html";
    }
}
