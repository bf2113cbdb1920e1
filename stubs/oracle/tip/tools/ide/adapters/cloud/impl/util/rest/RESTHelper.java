/*
 * Stand-in for the host's adapter SDK, which no registry serves: only the members this project calls.
 */
package oracle.tip.tools.ide.adapters.cloud.impl.util.rest;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.ws.rs.core.MediaType;

/**
 * Plain HTTP calls of the design-time code.
 */
public class RESTHelper {

    public static void invokeHeadRequest(URL url, Map<String, ?> headers, MediaType accept, String user,
                                         String password) throws IOException {
        HttpURLConnection connection = open(url, "HEAD", headers, accept, user, password);
        connection.disconnect();
    }

    /**
     * Returns the whole body, read into memory.
     */
    public static InputStream invokeGetRequest(URL url, Map<String, ?> headers, MediaType accept, String user,
                                               String password) throws IOException {
        HttpURLConnection connection = open(url, "GET", headers, accept, user, password);
        try (InputStream body = connection.getInputStream()) {
            return new ByteArrayInputStream(body.readAllBytes());
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Sends the request with the given headers, an Accept header from the media type and, unless
     * the headers carry one, Basic credentials; a status outside 2xx throws.
     */
    private static HttpURLConnection open(URL url, String method, Map<String, ?> headers, MediaType accept,
                                          String user, String password) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(method);
        for (Map.Entry<String, ?> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), String.valueOf(header.getValue()));
        }
        connection.setRequestProperty("Accept", accept.getType() + "/" + accept.getSubtype());
        if (!headers.containsKey("Authorization") && user != null) {
            String credentials = user + ":" + (password == null ? "" : password);
            connection.setRequestProperty("Authorization", "Basic " +
                Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        }
        int status = connection.getResponseCode();
        if (status < 200 || status > 299) {
            connection.disconnect();
            throw new IOException(method + " " + url + " failed with HTTP status " + status);
        }
        return connection;
    }
}
