// Stand-in for the board's web services (board.example, portal.board.example), which can't be had here.
// The app reaches it through the http.proxyHost/http.proxyPort setting, with its URLs unchanged. It answers
// each service by the last segment of the path, looking the service up in the data files (*.json, one
// object keyed by service name) of the folder that board.data names: a service posted no values answers
// its whole list, one posted values answers the first entry holding them all. Any other file of that folder
// is served as it is (the students' photos).
package board;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoardServer {
    // Starts the server on the proxy port, once per JVM
    public static void start() throws IOException {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.getInteger("http.proxyPort")), 0);
            server.createContext("/", BoardServer::answer);
            server.start();
        } catch (BindException alreadyUp) {
        }
    }

    static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        File dir = new File(System.getProperty("board.data", "stubs/board/data"));
        byte[] body;
        if (new File(dir, name).isFile()) {
            body = Files.readAllBytes(new File(dir, name).toPath());
        } else {
            Map<String, String> params = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                String[] keyValue = pair.split("=", 2);
                if (keyValue.length == 2) {
                    params.put(URLDecoder.decode(keyValue[0], UTF_8), URLDecoder.decode(keyValue[1], UTF_8));
                }
            }
            try {
                body = lookup(dir, name, params).getBytes(UTF_8);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    static String lookup(File dir, String service, Map<String, String> params) throws IOException, JSONException {
        File[] files = dir.listFiles((folder, file) -> file.endsWith(".json"));
        for (File file : files) {
            JSONArray entries = new JSONObject(new String(Files.readAllBytes(file.toPath()), UTF_8)).optJSONArray(service);
            if (entries == null) {
                continue;
            }
            if (params.isEmpty()) {
                return entries.toString();
            }
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                boolean holdsAll = true;
                for (Map.Entry<String, String> param : params.entrySet()) {
                    holdsAll &= param.getValue().equals(entry.optString(param.getKey()));
                }
                if (holdsAll) {
                    return entry.toString();
                }
            }
        }
        return service.equals("student_verification.php") ? "not found" : "false";
    }
}
