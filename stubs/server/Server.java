// Stand-in for the app's content and AI servers, run on this machine (loopback only) by start.sh.
//
// Content: GET serves content/<path>, or else content/<last path segment> (the lists that the app
// fetches from a main host and a mirror: credentials.json, UniqueFx.json, backgroundIOS.json,
// pattern.json, the hairstyle feeds *.aspx, and remoteconfig.json for the Remote Config stand-in).
// The URLs inside those lists point back at hosts the app already uses, and name the placeholder
// images under content/.
//
// AI: POST <service>/upload (multipart, as ApiServiceAnother and the face_retouch RetrofitClient send
// it) computes its answer from the uploaded image; the service is the first path segment:
//   background_remover_p3m               PNG cut-out: the foreground kept, the background transparent
//   hair_segmentation                    PNG cut-out of the hair, at the sent width x height
//   stable_diffusion_hair_segmentation   PNG mask: hair white, the rest black
//   stable_diffusion_hair_color_changer  PNG of image0 with the hair under mask_hair tinted to the
//                                        colour(s) of style_id, at width x height; key must be the
//                                        SecurityKey of remoteconfig.json
//   waifu2x                              PNG upscaled twice (bicubic); a new image is queued first:
//                                        code 170 (ask again), and the same image sent again within
//                                        10 s gets it
//   face_landmark (POST .../image4)      JSON list of faces: angle, faceCoordinates, 478 landmarks
// The foreground is what the border's colour does not reach from the border; the hair is the part of
// the foreground that the colour of its top rows reaches; the face is the colour found in the head's
// middle, outside the hair.
//
// Usage: java Server.java <content dir> <keystore.p12> <password> <minutes> [http port] [https port]
// Serves http (also as the test JVM's http proxy: absolute-form targets) and https (the certificate
// of the keystore) on 127.0.0.1, and exits after <minutes>.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Server {
    private static Path content;
    /** When each waifu2x upload was answered "ask again", by the hash of its image. */
    private static final Map<Integer, Long> QUEUED = new HashMap<>();

    public static void main(String[] args) throws Exception {
        content = Paths.get(args[0]);
        char[] password = args[2].toCharArray();
        long minutes = Long.parseLong(args[3]);
        int httpPort = args.length > 4 ? Integer.parseInt(args[4]) : 80;
        int httpsPort = args.length > 5 ? Integer.parseInt(args[5]) : 443;

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(args[1]))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", Server::handle);
            server.setExecutor(Executors.newFixedThreadPool(4));
            server.start();
        }
        System.out.println("serving http on " + httpPort + " and https on " + httpsPort + " for " + minutes + " minutes");
        Thread.sleep(minutes * 60_000);
        System.exit(0);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status;
        try {
            if (exchange.getRequestMethod().equals("POST")) {
                status = answerUpload(exchange, path);
            } else {
                status = serveFile(exchange, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        String host = exchange.getRequestURI().getHost() != null ? exchange.getRequestURI().getHost()
                : exchange.getRequestHeaders().getFirst("Host");
        System.out.println(exchange.getRequestMethod() + " " + host + path + " -> " + status);
        exchange.close();
    }

    private static int serveFile(HttpExchange exchange, String path) throws IOException {
        Path file = content.resolve(path.substring(1));
        if (!Files.isRegularFile(file)) {
            file = content.resolve(path.substring(path.lastIndexOf('/') + 1));
        }
        if (!Files.isRegularFile(file)) {
            return send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
        byte[] bytes = Files.readAllBytes(file);
        String name = file.getFileName().toString();
        String type = bytes.length > 4 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G' ? "image/png"
                : name.endsWith(".json") ? "application/json" : name.endsWith(".aspx") ? "text/xml" : "application/octet-stream";
        return send(exchange, 200, type, bytes);
    }

    private static int answerUpload(HttpExchange exchange, String path) throws IOException {
        Map<String, byte[]> parts = parseMultipart(exchange.getRequestHeaders().getFirst("Content-Type"),
                exchange.getRequestBody().readAllBytes());
        String service = path.substring(1, path.indexOf('/', 1) > 0 ? path.indexOf('/', 1) : path.length());
        byte[] imageBytes = parts.containsKey("image0") ? parts.get("image0") : parts.get("image");
        BufferedImage image = imageBytes == null ? null : ImageIO.read(new ByteArrayInputStream(imageBytes));
        if (image == null) {
            return send(exchange, 400, "text/plain", "no image".getBytes(StandardCharsets.UTF_8));
        }
        int w = image.getWidth(), h = image.getHeight();
        int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
        boolean[] foreground = foreground(pixels, w, h);
        switch (service) {
            case "background_remover_p3m":
                return sendPng(exchange, cutOut(pixels, foreground, w, h));
            case "hair_segmentation":
                return sendPng(exchange, resized(cutOut(pixels, hair(pixels, foreground, w, h), w, h), parts));
            case "stable_diffusion_hair_segmentation": {
                boolean[] hair = hair(pixels, foreground, w, h);
                BufferedImage mask = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                for (int i = 0; i < hair.length; i++) {
                    mask.setRGB(i % w, i / w, hair[i] ? 0xffffff : 0);
                }
                return sendPng(exchange, mask);
            }
            case "stable_diffusion_hair_color_changer": {
                String key = text(parts, "key");
                Matcher expected = Pattern.compile("\"SecurityKey\"\\s*:\\s*\"([^\"]*)\"")
                        .matcher(Files.readString(content.resolve("remoteconfig.json")));
                if (!expected.find() || !expected.group(1).equals(key)) {
                    return send(exchange, 403, "text/plain", "wrong key".getBytes(StandardCharsets.UTF_8));
                }
                BufferedImage mask = ImageIO.read(new ByteArrayInputStream(parts.get("mask_hair")));
                mask = scaled(mask, w, h);
                boolean[] hair = new boolean[w * h];
                for (int i = 0; i < hair.length; i++) {
                    hair[i] = luminance(mask.getRGB(i % w, i / w)) > 127;
                }
                return sendPng(exchange, resized(tinted(pixels, hair, w, h, text(parts, "style_id")), parts));
            }
            case "waifu2x":
                synchronized (QUEUED) {
                    Long queued = QUEUED.remove(Arrays.hashCode(imageBytes));
                    if (queued == null || System.currentTimeMillis() - queued > 10_000) {
                        QUEUED.put(Arrays.hashCode(imageBytes), System.currentTimeMillis());
                        return send(exchange, 170, "text/plain", new byte[0]);
                    }
                }
                return sendPng(exchange, scaled(image, 2 * w, 2 * h));
            case "face_landmark":
                return send(exchange, 200, "application/json", faces(pixels, foreground, hair(pixels, foreground, w, h), w, h).getBytes(StandardCharsets.UTF_8));
            default:
                return send(exchange, 404, "text/plain", "no such service".getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Pixels not joined to the border through the background: pixels near the border's median colour
     * (within 32 plus three times the border's median distance from it) reached in steps of less
     * than 20.
     */
    static boolean[] foreground(int[] pixels, int w, int h) {
        List<Integer> border = new ArrayList<>();
        for (int x = 0; x < w; x++) {
            border.add(x);
            border.add((h - 1) * w + x);
        }
        for (int y = 1; y < h - 1; y++) {
            border.add(y * w);
            border.add(y * w + w - 1);
        }
        int median = 0;
        for (int shift = 16; shift >= 0; shift -= 8) {
            int[] channel = new int[border.size()];
            for (int k = 0; k < channel.length; k++) {
                channel[k] = (pixels[border.get(k)] >> shift) & 0xff;
            }
            Arrays.sort(channel);
            median |= channel[channel.length / 2] << shift;
        }
        double[] spread = new double[border.size()];
        for (int k = 0; k < spread.length; k++) {
            spread[k] = distance(pixels[border.get(k)], median);
        }
        Arrays.sort(spread);
        double threshold = 32 + 3 * spread[spread.length / 2];
        int seed = median;
        boolean[] background = new boolean[w * h];
        int[] queue = new int[w * h];
        int tail = 0;
        for (int i : border) {
            if (!background[i] && distance(pixels[i], seed) < threshold) {
                background[i] = true;
                queue[tail++] = i;
            }
        }
        flood(queue, tail, background, w, h,
                (from, to) -> distance(pixels[to], pixels[from]) < 20 && distance(pixels[to], seed) < threshold);
        boolean[] foreground = new boolean[w * h];
        for (int i = 0; i < foreground.length; i++) {
            foreground[i] = !background[i];
        }
        return foreground;
    }

    /**
     * The hair: foreground pixels in the upper 70% of the foreground's box that are joined to its
     * top rows in steps of less than 40, staying within 160 of the mean colour of those rows.
     */
    static boolean[] hair(int[] pixels, boolean[] foreground, int w, int h) {
        int[] box = box(foreground, w, h);
        boolean[] hair = new boolean[w * h];
        if (box == null) {
            return hair;
        }
        int seedRows = Math.max(1, (box[3] - box[1]) / 30);
        int yMax = box[1] + (box[3] - box[1]) * 7 / 10;
        long r = 0, g = 0, b = 0, n = 0;
        for (int y = box[1]; y < box[1] + seedRows; y++) {
            for (int x = 0; x < w; x++) {
                if (foreground[y * w + x]) {
                    int p = pixels[y * w + x];
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
            }
        }
        int mean = (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
        int[] queue = new int[w * h];
        int tail = 0;
        for (int y = box[1]; y < box[1] + seedRows; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                if (foreground[i] && distance(pixels[i], mean) < 160) {
                    hair[i] = true;
                    queue[tail++] = i;
                }
            }
        }
        flood(queue, tail, hair, w, h, (from, to) -> foreground[to] && to / w <= yMax
                && distance(pixels[to], pixels[from]) < 40 && distance(pixels[to], mean) < 160);
        return hair;
    }

    /** The pixels where keep is set, the rest transparent. */
    static BufferedImage cutOut(int[] pixels, boolean[] keep, int w, int h) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < pixels.length; i++) {
            out.setRGB(i % w, i / w, keep[i] ? pixels[i] : 0);
        }
        return out;
    }

    /**
     * The hair pixels recoloured to the style's colour, keeping their shading (lightness relative to
     * the hair's mean). Colours come from the six-hex-digit groups of the style id: one is a flat
     * colour, two a gradient from the hair's top to its bottom; an id without one (a hair style)
     * gets a hue of its own.
     */
    static BufferedImage tinted(int[] pixels, boolean[] hair, int w, int h, String styleId) {
        List<Integer> colours = new ArrayList<>();
        Matcher m = Pattern.compile("(?<![0-9a-fA-F])[0-9a-fA-F]{6}(?![0-9a-fA-F])").matcher(styleId);
        while (m.find()) {
            colours.add(Integer.parseInt(m.group(), 16));
        }
        if (colours.isEmpty()) {
            colours.add(java.awt.Color.HSBtoRGB(Math.floorMod(styleId.hashCode(), 360) / 360f, 0.7f, 0.7f) & 0xffffff);
        }
        int top = h, bottom = 0;
        double sum = 0;
        int n = 0;
        for (int i = 0; i < hair.length; i++) {
            if (hair[i]) {
                top = Math.min(top, i / w);
                bottom = Math.max(bottom, i / w);
                sum += luminance(pixels[i]);
                n++;
            }
        }
        double meanLuminance = Math.max(1, n == 0 ? 1 : sum / n);
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            if (hair[i]) {
                float t = bottom > top ? (i / w - top) / (float) (bottom - top) : 0;
                int c1 = colours.get(0), c2 = colours.get(colours.size() - 1);
                double f = luminance(p) / meanLuminance;
                int rgb = 0;
                for (int shift = 16; shift >= 0; shift -= 8) {
                    double target = ((c1 >> shift) & 0xff) * (1 - t) + ((c2 >> shift) & 0xff) * t;
                    rgb |= (int) Math.min(255, Math.round(target * f)) << shift;
                }
                p = (p & 0xff000000) | rgb;
            }
            out.setRGB(i % w, i / w, p);
        }
        return out;
    }

    /**
     * One face when the image has a foreground. The head spans the foreground's extent a quarter of
     * the way down, from the foreground's top, 1.3 times as high as wide; the face is the region of
     * the colour found down the head's middle from its centre, outside the hair, reached in steps of
     * less than 40 and within 100 of that colour, at most 1.4 times as high as wide (the head when
     * nothing is found). Its 478 landmarks are laid over the face box from a front-facing layout (the
     * points the retouch tools read at their places, the rest on the face's outline).
     */
    static String faces(int[] pixels, boolean[] foreground, boolean[] hair, int w, int h) {
        int[] box = box(foreground, w, h);
        if (box == null) {
            return "[]";
        }
        int row = box[1] + (box[3] - box[1]) / 4;
        int headLeft = w, headRight = 0;
        for (int x = 0; x < w; x++) {
            if (foreground[row * w + x]) {
                headLeft = Math.min(headLeft, x);
                headRight = Math.max(headRight, x);
            }
        }
        int headBottom = Math.min(box[3], box[1] + Math.round((headRight - headLeft) * 1.3f));
        int seed = -1;
        for (int y = (box[1] + headBottom) / 2, x = (headLeft + headRight) / 2; y <= box[3] && seed < 0; y++) {
            if (foreground[y * w + x] && !hair[y * w + x]) {
                seed = y * w + x;
            }
        }
        int[] faceBox = {headLeft, box[1], headRight, headBottom};
        if (seed >= 0) {
            boolean[] face = new boolean[w * h];
            face[seed] = true;
            int skin = pixels[seed];
            int[] queue = new int[w * h];
            queue[0] = seed;
            flood(queue, 1, face, w, h, (from, to) -> foreground[to] && !hair[to]
                    && distance(pixels[to], pixels[from]) < 40 && distance(pixels[to], skin) < 100);
            faceBox = box(face, w, h);
            faceBox[3] = Math.min(faceBox[3], faceBox[1] + Math.round((faceBox[2] - faceBox[0]) * 1.4f));
        }
        int left = faceBox[0], top = faceBox[1], right = faceBox[2], bottom = faceBox[3];
        StringBuilder json = new StringBuilder();
        json.append(String.format(Locale.ROOT, "[{\"angle\":0.0,\"faceCoordinates\":{\"left\":%d,\"top\":%d,\"right\":%d,\"bottom\":%d},\"normalizedLandmarks\":[",
                left, top, right + 1, bottom + 1));
        float[][] points = new float[478][];
        for (int i = 0; i < LAYOUT.length; i += 3) {
            points[(int) LAYOUT[i]] = new float[]{LAYOUT[i + 1], LAYOUT[i + 2]};
        }
        for (int i = 0; i < points.length; i++) {
            if (points[i] == null) {
                double angle = 2 * Math.PI * i / points.length;
                points[i] = new float[]{(float) (0.5 + 0.36 * Math.sin(angle)), (float) (0.53 - 0.40 * Math.cos(angle))};
            }
            json.append(String.format(Locale.ROOT, "%s{\"x\":%.4f,\"y\":%.4f}", i == 0 ? "" : ",", points[i][0], points[i][1]));
        }
        return json.append("]}]").toString();
    }

    /** index, x, y (fractions of the face box) of the landmarks the retouch tools read. */
    private static final float[] LAYOUT = {
            10, .50f, .16f, 151, .50f, .21f, 9, .50f, .26f,
            104, .30f, .28f, 69, .33f, .30f, 68, .27f, .32f, 71, .24f, .35f, 65, .37f, .355f, 55, .43f, .36f,
            333, .70f, .28f, 299, .67f, .30f, 298, .73f, .32f, 301, .76f, .35f, 295, .63f, .355f, 285, .57f, .36f,
            8, .50f, .38f,
            468, .35f, .45f, 469, .38f, .45f, 470, .35f, .42f, 471, .32f, .45f, 472, .35f, .48f, 130, .27f, .45f,
            473, .65f, .45f, 474, .62f, .45f, 475, .65f, .42f, 476, .68f, .45f, 477, .65f, .48f, 359, .73f, .45f,
            234, .15f, .47f, 454, .85f, .47f,
            195, .50f, .50f, 115, .41f, .56f, 344, .59f, .56f, 36, .42f, .58f, 266, .58f, .58f, 4, .50f, .60f, 1, .50f, .62f,
            19, .50f, .65f, 164, .50f, .68f, 57, .39f, .74f, 287, .61f, .74f, 214, .34f, .76f, 434, .66f, .76f,
            215, .30f, .79f, 435, .70f, .79f, 212, .36f, .81f, 432, .64f, .81f, 18, .50f, .81f, 200, .50f, .85f, 152, .50f, .89f,
    };

    interface Step {
        boolean pass(int from, int to);
    }

    /** Grows the marked set from the queued pixels to the 4-neighbours that each step lets in. */
    static void flood(int[] queue, int tail, boolean[] marked, int w, int h, Step step) {
        int head = 0;
        while (head < tail) {
            int i = queue[head++];
            int x = i % w, y = i / w;
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
            for (int j : next) {
                if (j >= 0 && !marked[j] && step.pass(i, j)) {
                    marked[j] = true;
                    queue[tail++] = j;
                }
            }
        }
    }

    /** left, top, right, bottom (inclusive) of the set pixels, or null when none is set. */
    static int[] box(boolean[] set, int w, int h) {
        int[] box = {w, h, -1, -1};
        for (int i = 0; i < set.length; i++) {
            if (set[i]) {
                box[0] = Math.min(box[0], i % w);
                box[1] = Math.min(box[1], i / w);
                box[2] = Math.max(box[2], i % w);
                box[3] = Math.max(box[3], i / w);
            }
        }
        return box[2] < 0 ? null : box;
    }

    static double distance(int c1, int c2) {
        int dr = ((c1 >> 16) & 0xff) - ((c2 >> 16) & 0xff);
        int dg = ((c1 >> 8) & 0xff) - ((c2 >> 8) & 0xff);
        int db = (c1 & 0xff) - (c2 & 0xff);
        return Math.sqrt(dr * dr + dg * dg + db * db);
    }

    static double luminance(int c) {
        return 0.299 * ((c >> 16) & 0xff) + 0.587 * ((c >> 8) & 0xff) + 0.114 * (c & 0xff);
    }

    /** The image at the "width" x "height" the caller sent, or as it is when it sent none. */
    static BufferedImage resized(BufferedImage image, Map<String, byte[]> parts) {
        String width = text(parts, "width"), height = text(parts, "height");
        if (width.isEmpty() || height.isEmpty()) {
            return image;
        }
        return scaled(image, Integer.parseInt(width.trim()), Integer.parseInt(height.trim()));
    }

    static BufferedImage scaled(BufferedImage image, int w, int h) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g.drawImage(image, 0, 0, w, h, null);
        g.dispose();
        return out;
    }

    static String text(Map<String, byte[]> parts, String name) {
        byte[] value = parts.get(name);
        return value == null ? "" : new String(value, StandardCharsets.UTF_8);
    }

    /** name -> content of each part of a multipart/form-data body. */
    static Map<String, byte[]> parseMultipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!boundary.find()) {
            return parts;
        }
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("(?i)content-disposition:[^\r\n]*?;\\s*name=\"([^\"]*)\"");
        int at = indexOf(body, delimiter, 0);
        while (at >= 0 && at + delimiter.length + 2 <= body.length && body[at + delimiter.length] != '-') {
            int headersStart = at + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersEnd + 4);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            Matcher m = name.matcher(new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1));
            if (m.find()) {
                parts.put(m.group(1), Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            at = next;
        }
        return parts;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static int sendPng(HttpExchange exchange, BufferedImage image) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return send(exchange, 200, "image/png", png.toByteArray());
    }

    static int send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        return status;
    }
}
