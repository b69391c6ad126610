/*
 * Stand-in for the web services that the app calls and that cannot be reached from here:
 * ip-api.com (/json), api.openweathermap.org (/data/2.5/weather, /data/2.5/forecast/daily) and
 * openweathermap.org (/img/w/ICON.png). One HTTP server answers for all three hosts: the app's JVM
 * reaches it as its HTTP proxy (http.proxyHost, http.proxyPort), so each request names its host.
 * The answers are made from two data files: which requesting address is in which city, and for
 * each city its country and its days (kelvin, humidity, icon, description), today first.
 *
 * Start: java stubs/WeatherStub.java PORT [PLACES [WEATHER]]
 * (defaults stubs/places.tsv and stubs/weather.tsv); the start and the tests call main in-process.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class WeatherStub {

    static final Map<String, String> places = new HashMap<>();
    static final Map<String, List<String[]>> days = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    static final List<String> icons = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        for (String[] f : read(args.length > 1 ? args[1] : "stubs/places.tsv")) {
            places.put(f[0], f[1]);
        }
        for (String[] f : read(args.length > 2 ? args[2] : "stubs/weather.tsv")) {
            days.computeIfAbsent(f[0], k -> new ArrayList<>()).add(f);
            if (!icons.contains(f[4])) {
                icons.add(f[4]);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", WeatherStub::answer);
        server.start();
        System.out.println("WeatherStub: answering on 127.0.0.1:" + server.getAddress().getPort());
    }

    static List<String[]> read(String file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(file))) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\t"));
            }
        }
        return rows;
    }

    static void answer(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
        String path = uri.getPath();
        // The APPID parameter is never read, so any key is answered; the real OpenWeatherMap
        // refuses an invalid key with 401.
        List<String[]> city = days.get(param(uri, "q", ""));
        if ("ip-api.com".equals(host) && path.equals("/json")) {
            // Looks the caller's address up in the places data; the real ip-api.com geolocates the
            // public address instead.
            String name = places.get(ex.getRemoteAddress().getAddress().getHostAddress());
            send(ex, 200, name == null ? "{\"status\":\"fail\",\"message\":\"unknown address\"}"
                    : "{\"status\":\"success\",\"country\":" + quote(days.get(name).get(0)[1])
                    + ",\"city\":" + quote(name) + "}");
        } else if ("api.openweathermap.org".equals(host) && city == null) {
            send(ex, 404, "{\"cod\":\"404\",\"message\":\"city not found\"}");
        } else if ("api.openweathermap.org".equals(host) && path.equals("/data/2.5/weather")) {
            String[] d = city.get(0);
            send(ex, 200, "{\"weather\":[{\"icon\":" + quote(d[4]) + "}],\"main\":{\"temp\":" + d[2] + "},\"cod\":200}");
        } else if ("api.openweathermap.org".equals(host) && path.equals("/data/2.5/forecast/daily")) {
            int cnt = Math.min(Integer.parseInt(param(uri, "cnt", "7")), city.size());
            List<String> list = new ArrayList<>();
            for (String[] d : city.subList(0, cnt)) {
                list.add("{\"temp\":{\"day\":" + d[2] + "},\"humidity\":" + d[3] + ",\"weather\":[{\"description\":"
                        + quote(d[5]) + ",\"icon\":" + quote(d[4]) + "}]}");
            }
            send(ex, 200, "{\"cod\":\"200\",\"cnt\":" + cnt + ",\"list\":[" + String.join(",", list) + "]}");
        } else if ("openweathermap.org".equals(host) && path.matches("/img/w/[^/]+\\.png")
                && icons.contains(path.substring(7, path.length() - 4))) {
            ex.getResponseHeaders().set("Content-Type", "image/png");
            // Draws a plain circle, not the real service's weather picture; only the 50 x 50 size
            // matches.
            send(ex, 200, icon(path.substring(7, path.length() - 4)));
        } else {
            send(ex, 404, "{\"message\":\"not found\"}");
        }
    }

    /** The query parameter's decoded value, or the fallback when it is absent. */
    static String param(URI uri, String name, String fallback) {
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return fallback;
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** A 50 x 50 PNG: one filled circle, its hue set by the code's place among the data's icons. */
    static byte[] icon(String code) throws IOException {
        BufferedImage img = new BufferedImage(50, 50, BufferedImage.TYPE_INT_ARGB);
        int rgb = Color.HSBtoRGB(icons.indexOf(code) / (float) icons.size(), 0.8f, 0.9f);
        for (int x = 0; x < 50; x++) {
            for (int y = 0; y < 50; y++) {
                if ((x - 25) * (x - 25) + (y - 25) * (y - 25) < 22 * 22) {
                    img.setRGB(x, y, rgb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String json) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, status, json.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
