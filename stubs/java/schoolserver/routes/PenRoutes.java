package schoolserver.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import schoolserver.Routes;
import schoolserver.SchoolServer;
import schoolserver.SchoolServer.Request;

/**
 * The pen firmware server (http://203.0.113.10:83 in the pen library), from pen.json: firmware releases per pen type,
 * channel (prrv) and hardware version. /Main/Down (channel Official) and /Main/TestDown (OfficialTest) answer whether a
 * newer release than the pen's version exists and where to get it; /Main/Firmware makes the release's zip (one .bin
 * image: "TDFW", version bytes, body length, body, CRC32); /Main/UpLog stores an update log.
 * Also the media the printed book's hot spots link to (activity.digitalpen.DigitalUtils; pen.json "media"): a picture
 * for a .jpg / .png path, a page naming the path for a web path.
 */
public class PenRoutes implements Routes {

    private static final String HOST = "http://203.0.113.10:83";

    @Override
    public void register(SchoolServer s) {
        s.route("/Main/Down", r -> check(s, r, "Official"));
        s.route("/Main/TestDown", r -> check(s, r, "OfficialTest"));
        s.route("/Main/Firmware", r -> firmware(s, r));
        s.route("/Main/UpLog", r -> upLog(s, r));
        for (JsonElement e : s.store.list("pen", "media")) {
            String path = e.getAsString();
            s.route(path, r -> path.matches(".*\\.(jpg|png)") ? NoticeRoutes.picture(path) : OAuthRoutes.page("点读", path));
        }
    }

    private static JsonObject check(SchoolServer s, Request r, String channel) {
        JsonObject latest = null;
        for (JsonElement e : s.store.list("pen", "firmware")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("pentype").getAsString().equals(r.param("pentype")) && f.get("prrv").getAsString().equals(channel)
                    && f.get("hversion").getAsString().equals(r.param("hversion"))
                    && (latest == null || compare(f.get("version").getAsString(), latest.get("version").getAsString()) > 0)) {
                latest = f;
            }
        }
        JsonObject o = new JsonObject();
        if (latest == null || !channel.equals(r.param("prrv"))) {
            o.addProperty("code", 1);
            o.addProperty("msg", "没有该型号的固件");
            return o;
        }
        String version = latest.get("version").getAsString();
        o.addProperty("code", 0);
        o.addProperty("hasNew", compare(version, r.param("version")) > 0);
        o.addProperty("version", version);
        o.addProperty("desc", latest.get("desc").getAsString());
        o.addProperty("url", HOST + "/Main/Firmware?pentype=" + r.param("pentype") + "&prrv=" + channel + "&version=" + version);
        return o;
    }

    private static Object firmware(SchoolServer s, Request r) throws IOException, NoSuchAlgorithmException {
        JsonObject f = null;
        for (JsonElement e : s.store.list("pen", "firmware")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("pentype").getAsString().equals(r.param("pentype")) && o.get("prrv").getAsString().equals(r.param("prrv"))
                    && o.get("version").getAsString().equals(r.param("version"))) {
                f = o;
            }
        }
        if (f == null) {
            JsonObject o = new JsonObject();
            o.addProperty("code", 1);
            o.addProperty("msg", "没有该固件");
            return o;
        }
        String[] v = r.param("version").split("\\.");
        byte[] body = new byte[f.get("size").getAsInt()];
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        byte[] block = (r.param("pentype") + r.param("version")).getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < body.length; i += 32) {
            block = sha.digest(block);
            System.arraycopy(block, 0, body, i, Math.min(32, body.length - i));
        }
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        image.write("TDFW".getBytes(StandardCharsets.US_ASCII));
        for (String part : v) {
            image.write(Integer.parseInt(part));
        }
        writeLe(image, body.length);
        image.write(body);
        CRC32 crc = new CRC32();
        crc.update(image.toByteArray());
        writeLe(image, crc.getValue());
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry(r.param("pentype") + "_V" + r.param("version") + ".bin"));
            out.write(image.toByteArray());
            out.closeEntry();
        }
        return zip.toByteArray();
    }

    private static JsonObject upLog(SchoolServer s, Request r) {
        JsonObject log = new JsonObject();
        log.addProperty("pentype", r.param("pentype"));
        log.addProperty("version", r.param("version"));
        log.addProperty("syncnum", r.param("syncnum"));
        log.addProperty("time", System.currentTimeMillis());
        s.store.list("pen", "logs").add(log);
        s.store.save("pen");
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        return o;
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? parse(x[i]) : 0) - (i < y.length ? parse(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void writeLe(ByteArrayOutputStream out, long v) {
        for (int i = 0; i < 4; i++) {
            out.write((int) (v >> 8 * i & 0xff));
        }
    }
}
