package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The stub server's whole state: seeded from data.json (with "${base}" replaced by the server's
 * base URL) and changed by the calls. Fields are public so tests can change the seed, e.g.
 * {@code server.state().clientVersion = 147} or {@code server.state().user("13800000001").password}.
 * Calls are served holding the server's lock, so a test changing it while the app may be calling
 * should hold it too: {@code synchronized (server) {...}}.
 */
public class State {

    public static class User {
        public int id;
        public String phone;
        public String password;
        public int utype;             // 1 founder, 2 investor
        public int investStatus;      // 0-4; 0 and 4 reach the investor tabs
        public String name;
        public String logo;
        public int codeId;            // the founder's project code, 0 for none
        public boolean push;
        public List<Integer> likes = new ArrayList<>();     // liked project ids, in list order
        public List<Integer> reserved = new ArrayList<>();  // project ids with a booked review meeting
        public List<JsonObject> messages = new ArrayList<>();
        public JsonObject channel;    // last /system/client/channel report
    }

    /** A founder's project code: detect status, BP and home counts, and interview answers. */
    public static class Code {
        public int codeId;
        public String codeValue;
        public int uid;
        public String companyName;
        public String position;
        public int stage;
        public int status;            // 1 not started, 2-4 in progress, 5 all done
        public int step;
        public int testType;
        public int reportType;        // 0 new report page, 1 app-domain report
        public int basicInfoStatus;
        public int basicInfoProgress;
        public int teamInfoStatus;
        public int productInfoStatus;
        public int financingInfoStatus;
        public int testNum;
        public int bpNum;
        public int vcNum;
        public int bpStatus;
        public int financingStatus;
        public String bpCode;
        public Boolean bpReportStatus;
        public String bpUrl;
        public Map<String, String> answers = new LinkedHashMap<>();  // qid -> answer video URL
    }

    public static class Question {
        public int qid;
        public int index;             // 1-based
        public String title;
        public String question;
        public String tip;
        public String exampleUrl;
    }

    public static class Version {
        public int code;
        public String version;
        public String title;
        public String content;
        public boolean compelUpdate;
        public String url;
    }

    public static class Pay {
        public String appid;
        public String partnerid;
        public String key;
        public List<JsonObject> items = new ArrayList<>();
    }

    public static class Qiniu {
        public String accessKey;
        public String secretKey;
        public String bucket;
        public int expires;
    }

    // seeded
    /** The versionCode assumed for a version check that sends none. */
    public int clientVersion;
    public List<User> users = new ArrayList<>();
    public List<Code> codes = new ArrayList<>();
    public List<Question> questions = new ArrayList<>();
    public List<JsonObject> projects = new ArrayList<>();
    public List<JsonObject> meetings = new ArrayList<>();
    public List<JsonObject> albums = new ArrayList<>();
    public List<JsonObject> banners = new ArrayList<>();
    public List<Version> versions = new ArrayList<>();
    public JsonObject systemUrls;
    public Pay pay;
    public Qiniu qiniu;

    // made by the calls
    public Map<String, Integer> tokens = new HashMap<>();          // x-auth-token -> user id
    public Map<String, String> smsCodes = new HashMap<>();         // phone -> last code sent
    public Map<String, Long> uploadTokens = new HashMap<>();       // upload token -> deadline (s)
    public Map<String, byte[]> files = new HashMap<>();            // storage key -> bytes
    public List<JsonObject> feedback = new ArrayList<>();
    public List<JsonObject> orders = new ArrayList<>();

    static State load(String json, String baseUrl) throws IOException {
        String text = json.replace("${base}", baseUrl);
        State s = new Gson().fromJson(text, State.class);
        // Every file the data names under <base>/files/ is made here, so its URL answers.
        Matcher m = Pattern.compile(Pattern.quote(baseUrl + "/files/") + "([\\w.\\-]+)").matcher(text);
        while (m.find()) {
            String key = m.group(1);
            if (!s.files.containsKey(key)) s.files.put(key, makeFile(key));
        }
        return s;
    }

    /** Placeholder bytes by file type: a small solid PNG, a zip for an APK, an MP4 header. */
    static byte[] makeFile(String key) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (key.endsWith(".png") || key.endsWith(".jpg")) {
            BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            Color c = Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, c.getRGB());
            ImageIO.write(img, key.endsWith(".png") ? "png" : "jpg", out);
        } else if (key.endsWith(".apk")) {
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("assets/version.txt"));
                zip.write(key.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } else {
            out.write(new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                    'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
        }
        return out.toByteArray();
    }

    public User user(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    public User userById(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    public Code code(int codeId) {
        for (Code c : codes) if (c.codeId == codeId) return c;
        return null;
    }

    public JsonObject project(int id) {
        for (JsonObject p : projects) if (p.get("id").getAsInt() == id) return p;
        return null;
    }
}
