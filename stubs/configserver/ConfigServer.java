// Stand-in for the remote config server, which can't be had here: a small HTTP server on this
// machine that answers GET /config?package=NAME with the file NAME.json of its data folder.
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ConfigServer {
    /** Usage: ConfigServer [port [data folder]]; defaults 8089 and stubs/configserver. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File folder = new File(args.length > 1 ? args[1] : "stubs/configserver");
        start(port, folder);
        System.out.println("Config server on http://127.0.0.1:" + port + "/ serving " + folder);
    }

    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/config", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String name = query != null && query.startsWith("package=") ? query.substring(8) : "";
            File file = new File(folder, name + ".json");
            byte[] body = name.matches("[\\w.]+") && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) out.write(body);
            }
        });
        server.start();
        return server;
    }
}
