/*
 * Serves the classroom-performance and red-flower screens from classroom.json. Every route but the
 * pictures goes through checked(), which needs a session and a student bound to the parent, and
 * then stamps ERRCODE and ERRMSG onto the handler's object. when() turns TIME or GRADE into a
 * filter on DAY or GRADE. Dates are rebuilt from DAY against today, so the dates shown move
 * forward each day. Picture routes are registered once in register(), from the item and lesson
 * data present at that moment.
 */
package schoolserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import schoolserver.Routes;
import schoolserver.SchoolServer;
import schoolserver.SchoolServer.Request;

/**
 * Classroom performance and the red-flower board (classroom.json): the class's lessons per day with
 * their topics, each student's answers (right / wrong computed against the topic's answer, no answer =
 * not answered) and doubts, and the CZ / SY / YC stars each student got per day and grade. Dates in the
 * data are days before today ({@code DAY}); a request's TIME is a date (yyyy-MM-dd) or a grade number.
 * Subjects are those of accplt.json (getSubject.do is AccpltRoutes'). Also serves the pictures these
 * answers name (/uploadFiles/uploadImgs/classroom/...).
 */
public class ClassroomRoutes implements Routes {

    private static final String IMG = "/uploadFiles/uploadImgs/";
    private static final String[] GRADE_TREES = {"grade2", "grade3", "grade4", "grade5"};

    @Override
    public void register(SchoolServer s) {
        s.route("/app_parent_new/calssroom_performance.do", r -> checked(s, r, () -> dashboard(s, r)));
        s.route("/app_parent_new/performance_desc.do", r -> checked(s, r, () -> desc(s, r)));
        s.route("/app_parent_new/performance_detail.do", r -> checked(s, r, () -> detail(s, r)));
        s.route("/app_parent_new/app_showCount.do", r -> checked(s, r, () -> count(s, r)));
        s.route("/app_tree/app_treeSelect.do", r -> checked(s, r, () -> tree(s, r)));
        s.route("/app_parent_new/app_showCz_star.do", r -> checked(s, r, () -> czStars(s, r)));
        s.route("/app_parent_new/app_showSy.do", r -> checked(s, r, () -> syStars(s, r)));
        s.route("/app_parent_new/app_showYc_star_total.do", r -> checked(s, r, () -> ycTotal(s, r)));
        s.route("/app_parent_new/app_showYc.do", r -> checked(s, r, () -> ycDetail(s, r)));
        for (String name : pictures(s)) {
            s.route(IMG + name, r -> picture(name));
        }
    }

    private interface Answer {
        JsonObject get();
    }

    /** Session first, then the student asked for must be bound to the parent. */
    private static JsonObject checked(SchoolServer s, Request r, Answer answer) {
        JsonObject parent = AccountRoutes.parent(s, r);
        if (parent == null) {
            return AccountRoutes.expired();
        }
        if (!AccountRoutes.bound(s, parent, student(r))) {
            return AccountRoutes.answer("-2", "未绑定该学生");
        }
        JsonObject o = answer.get();
        o.addProperty("ERRCODE", "0");
        o.addProperty("ERRMSG", "ok");
        return o;
    }

    private static String student(Request r) {
        for (String k : new String[]{"STUID", "STU_ID", "STUDENT_ID"}) {
            if (!r.param(k).isEmpty()) {
                return r.param(k);
            }
        }
        return "";
    }

    private static JsonObject data(SchoolServer s) {
        return s.store.file("classroom");
    }

    private static List<JsonObject> list(SchoolServer s, String key, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.store.list("classroom", key)) {
            if (keep.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static String str(JsonObject o, String k) {
        return o != null && o.has(k) ? o.get(k).getAsString() : "";
    }

    private static String date(JsonObject o) {
        return LocalDate.now().minusDays(o.get("DAY").getAsInt()).toString();
    }

    /** TIME as a date: the records of that day; as a number: the records of that grade. */
    private static Predicate<JsonObject> when(String time) {
        try {
            long day = ChronoUnit.DAYS.between(LocalDate.parse(time), LocalDate.now());
            return o -> o.get("DAY").getAsLong() == day;
        } catch (DateTimeParseException e) {
            return time.matches("\\d+") ? o -> o.has("GRADE") && o.get("GRADE").getAsString().equals(time) : o -> false;
        }
    }

    // ---------- classroom performance ----------

    private static String classOf(SchoolServer s, String stu) {
        JsonObject st = s.store.find("school", "students", "SI_ID", stu);
        return st == null ? "" : str(st, "SI_CI_ID");
    }

    private static List<JsonObject> lessons(SchoolServer s, String stu, String time, String subject) {
        String ci = classOf(s, stu);
        Predicate<JsonObject> day = when(time);
        List<JsonObject> out = list(s, "lessons", l -> str(l, "CI_ID").equals(ci) && l.has("DAY") && day.test(l)
                && (subject.isEmpty() || str(l, "SUBJECT_ID").equals(subject)));
        out.sort((a, b) -> str(a, "CR_BEGIN_TIME").compareTo(str(b, "CR_BEGIN_TIME")));
        return out;
    }

    private static JsonObject answerOf(SchoolServer s, String stu, String cr, String no) {
        List<JsonObject> a = list(s, "answers", o -> str(o, "SI_ID").equals(stu) && str(o, "CR_ID").equals(cr) && str(o, "TOPIC_NO").equals(no));
        return a.isEmpty() ? null : a.get(0);
    }

    private static String norm(String answer) {
        String[] parts = answer.replace("，", ",").replace(" ", "").split(",");
        Arrays.sort(parts);
        return String.join(",", parts);
    }

    /** 0 not answered, 1 right, 2 wrong. */
    private static int result(JsonObject topic, JsonObject answer) {
        if (answer == null || str(answer, "ANSWER_CONTENT").isEmpty()) {
            return 0;
        }
        return norm(str(answer, "ANSWER_CONTENT")).equals(norm(str(topic, "TOPIC_ANSWER"))) ? 1 : 2;
    }

    private static String subjectName(SchoolServer s, String id) {
        JsonObject o = s.store.find("accplt", "subjects", "SUBJECT_ID", id);
        return o == null ? "" : str(o, "SUB_NAME");
    }

    private static JsonObject dashboard(SchoolServer s, Request r) {
        String stu = student(r);
        int[] n = new int[3];
        int doubts = 0;
        for (JsonObject l : lessons(s, stu, r.param("TIME"), "")) {
            for (JsonElement t : l.getAsJsonArray("TOPICS")) {
                n[result(t.getAsJsonObject(), answerOf(s, stu, str(l, "CR_ID"), str(t.getAsJsonObject(), "TOPIC_NO")))]++;
            }
            doubts += list(s, "doubts", d -> str(d, "SI_ID").equals(stu) && str(d, "CR_ID").equals(str(l, "CR_ID"))).size();
        }
        JsonObject obj = new JsonObject();
        obj.addProperty("TOTAL", String.valueOf(n[0] + n[1] + n[2]));
        obj.addProperty("RIGHT", String.valueOf(n[1]));
        obj.addProperty("WRONG", String.valueOf(n[2]));
        obj.addProperty("NO", String.valueOf(n[0]));
        obj.addProperty("DOUBT", String.valueOf(doubts));
        for (String kind : new String[]{"CZ", "SY", "YC"}) {
            List<JsonObject> st = stars(s, stu, kind, r.param("TIME"), o -> true);
            obj.addProperty(kind, String.valueOf(st.size()));
            obj.addProperty(kind + "STAR", String.valueOf(net(st)));
        }
        JsonObject o = new JsonObject();
        o.add("OBJ", obj);
        return o;
    }

    /** The day's lessons of the student's class, each with the topics of the result asked for (RESULT "3": the doubts). */
    private static JsonObject desc(SchoolServer s, Request r) {
        String stu = student(r);
        String want = r.param("RESULT");
        JsonArray out = new JsonArray();
        for (JsonObject l : lessons(s, stu, r.param("TIME"), r.param("SUBJECT"))) {
            String cr = str(l, "CR_ID");
            String subject = subjectName(s, str(l, "SUBJECT_ID"));
            JsonArray items = new JsonArray();
            if ("3".equals(want)) {
                for (JsonObject d : list(s, "doubts", d -> str(d, "SI_ID").equals(stu) && str(d, "CR_ID").equals(cr))) {
                    JsonObject i = d.deepCopy();
                    i.remove("TIME");
                    i.addProperty("SUBJECT", subject);
                    i.addProperty("CR_NAME", str(l, "CR_NAME"));
                    i.addProperty("DOUBT_TIME", date(l) + " " + str(d, "TIME"));
                    items.add(i);
                }
            } else {
                for (JsonElement e : l.getAsJsonArray("TOPICS")) {
                    JsonObject t = e.getAsJsonObject();
                    JsonObject a = answerOf(s, stu, cr, str(t, "TOPIC_NO"));
                    int res = result(t, a);
                    if (!want.isEmpty() && !want.equals(String.valueOf(res))) {
                        continue;
                    }
                    JsonObject i = t.deepCopy();
                    i.remove("TIME");
                    i.addProperty("TOPIC_ID", cr + "-" + str(t, "TOPIC_NO"));
                    i.addProperty("SUBJECT", subject);
                    i.addProperty("CR_ID", cr);
                    i.addProperty("SI_ID", stu);
                    i.addProperty("CR_BEGIN_TIME", date(l) + " " + str(l, "CR_BEGIN_TIME"));
                    i.addProperty("TOPIC_CREATE_TIME", date(l) + " " + str(t, "TIME"));
                    i.addProperty("ANSWER_CREATE_TIME", a == null ? "" : date(l) + " " + str(a, "TIME"));
                    i.addProperty("ANSWER_RESULT", res);
                    items.add(i);
                }
            }
            JsonObject x = new JsonObject();
            x.addProperty("SUBJECT", subject);
            x.addProperty("CR_NAME", str(l, "CR_NAME"));
            x.addProperty("CR_ID", cr);
            x.add("LIST", items);
            out.add(x);
        }
        JsonObject o = new JsonObject();
        o.add("LIST", out);
        return o;
    }

    private static JsonObject detail(SchoolServer s, Request r) {
        String stu = student(r);
        JsonArray out = new JsonArray();
        JsonObject l = s.store.find("classroom", "lessons", "CR_ID", r.param("CR_ID"));
        if (l != null && str(l, "CI_ID").equals(classOf(s, stu))) {
            for (JsonElement e : l.getAsJsonArray("TOPICS")) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "TOPIC_NO").equals(r.param("TOPIC_NO"))) {
                    JsonObject a = answerOf(s, stu, str(l, "CR_ID"), str(t, "TOPIC_NO"));
                    JsonObject i = t.deepCopy();
                    i.remove("TIME");
                    i.addProperty("CR_ID", str(l, "CR_ID"));
                    i.addProperty("SI_ID", stu);
                    i.addProperty("SI_NAME", str(s.store.find("school", "students", "SI_ID", stu), "SI_NAME"));
                    i.addProperty("ANSWER_CONTENT", a == null ? "" : str(a, "ANSWER_CONTENT"));
                    i.addProperty("ANSWER_TIMER", a == null ? 0 : a.get("ANSWER_TIMER").getAsInt());
                    i.addProperty("ANSWER_RESULT", result(t, a));
                    out.add(i);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("LIST", out);
        return o;
    }

    // ---------- stars and the red-flower board ----------

    private static List<JsonObject> stars(SchoolServer s, String stu, String kind, String time, Predicate<JsonObject> keep) {
        Predicate<JsonObject> when = when(time);
        List<JsonObject> out = list(s, "stars", o -> str(o, "SI_ID").equals(stu) && str(o, "KIND").equals(kind) && when.test(o) && keep.test(o));
        out.sort((a, b) -> (date(b) + str(b, "TIME")).compareTo(date(a) + str(a, "TIME")));
        return out;
    }

    /** Stars given minus stars taken (STAR_TYPE "1" is a punishment). */
    private static int net(List<JsonObject> stars) {
        int n = 0;
        for (JsonObject o : stars) {
            n += ("1".equals(str(o, "STAR_TYPE")) ? -1 : 1) * o.get("SCORE_COUNT").getAsInt();
        }
        return n;
    }

    private static JsonObject star(SchoolServer s, JsonObject o) {
        JsonObject i = new JsonObject();
        boolean punish = "1".equals(str(o, "STAR_TYPE"));
        i.addProperty("STUDENT_ID", str(o, "SI_ID"));
        i.addProperty("SI_NAME", str(s.store.find("school", "students", "SI_ID", str(o, "SI_ID")), "SI_NAME"));
        i.addProperty("STAR_TYPE", str(o, "STAR_TYPE"));
        i.addProperty("STAR_NAME", punish ? "黑星" : "红星");
        i.addProperty("STAR_ICON", punish ? "classroom/star_punish.png" : "classroom/star_award.png");
        i.addProperty("SCORE_COUNT", o.get("SCORE_COUNT").getAsInt());
        i.addProperty("TEA_NAME", str(o, "TEA_NAME"));
        i.addProperty("JC_DATE", date(o));
        i.addProperty("JC_TIME", str(o, "TIME"));
        i.addProperty("SCORE_TIME", date(o) + " " + str(o, "TIME").substring(0, 5));
        i.addProperty("ITEM_THREE_NAME", str(o, "NAME"));
        return i;
    }

    private static JsonObject count(SchoolServer s, Request r) {
        JsonObject c = new JsonObject();
        for (String kind : new String[]{"CZ", "SY", "YC"}) {
            c.addProperty(kind, String.valueOf(net(stars(s, student(r), kind, r.param("GRADE"), o -> true))));
        }
        JsonArray list = new JsonArray();
        list.add(c);
        JsonObject o = new JsonObject();
        o.add("LIST", list);
        return o;
    }

    /** The board's pictures in the order of its views: background, grade trees 2-5, tree, six SY flowers, five YC fruits (_1 earned, _0 not yet). */
    private static JsonObject tree(SchoolServer s, Request r) {
        String stu = student(r);
        String grade = r.param("GRADE");
        List<String> pics = new ArrayList<>();
        pics.add("classroom/tree/bg.png");
        for (int g = 2; g <= 5; g++) {
            pics.add("classroom/tree/" + GRADE_TREES[g - 2] + (grade.matches("\\d+") && Integer.parseInt(grade) >= g ? "_1" : "_0") + ".png");
        }
        pics.add("classroom/tree/tree.png");
        int threshold = data(s).get("syThreshold").getAsInt();
        for (JsonElement e : s.store.list("classroom", "syItems")) {
            JsonObject it = e.getAsJsonObject();
            int n = net(stars(s, stu, "SY", grade, o -> str(o, "ITEM").equals(str(it, "ITEM"))));
            pics.add("classroom/tree/flower_" + str(it, "KEY") + (n >= threshold ? "_1" : "_0") + ".png");
        }
        for (JsonElement e : s.store.list("classroom", "ycItems")) {
            JsonObject it = e.getAsJsonObject();
            int n = net(stars(s, stu, "YC", grade, o -> str(o, "ITEM").equals(str(it, "ITEM_ID"))));
            pics.add("classroom/tree/fruit_" + str(it, "FRUIT") + (n >= it.get("CAL_THRESHOLD").getAsInt() ? "_1" : "_0") + ".png");
        }
        JsonArray tree = new JsonArray();
        for (int i = 0; i < pics.size(); i++) {
            JsonObject p = new JsonObject();
            p.addProperty("PIC_ORDER", i);
            p.addProperty("PIC_PATH", pics.get(i));
            tree.add(p);
        }
        JsonObject o = new JsonObject();
        o.add("TREE", tree);
        return o;
    }

    private static JsonObject czStars(SchoolServer s, Request r) {
        String type = r.param("TYPE");
        JsonArray out = new JsonArray();
        for (JsonElement e : s.store.list("classroom", "czItems")) {
            JsonObject it = e.getAsJsonObject();
            String item = str(it, "ITEM_THREE");
            List<JsonObject> all = stars(s, student(r), "CZ", r.param("TIME"), o -> str(o, "ITEM").equals(item));
            JsonArray detail = new JsonArray();
            for (JsonObject o : all) {
                if (type.isEmpty() || type.equals(str(o, "STAR_TYPE"))) {
                    JsonObject d = star(s, o);
                    d.addProperty("ITEM_THREE", item);
                    d.addProperty("ITEM_TWO_NAME", str(it, "ITEM_NAME"));
                    detail.add(d);
                }
            }
            if (detail.size() > 0) {
                JsonObject x = it.deepCopy();
                int n = net(all);
                x.addProperty("SCORE_COUNT", n);
                x.addProperty("FLOWERTYPE", n >= it.get("CAL_THRESHOLD").getAsInt() ? "1" : "0");
                x.add("LIST_DETAIL", detail);
                out.add(x);
            }
        }
        JsonObject o = new JsonObject();
        o.add("STARLIST", out);
        return o;
    }

    private static JsonObject syStars(SchoolServer s, Request r) {
        JsonArray out = new JsonArray();
        for (JsonObject o : stars(s, student(r), "SY", r.param("TIME"), x -> true)) {
            JsonObject d = star(s, o);
            d.addProperty("ITEM_TWO_NAME", str(o, "ITEM"));
            out.add(d);
        }
        JsonObject o = new JsonObject();
        o.add("LIST", out);
        return o;
    }

    private static JsonObject ycTotal(SchoolServer s, Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.store.list("classroom", "ycItems")) {
            JsonObject it = e.getAsJsonObject();
            List<JsonObject> st = stars(s, student(r), "YC", r.param("TIME"), o -> str(o, "ITEM").equals(str(it, "ITEM_ID")));
            if (!st.isEmpty()) {
                JsonObject x = it.deepCopy();
                x.remove("FRUIT");
                int n = net(st);
                x.addProperty("COUNT", String.valueOf(st.size()));
                x.addProperty("SCORE_COUNT", n);
                x.addProperty("FLOWR_COUNT", Math.max(0, n / it.get("CAL_THRESHOLD").getAsInt()));
                x.addProperty("ITEM_ICON", "classroom/fruit_" + str(it, "FRUIT") + ".png");
                out.add(x);
            }
        }
        JsonObject o = new JsonObject();
        o.add("LIST", out);
        return o;
    }

    /** One YC item's records, SHOWCOUNT a page; TOTAL is the number of pages. */
    private static JsonObject ycDetail(SchoolServer s, Request r) {
        List<JsonObject> st = stars(s, student(r), "YC", r.param("TIME"), o -> str(o, "ITEM").equals(r.param("ITEM_ID")));
        int size = Math.max(1, Integer.parseInt(r.param("SHOWCOUNT").isEmpty() ? "20" : r.param("SHOWCOUNT")));
        int page = Math.max(1, Integer.parseInt(r.param("CURRENTPAGE").isEmpty() ? "1" : r.param("CURRENTPAGE")));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(st.size(), page * size); i++) {
            JsonObject d = star(s, st.get(i));
            d.addProperty("ROW_ID", i + 1);
            d.addProperty("STAR_TYPE", Integer.parseInt(str(st.get(i), "STAR_TYPE")));
            d.addProperty("ITEM_TWO", r.param("ITEM_ID"));
            out.add(d);
        }
        JsonObject o = new JsonObject();
        o.addProperty("TOTAL", (st.size() + size - 1) / size);
        o.add("LIST", out);
        return o;
    }

    // ---------- pictures ----------

    private static Set<String> pictures(SchoolServer s) {
        Set<String> names = new LinkedHashSet<>(Arrays.asList("classroom/star_award.png", "classroom/star_punish.png",
                "classroom/tree/bg.png", "classroom/tree/tree.png"));
        for (String g : GRADE_TREES) {
            names.add("classroom/tree/" + g + "_0.png");
            names.add("classroom/tree/" + g + "_1.png");
        }
        for (JsonObject it : list(s, "syItems", o -> true)) {
            names.add("classroom/tree/flower_" + str(it, "KEY") + "_0.png");
            names.add("classroom/tree/flower_" + str(it, "KEY") + "_1.png");
        }
        for (JsonObject it : list(s, "ycItems", o -> true)) {
            names.add("classroom/fruit_" + str(it, "FRUIT") + ".png");
            names.add("classroom/tree/fruit_" + str(it, "FRUIT") + "_0.png");
            names.add("classroom/tree/fruit_" + str(it, "FRUIT") + "_1.png");
        }
        for (JsonObject l : list(s, "lessons", o -> true)) {
            for (JsonElement t : l.getAsJsonArray("TOPICS")) {
                names.add(str(t.getAsJsonObject(), "TOPIC_IMG"));
            }
        }
        for (JsonObject d : list(s, "doubts", o -> true)) {
            names.add(str(d, "DOUBT_CONTENT"));
        }
        return names;
    }

    /** A small PNG whose colour comes from the picture's name (grey for a "_0" not-yet picture). */
    private static byte[] picture(String name) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = name.endsWith("_0.png") ? Color.LIGHT_GRAY.getRGB() : Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
