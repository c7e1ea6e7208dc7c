/*
 * A response that writes itself to the client and is closed afterwards.
 */
package dym.unique.mindmap.server;

import java.io.Closeable;
import java.io.IOException;

interface ResponseHandler extends Closeable {
    void writeResponse() throws IOException;
}
