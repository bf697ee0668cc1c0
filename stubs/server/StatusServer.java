/*
 * Stand-in for the status web API at Constants.BASE_URL, which this machine cannot reach. It
 * answers GET /api/v2/ on 127.0.0.1 with the JSON document in the file it is given, read anew on
 * each request, so editing the file changes the next answer.
 *
 * Run alone: java stubs/server/StatusServer.java stubs/server/status.json 8080
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StatusServer {

    /** Starts the server on the port (0 picks a free one) and returns it running. */
    public static HttpServer start(Path document, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            if (!exchange.getRequestMethod().equals("GET") || !exchange.getRequestURI().getPath().equals("/api/v2/")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(document);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** The base URL the app takes through the system property huga.baseUrl. */
    public static String baseUrl(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Paths.get(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " at " + baseUrl(server) + "api/v2/");
    }

}
