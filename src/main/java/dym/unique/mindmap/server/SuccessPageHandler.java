/*
 * Serves the success page from the localservice/success.html asset, read once per session and
 * cached. HtmlResponseHandler fills its URL placeholders on each request.
 */
package dym.unique.mindmap.server;

import java.io.OutputStream;

final class SuccessPageHandler extends HtmlResponseHandler {
    SuccessPageHandler(OutputStream stream) {
        super(stream);
    }

    @Override
    protected String loadContent() {
        String html = ScreenShareController.content.getSuccessPage();
        if (html == null) {
            // readResource never returns null, so the cache holds a string after the first request
            // and the asset is not read again.
            ScreenShareController.content.setSuccessPage(html = readResource());
        }
        return html;
    }

    @Override
    protected String getResourcePath() {
        return "localservice/success.html";
    }
}
