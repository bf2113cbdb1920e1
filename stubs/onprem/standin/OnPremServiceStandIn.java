/*
 * Stand-in for the on-premises service that OnPremServiceCallUtil calls, which can't be had here:
 * a small HTTP server on loopback that serves the files of a data folder.
 */
package onprem.standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Every request must carry the Basic credentials the server was started with, else 401. HEAD of
 * any path: 200. GET of a folder under the data folder: multipart/mixed, an application/octet-stream
 * part holding a zip of the folder's files and an application/json part holding its metadata.json.
 * GET of a .json file: its bytes. Anything else: 404. The files are read on each request.
 */
public class OnPremServiceStandIn {

    /** The file of a folder that is sent as its JSON part, and left out of its zip. */
    public static final String METADATA_JSON = "metadata.json";

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1], args[2], new File(args[3]));
        System.out.println("On-premises service stand-in on http://127.0.0.1:" + args[0] + "/ serving " + args[3]);
    }

    public static HttpServer start(int port, String user, String password, File dataFolder) throws IOException {
        String credentials = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, credentials, dataFolder.getCanonicalFile());
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, String credentials, File dataFolder) throws IOException {
        if (!credentials.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            exchange.sendResponseHeaders(401, -1);
            return;
        }
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(200, -1);
            return;
        }
        File file = new File(dataFolder, exchange.getRequestURI().getPath()).getCanonicalFile();
        boolean inDataFolder = file.toPath().startsWith(dataFolder.toPath());
        if (!"GET".equals(exchange.getRequestMethod()) || !inDataFolder) {
            exchange.sendResponseHeaders(404, -1);
        } else if (file.isDirectory()) {
            String boundary = UUID.randomUUID().toString();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            writePart(body, boundary, "application/octet-stream", zip(file));
            File json = new File(file, METADATA_JSON);
            if (json.isFile()) {
                writePart(body, boundary, "application/json", Files.readAllBytes(json.toPath()));
            }
            body.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.US_ASCII));
            send(exchange, "multipart/mixed; boundary=" + boundary, body.toByteArray());
        } else if (file.isFile() && file.getName().endsWith(".json")) {
            send(exchange, "application/json", Files.readAllBytes(file.toPath()));
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
    }

    /**
     * A part with no transfer encoding: its bytes as they are.
     */
    private static void writePart(ByteArrayOutputStream body, String boundary, String contentType, byte[] content)
        throws IOException {
        body.write(("--" + boundary + "\r\nContent-Type: " + contentType + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        body.write(content);
        body.write("\r\n".getBytes(StandardCharsets.US_ASCII));
    }

    private static byte[] zip(File folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            File[] files = folder.listFiles();
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile() && !METADATA_JSON.equals(file.getName())) {
                    zip.putNextEntry(new ZipEntry(file.getName()));
                    zip.write(Files.readAllBytes(file.toPath()));
                    zip.closeEntry();
                }
            }
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
