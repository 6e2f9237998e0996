// Stand-in for the YouTube Data API search and the img.youtube.com thumbnail host, neither reachable
// here: an HTTPS server on 127.0.0.1:443 that searches catalogue.tsv (id, title, description, channel)
// and answers a known video's /vi/ID/hqdefault.jpg with thumbnail.jpg. start.sh makes its certificate
// and starts it.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class YouTubeStandIn {
    static final List<String[]> catalogue = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        for (String line : Files.readAllLines(Paths.get("catalogue.tsv"))) {
            catalogue.add(line.split("\t"));
        }
        char[] password = "standin".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(new FileInputStream("tls/server.p12"), password);
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
        keyManagers.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/youtube/v3/search", YouTubeStandIn::search);
        server.createContext("/vi/", YouTubeStandIn::thumbnail);
        server.start();
    }

    static String[] video(String id) {
        for (String[] video : catalogue) {
            if (video[0].equals(id)) return video;
        }
        return null;
    }

    static Set<String> words(String text) {
        return new HashSet<>(Arrays.asList(text.toLowerCase().split("[^\\p{L}\\p{N}']+")));
    }

    static String json(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** Ranks the catalogue by how many of the query's words each title and description holds. */
    static void search(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], "UTF-8"));
        }
        // This only checks that a key is present, whereas the real Data API also refuses a key it
        // does not recognise.
        if (!query.containsKey("part") || !query.containsKey("key")) {
            send(exchange, 400, "application/json", "{\"error\":{\"code\":400,\"message\":\"Required parameter: part and key\"}}".getBytes());
            return;
        }
        String related = query.get("relatedToVideoId");
        String[] relatedVideo = related == null ? null : video(related);
        // Ranking here counts the words that the source title (or q) shares with each title and
        // description, which is not how YouTube ranks results. The type parameter is ignored.
        Set<String> queryWords = words(relatedVideo != null ? relatedVideo[1] : query.getOrDefault("q", ""));
        List<String[]> found = new ArrayList<>();
        Map<String[], Integer> scores = new HashMap<>();
        for (String[] video : catalogue) {
            Set<String> matched = words(video[1] + " " + video[2]);
            matched.retainAll(queryWords);
            matched.remove("");
            if (!matched.isEmpty() && !video[0].equals(related)) {
                found.add(video);
                scores.put(video, matched.size());
            }
        }
        found.sort((a, b) -> scores.get(b) - scores.get(a));
        int maxResults = Integer.parseInt(query.getOrDefault("maxResults", "5"));
        StringBuilder body = new StringBuilder("{\"items\":[");
        for (String[] video : found.subList(0, Math.min(maxResults, found.size()))) {
            if (body.charAt(body.length() - 1) == '}') body.append(',');
            // Each item carries only id and snippet, without the kind and etag fields that real
            // search results carry.
            body.append("{\"id\":{\"videoId\":").append(json(video[0]))
                    .append("},\"snippet\":{\"title\":").append(json(video[1]))
                    .append(",\"description\":").append(json(video[2]))
                    .append(",\"channelTitle\":").append(json(video[3]))
                    .append(",\"thumbnails\":{\"default\":{\"url\":\"https://img.youtube.com/vi/").append(video[0])
                    .append("/hqdefault.jpg\"}}}}");
        }
        send(exchange, 200, "application/json; charset=UTF-8", body.append("]}").toString().getBytes(StandardCharsets.UTF_8));
    }

    static void thumbnail(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length == 4 && path[3].equals("hqdefault.jpg") && video(path[2]) != null) {
            // Every known id gets the same image file, whereas the real host serves each video's
            // own thumbnail.
            send(exchange, 200, "image/jpeg", Files.readAllBytes(Paths.get("thumbnail.jpg")));
        } else {
            send(exchange, 404, "text/plain", "Not Found".getBytes());
        }
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
