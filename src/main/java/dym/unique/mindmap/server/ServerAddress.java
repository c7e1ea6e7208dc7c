/*
 * Holds the server's URL parts: the local host address, a port starting at 8000 that only grows on
 * bind failures, and a 4-character random path. It builds the page, icon and image URLs that
 * RequestHandler matches by prefix. ScreenShareController refreshes the host and path every
 * minute.
 */
package dym.unique.mindmap.server;

import dym.unique.mindmap.push.PushHelper;
import dym.unique.mindmap.util.RandomStrings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

final class ServerAddress {
    private String host;
    private int port = 8000;
    /**
     * The path is regenerated every minute, so an old link stops matching and gets the error page.
     */
    private String path = RandomStrings.randomString(4);

    ServerAddress() {
        this.host = findLocalAddress();
    }

    // first non-loopback IPv4 address of any interface, else the loopback one (the server answers
    // there too), or null
    private String findLocalAddress() {
        String loopback = null;
        try {
            // If enumeration throws, the error is reported and the loopback address found so far,
            // or null, is returned.
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addressList = interfaces.nextElement().getInetAddresses();
                while (addressList.hasMoreElements()) {
                    InetAddress address = addressList.nextElement();
                    // IPv6 addresses are never returned, not even as the fallback.
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address)) {
                        return address.getHostAddress();
                    } else if (loopback == null && (address instanceof Inet4Address)) {
                        loopback = address.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            PushHelper.reportCrash(ex);
        }

        return loopback;
    }

    boolean isAvailable() {
        // start() checks this only once. A later refreshHost may set host back to null.
        return host != null;
    }

    String buildBaseUrl() {
        return "http://" + host + ":" + port + "/" + path;
    }

    String buildIconUrl() {
        return "http://" + host + ":" + port + "/" + path + "&icon";
    }

    String buildImageUrl() {
        return "http://" + host + ":" + port + "/" + path + "&img";
    }

    int getPort() {
        return port;
    }

    String getPath() {
        return path;
    }

    void refreshHost() {
        this.host = findLocalAddress();
    }

    void incrementPort() {
        // Called once per failed bind, so the port goes up by one each time and is never reset.
        port++;
    }

    void regeneratePath() {
        path = RandomStrings.randomString(4);
    }
}
