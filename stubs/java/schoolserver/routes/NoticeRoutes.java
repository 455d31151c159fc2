package schoolserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import schoolserver.Routes;
import schoolserver.SchoolServer;
import schoolserver.SchoolServer.Request;

/**
 * Class notices, push receipts, QR sign-in and the teacher's Q&A answers (notice.json): notices per
 * class (SCHOOL_ID, CI_ID) and the read receipts of pushed ones; sign-in codes (CODE → TAQR_ID,
 * FILE_TYPE) and the sign-ins made with them; Q&A answer sets (TAQR_ID, subject, FILES of FILE_TYPE
 * 3 video / 2 text / 1 pictures). Lists are paged: TOTAL is the number of pages. The pictures of the
 * answers are served at their FILE_PATH.
 */
public class NoticeRoutes implements Routes {

    private static final String FILE = "notice";

    @Override
    public void register(SchoolServer s) {
        s.route("/app_parent_new/viewmsg.do", r -> viewmsg(s, r));
        s.route("/app_parent_new/msgback.do", r -> msgback(s, r));
        s.route("/app_parent_signin/signin.do", r -> signin(s, r));
        s.route("/app_teacherAnswerQuestions/appQueryAnalysis.do", r -> analysis(s, r));
        for (JsonElement a : s.store.list(FILE, "answers")) {
            for (JsonElement f : a.getAsJsonObject().getAsJsonArray("FILES")) {
                JsonObject file = f.getAsJsonObject();
                if (file.get("FILE_TYPE").getAsInt() == 1) {
                    for (String path : file.get("FILE_PATH").getAsString().split(",")) {
                        s.route("/" + path, r -> picture(path));
                    }
                }
            }
        }
    }

    /** The notices of a class the parent has a student in, newest first. */
    private static JsonObject viewmsg(SchoolServer s, Request r) {
        JsonObject parent = AccountRoutes.parent(s, r);
        if (parent == null) {
            return AccountRoutes.expired();
        }
        if (student(s, parent, r.param("SCH_ID"), r.param("CLA_ID"), null) == null) {
            return AccountRoutes.answer("1", "没有绑定该班级的学生");
        }
        List<JsonObject> notices = new ArrayList<>();
        for (JsonElement e : s.store.list(FILE, "notices")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("SCHOOL_ID").getAsString().equals(r.param("SCH_ID")) && n.get("CI_ID").getAsString().equals(r.param("CLA_ID"))) {
                notices.add(n);
            }
        }
        notices.sort((a, b) -> b.get("TIME").getAsString().compareTo(a.get("TIME").getAsString()));
        int size = number(r.param("SHOWCOUNT"), 15);
        JsonArray page = page(notices, number(r.param("CURRENTPAGE"), 1), size);
        JsonObject o = notices.isEmpty() ? AccountRoutes.answer("-2", "暂无消息") : AccountRoutes.answer("0", "查询成功");
        JsonArray list = new JsonArray();
        for (JsonElement e : page) {
            JsonObject n = e.getAsJsonObject();
            JsonObject m = new JsonObject();
            m.add("ID", n.get("ID"));
            m.add("CONTENT", n.get("CONTENT"));
            m.add("TIME", n.get("TIME"));
            m.add("TEA_NAME", n.get("TEA_NAME"));
            list.add(m);
        }
        o.add("LISTMSG", list);
        o.addProperty("TOTAL", (notices.size() + size - 1) / size);
        return o;
    }

    /** The receipt of a pushed notice: recorded once per notice and student. */
    private static JsonObject msgback(SchoolServer s, Request r) {
        JsonObject parent = AccountRoutes.parent(s, r);
        if (parent == null) {
            return AccountRoutes.expired();
        }
        JsonObject notice = s.store.find(FILE, "notices", "ID", r.param("MSG_ID"));
        if (notice == null || !notice.get("CI_ID").getAsString().equals(r.param("CLA_ID"))) {
            return AccountRoutes.answer("1", "消息不存在");
        }
        if (student(s, parent, notice.get("SCHOOL_ID").getAsString(), r.param("CLA_ID"), r.param("STU_ID")) == null) {
            return AccountRoutes.answer("1", "没有绑定该学生");
        }
        JsonArray receipts = s.store.list(FILE, "receipts");
        for (JsonElement e : receipts) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("MSG_ID").getAsString().equals(r.param("MSG_ID")) && o.get("STU_ID").getAsString().equals(r.param("STU_ID"))) {
                return AccountRoutes.answer("0", "已回执");
            }
        }
        JsonObject receipt = new JsonObject();
        receipt.addProperty("MSG_ID", r.param("MSG_ID"));
        receipt.addProperty("STU_ID", r.param("STU_ID"));
        receipt.add("PI_ID", parent.get("PI_ID"));
        receipt.addProperty("TIME", now());
        receipts.add(receipt);
        s.store.save(FILE);
        return AccountRoutes.answer("0", "回执成功");
    }

    /** A scanned code: a known one records the sign-in and answers "401" with its Q&A. */
    private static JsonObject signin(SchoolServer s, Request r) {
        JsonObject parent = AccountRoutes.parent(s, r);
        if (parent == null) {
            return AccountRoutes.expired();
        }
        JsonObject code = s.store.find(FILE, "signinCodes", "CODE", r.param("RFID_ENCRYPT"));
        if (code == null) {
            return AccountRoutes.answer("1", "无效的二维码，请扫描老师发布的答疑码");
        }
        JsonObject signin = new JsonObject();
        signin.add("PI_ID", parent.get("PI_ID"));
        signin.addProperty("CODE", r.param("RFID_ENCRYPT"));
        signin.add("TAQR_ID", code.get("TAQR_ID"));
        signin.addProperty("DEVICE_MAC", r.param("DEVICE_MAC"));
        signin.addProperty("TIME", now());
        s.store.list(FILE, "signins").add(signin);
        s.store.save(FILE);
        JsonObject o = AccountRoutes.answer("401", "签到成功");
        o.add("TAQR_ID", code.get("TAQR_ID"));
        o.add("FILE_TYPE", code.get("FILE_TYPE"));
        return o;
    }

    /** One page of the Q&A files of one type (3 video, 2 text, 1 pictures). */
    private static JsonObject analysis(SchoolServer s, Request r) {
        JsonObject parent = AccountRoutes.parent(s, r);
        JsonObject set = s.store.find(FILE, "answers", "TAQR_ID", r.param("TAQR_ID"));
        JsonObject o = parent == null ? AccountRoutes.expired()
                : set == null ? AccountRoutes.answer("1", "答疑不存在") : AccountRoutes.answer("0", "查询成功");
        o.add("QF_LIST", new JsonArray());
        if (parent == null || set == null) {
            return o;
        }
        List<JsonObject> files = new ArrayList<>();
        for (JsonElement e : set.getAsJsonArray("FILES")) {
            if (e.getAsJsonObject().get("FILE_TYPE").getAsString().equals(r.param("FILE_TYPE"))) {
                files.add(e.getAsJsonObject());
            }
        }
        int size = number(r.param("SHOWCOUNT"), 20);
        int current = number(r.param("CURRENTPAGE"), 1);
        for (JsonElement e : page(files, current, size)) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            f.add("IMG_LIST", new JsonArray());
            o.getAsJsonArray("QF_LIST").add(f);
        }
        JsonObject pd = new JsonObject();
        for (String k : new String[]{"SUB_NAME", "RFID_NAME", "QUESTIONS_NO", "QUESTIONS_NO_NAME"}) {
            pd.add(k, set.get(k));
        }
        o.add("TR_PD", pd);
        o.addProperty("CURRENTPAGE", current);
        o.addProperty("TOTAL", (files.size() + size - 1) / size);
        return o;
    }

    /** The parent's bound student in the class (and with the id, when given), or null. */
    private static JsonObject student(SchoolServer s, JsonObject parent, String schoolId, String classId, String studentId) {
        for (JsonElement e : s.store.list("school", "bindings")) {
            JsonObject b = e.getAsJsonObject();
            if (!b.get("PI_ID").getAsString().equals(parent.get("PI_ID").getAsString())) {
                continue;
            }
            JsonObject st = s.store.find("school", "students", "SI_ID", b.get("SI_ID").getAsString());
            if (st != null && st.get("SCHOOL_ID").getAsString().equals(schoolId) && st.get("SI_CI_ID").getAsString().equals(classId)
                    && (studentId == null || st.get("SI_ID").getAsString().equals(studentId))) {
                return st;
            }
        }
        return null;
    }

    private static JsonArray page(List<JsonObject> all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < all.size() && i < page * size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static int number(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** An answer picture (also a pen hot spot's, PenRoutes): a generated image, its shade taken from the file name. */
    static byte[] picture(String path) throws IOException {
        BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 320, 200);
        g.setColor(Color.DARK_GRAY);
        g.drawRect(10, 10, 299, 179);
        g.setColor(new Color(0xFF000000 | (path.hashCode() & 0x7F7F7F)));
        g.fillOval(110, 50, 100, 100);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
