// OSS's upload endpoint, on a port of its own that the upload settings name. The JDK's server writes a header's name
// as "Content-type"; the OSS SDK reads the reply to a completed multipart upload by "Content-Type", as OSS writes it.
// So this port answers plain HTTP/1.1 itself, and the news server's handlers keep and serve the objects.
package stubserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;

final class OssPort {

    private final ServerSocket socket;

    OssPort(Api api) throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    daemon(() -> serve(api, client));
                } catch (IOException closed) {
                    return;
                }
            }
        });
    }

    int port() {
        return socket.getLocalPort();
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private static void daemon(Runnable run) {
        Thread t = new Thread(run, "oss-server");
        t.setDaemon(true);
        t.start();
    }

    /** The requests of one connection, in turn, until the client closes it. */
    private static void serve(Api api, Socket client) {
        try (Socket s = client; InputStream in = new BufferedInputStream(s.getInputStream()); OutputStream out = s.getOutputStream()) {
            for (String line = line(in); line != null && !line.isEmpty(); line = line(in)) {
                NewsServer.Call c = new NewsServer.Call();
                URI target = URI.create(line.split(" ")[1]);
                c.method = line.split(" ")[0];
                c.path = target.getRawPath();
                NewsServer.decodeForm(target.getRawQuery(), c.params);
                for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
                    c.headers.put(h.substring(0, h.indexOf(':')).trim().toLowerCase(), h.substring(h.indexOf(':') + 1).trim());
                }
                c.bytes = in.readNBytes(Integer.parseInt(c.headers.getOrDefault("content-length", "0")));
                c.body = new String(c.bytes, StandardCharsets.UTF_8);
                Object reply = api.page(c);
                NewsServer.Raw raw = reply instanceof NewsServer.Raw ? (NewsServer.Raw) reply : new NewsServer.Raw("text/plain", null);
                byte[] body = raw.bytes == null ? "not found".getBytes(StandardCharsets.UTF_8) : raw.bytes;
                out.write(("HTTP/1.1 " + (raw.bytes == null ? "404 Not Found" : "200 OK") + "\r\nContent-Type: " + raw.type
                        + "\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(body);
                out.flush();
            }
        } catch (IOException | RuntimeException e) {
            // the client went away, or sent no HTTP
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b == -1) {
                return null;
            }
            line.write(b);
        }
        return line.toString(StandardCharsets.UTF_8).trim();
    }
}
