package schoolserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import schoolserver.Routes;
import schoolserver.SchoolServer;
import schoolserver.SchoolServer.Request;

/**
 * Physical health (health.json): the students' examinations per item (monthly report and monitoring,
 * with the time each student's monitoring was last browsed), health-check reports of the 天健 devices
 * (list, one report, 30 days of charts), fitness-test scores and eye-protection records (paged).
 * The "/p/..." endpoints take only studentId, as the app sends them; the others check the parent's
 * session and binding.
 */
public class HealthRoutes implements Routes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(SchoolServer s) {
        s.route("/p/healthmonthlyreportcontroller/report", r -> monthlyReport(s, r));
        s.route("/p/fitnessmonitoringcontroller/list", r -> monitoring(s, r));
        s.route("/p/fitnessmonitoringbrowsecontroller/browse", r -> browse(s, r));
        s.route("/app_parent_fitnesstest/queryFitnessTest.do", r -> fitnessTests(s, r));
        s.route("/appapi/physicallist.do", r -> physicalList(s, r));
        s.route("/appapi/physicalstundent.do", r -> physical(s, r));
        s.route("/appapi/thirtydaysPhysical.do", r -> thirtyDays(s, r));
        s.route("/p/stueyeproclasslistcontroller/list", r -> eyeRecords(s, r));
    }

    private static JsonObject student(SchoolServer s, String id) {
        return s.store.find("school", "students", "SI_ID", id);
    }

    /** The examinations of a student, oldest first. */
    private static List<JsonObject> examinations(SchoolServer s, String studentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.store.list("health", "examinations")) {
            if (e.getAsJsonObject().get("studentId").getAsString().equals(studentId)) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparing(o -> o.get("monitoringTime").getAsString()));
        return list;
    }

    /**
     * The report of a month (date "yyyy-MM"), when the student was examined in it: for each item, the
     * latest result up to the month's end within the term (Sep–Jan, Feb–Aug) or, for fitness items,
     * the school year (Sep–Aug); timeFlag marks a result from an earlier month.
     */
    private static JsonObject monthlyReport(SchoolServer s, Request r) {
        JsonObject stu = student(s, r.param("studentId"));
        if (stu == null) {
            return AccountRoutes.states("201", "学生不存在");
        }
        YearMonth month;
        try {
            month = YearMonth.parse(r.param("date"));
        } catch (Exception e) {
            return AccountRoutes.states("202", "日期格式错误");
        }
        List<JsonObject> exams = examinations(s, r.param("studentId"));
        JsonObject answer = AccountRoutes.states("200", "查询成功");
        boolean examined = false;
        for (JsonObject e : exams) {
            examined |= e.get("monitoringTime").getAsString().startsWith(month.toString());
        }
        if (!examined) {
            answer.add("data", null);
            return answer;
        }
        int termStart = month.getMonthValue() >= 9 ? 9 : month.getMonthValue() == 1 ? 9 : 2;
        YearMonth term = YearMonth.of(month.getMonthValue() >= termStart ? month.getYear() : month.getYear() - 1, termStart);
        YearMonth year = YearMonth.of(month.getMonthValue() >= 9 ? month.getYear() : month.getYear() - 1, 9);
        JsonArray items = new JsonArray();
        for (JsonElement i : s.store.list("health", "items")) {
            JsonObject item = i.getAsJsonObject();
            String key = item.get("itemValue").getAsString();
            YearMonth from = "year".equals(item.get("period").getAsString()) ? year : term;
            JsonObject latest = null;
            for (JsonObject e : exams) {
                YearMonth at = YearMonth.parse(e.get("monitoringTime").getAsString().substring(0, 7));
                if (e.get("itemValue").getAsString().equals(key) && !at.isBefore(from) && !at.isAfter(month)) {
                    latest = e;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("itemName", item.get("itemName").getAsString());
            o.addProperty("itemValue", key);
            o.addProperty("itemUnit", item.get("itemUnit").getAsString());
            o.addProperty("itemResult", latest == null ? "" : latest.get("itemResult").getAsString());
            o.addProperty("examinationStatus", latest == null ? "" : latest.get("examinationStatus").getAsString());
            o.addProperty("examinationStatusColor", latest == null ? "" : latest.get("examinationStatusColor").getAsString());
            o.addProperty("examinationTime", latest == null ? "" : latest.get("monitoringTime").getAsString().substring(0, 10));
            o.addProperty("examinationFlag", latest != null);
            o.addProperty("timeFlag", latest != null && !latest.get("monitoringTime").getAsString().startsWith(month.toString()));
            items.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("examinationDate", month.toString());
        data.addProperty("examinationPic", stu.get("SI_HEAD_IMG").getAsString());
        data.addProperty("studentId", stu.get("SI_ID").getAsString());
        data.addProperty("studentName", stu.get("SI_NAME").getAsString());
        data.add("examinationItemList", items);
        answer.add("data", data);
        return answer;
    }

    private static String browsedAt(SchoolServer s, String studentId) {
        JsonObject browsed = s.store.file("health").getAsJsonObject("browsed");
        return browsed != null && browsed.has(studentId) ? browsed.get(studentId).getAsString() : "";
    }

    private static JsonObject monitorValue(JsonObject e, String key) {
        JsonObject o = new JsonObject();
        o.addProperty("itemValue", key);
        o.addProperty("itemResult", e == null ? "" : e.get("itemResult").getAsString());
        o.addProperty("examinationStatus", e == null ? "" : e.get("examinationStatus").getAsString());
        o.addProperty("examinationStatusColor", e == null ? "" : e.get("examinationStatusColor").getAsString());
        o.addProperty("monitoringTime", e == null ? "" : e.get("monitoringTime").getAsString());
        return o;
    }

    /** Each examined item with its newest and previous result; redFlag: the newest came after the last browse. */
    private static JsonObject monitoring(SchoolServer s, Request r) {
        String studentId = r.param("studentId");
        if (student(s, studentId) == null) {
            return AccountRoutes.states("201", "学生不存在");
        }
        List<JsonObject> exams = examinations(s, studentId);
        String browsed = browsedAt(s, studentId);
        JsonArray list = new JsonArray();
        boolean anyUnread = false;
        for (JsonElement i : s.store.list("health", "items")) {
            String key = i.getAsJsonObject().get("itemValue").getAsString();
            JsonObject last = null, newest = null;
            for (JsonObject e : exams) {
                if (e.get("itemValue").getAsString().equals(key)) {
                    last = newest;
                    newest = e;
                }
            }
            if (newest == null) {
                continue;
            }
            boolean unread = newest.get("monitoringTime").getAsString().compareTo(browsed) > 0;
            anyUnread |= unread;
            JsonObject o = new JsonObject();
            o.addProperty("itemName", i.getAsJsonObject().get("itemName").getAsString());
            o.addProperty("itemValue", key);
            o.addProperty("redFlag", unread);
            o.add("lastItem", monitorValue(last, key));
            o.add("newItem", monitorValue(newest, key));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("redFlag", anyUnread);
        data.add("fitnessExaminationItemList", list);
        JsonObject answer = AccountRoutes.states("200", "查询成功");
        answer.add("data", data);
        return answer;
    }

    /** Marks the student's monitoring results as read (up to now). */
    private static JsonObject browse(SchoolServer s, Request r) {
        String studentId = r.param("studentId");
        if (student(s, studentId) == null) {
            return AccountRoutes.states("201", "学生不存在");
        }
        JsonObject health = s.store.file("health");
        if (!health.has("browsed")) {
            health.add("browsed", new JsonObject());
        }
        health.getAsJsonObject("browsed").addProperty(studentId, LocalDateTime.now().format(TIME));
        s.store.save("health");
        JsonObject answer = AccountRoutes.states("200", "查询成功");
        answer.addProperty("data", true);
        return answer;
    }

    /** Session and binding check: null when the request may read the student's data, else the answer. */
    private static JsonObject refuse(SchoolServer s, Request r, String studentId) {
        JsonObject parent = AccountRoutes.parent(s, r);
        if (parent == null) {
            return AccountRoutes.expired();
        }
        return AccountRoutes.bound(s, parent, studentId) ? null : AccountRoutes.answer("1", "没有绑定该学生");
    }

    /** The national-standard grade of a score. */
    private static String level(double score) {
        return score >= 90 ? "优秀" : score >= 80 ? "良好" : score >= 60 ? "及格" : "不及格";
    }

    private static JsonObject fitnessTests(SchoolServer s, Request r) {
        String studentId = r.param("SI_ID");
        JsonObject refused = refuse(s, r, studentId);
        if (refused != null) {
            return refused;
        }
        JsonObject stu = student(s, studentId);
        List<JsonObject> tests = new ArrayList<>();
        for (JsonElement e : s.store.list("health", "fitnessTests")) {
            if (e.getAsJsonObject().get("SI_ID").getAsString().equals(studentId)) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("SI_SEX", stu.get("SI_SEX").getAsInt());
                t.addProperty("DETAIL_LEVEL", level(t.get("DETAIL_SCORE").getAsDouble()));
                tests.add(t);
            }
        }
        tests.sort(Comparator.comparing((JsonObject o) -> o.get("SPORT_ID").getAsInt()));
        JsonArray list = new JsonArray();
        tests.forEach(list::add);
        JsonObject answer = AccountRoutes.answer("0", "ok");
        answer.add("LIST", list);
        return answer;
    }

    /** The student's health-check reports, oldest first. */
    private static List<JsonObject> physicals(SchoolServer s, String studentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.store.list("health", "physicals")) {
            if (e.getAsJsonObject().get("SI_ID").getAsString().equals(studentId)) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparing(o -> o.get("PHYSICALTIME").getAsString()));
        return list;
    }

    private static JsonObject physicalList(SchoolServer s, Request r) {
        String studentId = r.param("SI_ID");
        JsonObject refused = refuse(s, r, studentId);
        if (refused != null) {
            return refused;
        }
        String name = student(s, studentId).get("SI_NAME").getAsString();
        JsonArray list = new JsonArray();
        for (JsonObject p : physicals(s, studentId)) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"PHYSICALID", "PHYSICALTIME", "SI_ID", "AGE"}) {
                o.add(k, p.get(k));
            }
            o.addProperty("SI_NAME", name);
            list.add(o);
        }
        JsonObject answer = AccountRoutes.answer("0", "成功");
        answer.add("list", list);
        return answer;
    }

    private static JsonObject physical(SchoolServer s, Request r) {
        JsonObject p = s.store.find("health", "physicals", "PHYSICALID", r.param("PHYSICALID"));
        JsonObject refused = refuse(s, r, p == null ? "" : p.get("SI_ID").getAsString());
        if (refused != null) {
            return refused;
        }
        JsonObject stu = student(s, p.get("SI_ID").getAsString());
        JsonObject obj = p.deepCopy();
        obj.addProperty("SI_NAME", stu.get("SI_NAME").getAsString());
        String photo = stu.get("SI_HEAD_IMG").getAsString();
        if (!photo.isEmpty()) {
            obj.addProperty("PHOTOPATH", photo);
        }
        JsonObject answer = AccountRoutes.answer("0", "成功");
        answer.add("OBJ", obj);
        return answer;
    }

    /** The latest report ("first") and the reports of the 30 days up to it, oldest first ("list"). */
    private static JsonObject thirtyDays(SchoolServer s, Request r) {
        String studentId = r.param("SI_ID");
        JsonObject refused = refuse(s, r, studentId);
        if (refused != null) {
            return refused;
        }
        List<JsonObject> all = physicals(s, studentId);
        JsonObject answer = AccountRoutes.answer("0", "成功");
        if (all.isEmpty()) {
            answer.add("first", null);
            answer.add("list", new JsonArray());
            return answer;
        }
        JsonObject first = all.get(all.size() - 1);
        LocalDateTime from = LocalDateTime.parse(first.get("PHYSICALTIME").getAsString(), TIME).minusDays(30);
        JsonArray list = new JsonArray();
        for (JsonObject p : all) {
            if (!LocalDateTime.parse(p.get("PHYSICALTIME").getAsString(), TIME).isBefore(from)) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"PHYSICALID", "HEIGHT", "WEIGHT", "TEMPERATURE", "LEFTVISION", "RIGHTVISION"}) {
                    o.add(k, p.get(k));
                }
                list.add(o);
            }
        }
        JsonObject f = new JsonObject();
        for (String k : new String[]{"PHYSICALID", "HEIGHT", "WEIGHT", "TEMPERATURE", "LEFTVISION", "RIGHTVISION",
                "CORPOREITYSTATE", "TEMPERATURESTATE", "LEFTVISIONSTATE", "RIGHTVISIONSTATE", "YYBLSTATE"}) {
            f.add(k, first.get(k));
        }
        answer.add("first", f);
        answer.add("list", list);
        return answer;
    }

    /** Eye-protection sessions, newest first, page {@code start} (from 0) of {@code limit}; recovery = after − before. */
    private static JsonObject eyeRecords(SchoolServer s, Request r) {
        String studentId = r.param("studentId");
        if (student(s, studentId) == null) {
            return AccountRoutes.states("201", "学生不存在");
        }
        int limit = Math.max(1, Integer.parseInt(r.param("limit").isEmpty() ? "10" : r.param("limit")));
        int start = Math.max(0, Integer.parseInt(r.param("start").isEmpty() ? "0" : r.param("start")));
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.store.list("health", "eyeRecords")) {
            if (e.getAsJsonObject().get("studentId").getAsString().equals(studentId)) {
                all.add(e.getAsJsonObject());
            }
        }
        all.sort(Comparator.comparing((JsonObject o) -> o.get("date").getAsString()).reversed());
        JsonArray list = new JsonArray();
        for (int i = start * limit; i < Math.min(all.size(), (start + 1) * limit); i++) {
            JsonObject o = all.get(i).deepCopy();
            o.remove("studentId");
            for (String eye : new String[]{"leftVision", "rightVision"}) {
                BigDecimal gain = new BigDecimal(o.get(eye + "_after").getAsString())
                        .subtract(new BigDecimal(o.get(eye + "_before").getAsString()));
                o.addProperty(eye + "_recover", gain.toPlainString());
            }
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("isLastPage", (start + 1) * limit >= all.size());
        data.add("list", list);
        JsonObject answer = AccountRoutes.states("200", "查询成功");
        answer.add("data", data);
        return answer;
    }
}
