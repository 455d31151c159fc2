package schoolserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.TreeSet;

import schoolserver.Routes;
import schoolserver.SchoolServer;
import schoolserver.SchoolServer.Request;

/**
 * Homework (homework.json): "homework" a class's homework per subject (the ids of accplt.json's
 * subjects) and time ("yyyy-MM-dd HH:mm", teacher's text and pictures), "answers" what each student did with it (received, text and
 * pictures submitted, the teacher's grade A-D and remark, whether the review was viewed), "files"
 * the pictures (base64), served at /uploadFiles/uploadImgs/homework/NAME.
 * A student's homework is not done until an answer is submitted, then submitted, then reviewed once
 * it has a grade or remark. Two APIs read the same data: the /p/ family of "my homework" (JSON
 * {studentId, ...}, no session, statesCode "200") and the older /app_parent_new/ list and answer
 * (USERID + KEY session, the parent bound to the student; STATUS 0 not received, 1 received,
 * 2 done, 3 commented).
 */
public class HomeworkRoutes implements Routes {

    private static final String FILES = "/uploadFiles/uploadImgs/homework/";
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    @Override
    public void register(SchoolServer s) {
        s.route("/p/homeworkstatuscontroller/status", r -> status(s, r));
        s.route("/p/homeworkcalendarcontroller/gethwcalendar", r -> calendar(s, r));
        s.route("/p/homeworklistcontroller/list", r -> list(s, r));
        s.route("/p/homeworkdetailcontroller/detail", r -> detail(s, r));
        s.route("/p/homeworkviewcontroller/view", r -> view(s, r));
        s.route("/p/homeworksubmitcontroller/submit", r -> submit(s, r));
        s.route("/app_parent_new/showwork.do", r -> showwork(s, r));
        s.route("/app_parent_new/receivehomework.do", r -> receive(s, r));
        s.route("/app_parent_new/dohomework.do", r -> dohomework(s, r));
        for (String name : s.store.file("homework").has("files") ? files(s).keySet() : new TreeSet<String>()) {
            serve(s, name);
        }
    }

    // ---------- the /p/ family (MyHomeWorkActivity and its screens) ----------

    /** Per status, whether it shows a red dot: undone while any is not done, reviewed while a review is unread. */
    private static JsonObject status(SchoolServer s, Request r) {
        JsonObject stu = student(s, r.param("studentId"));
        if (stu == null) {
            return p("500", "学生不存在", null);
        }
        boolean undone = false, unread = false;
        for (JsonObject hw : homework(s, stu, r.param("subjectId"), "")) {
            JsonObject a = answer(s, r.param("studentId"), str(hw, "homeworkId"));
            undone |= "undone".equals(state(a));
            unread |= "reviewed".equals(state(a)) && !a.get("viewed").getAsBoolean();
        }
        JsonArray data = new JsonArray();
        data.add(point("undone", undone));
        data.add(point("submitted", false));
        data.add(point("reviewed", unread));
        return p("200", "成功", data);
    }

    /** The days (yyyy-MM-dd) of the month "date" (yyyy-MM) that have homework; statesCode is an int here (DateBean). */
    private static JsonObject calendar(SchoolServer s, Request r) {
        JsonObject stu = student(s, r.param("studentId"));
        TreeSet<String> days = new TreeSet<>();
        if (stu != null && !r.param("date").isEmpty()) {
            for (JsonObject hw : homework(s, stu, r.param("subjectId"), r.param("date") + "-")) {
                days.add(str(hw, "homeworkTime").substring(0, 10));
            }
        }
        JsonArray data = new JsonArray();
        days.forEach(data::add);
        JsonObject o = AccountRoutes.states(stu == null ? 500 : 200, stu == null ? "学生不存在" : "成功");
        o.add("data", data);
        return o;
    }

    /** One page (start = page index from 0, limit per page) of the student's homework in a status, newest first. */
    private static JsonObject list(SchoolServer s, Request r) {
        JsonObject stu = student(s, r.param("studentId"));
        if (stu == null) {
            return p("500", "学生不存在", null);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject hw : homework(s, stu, r.param("subjectId"), r.param("homeworkTime"))) {
            if (r.param("status").equals(state(answer(s, r.param("studentId"), str(hw, "homeworkId"))))) {
                found.add(hw);
            }
        }
        found.sort((a, b) -> str(b, "homeworkTime").compareTo(str(a, "homeworkTime")));
        int limit = r.param("limit").isEmpty() ? 10 : Integer.parseInt(r.param("limit"));
        int from = (r.param("start").isEmpty() ? 0 : Integer.parseInt(r.param("start"))) * limit;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + limit); i++) {
            JsonObject hw = found.get(i);
            JsonObject a = answer(s, r.param("studentId"), str(hw, "homeworkId"));
            JsonObject o = new JsonObject();
            for (String k : new String[]{"homeworkId", "teacherName", "homeworkTime", "homeworkContent"}) {
                o.addProperty(k, str(hw, k));
            }
            o.addProperty("subjectName", subjectName(s, hw));
            o.addProperty("starLevel", a == null ? "" : str(a, "starLevel"));
            o.addProperty("redFlag", "reviewed".equals(state(a)) ? !a.get("viewed").getAsBoolean() : "undone".equals(state(a)));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("lastPage", from + limit >= found.size());
        data.add("list", list);
        return p("200", "成功", data);
    }

    private static JsonObject detail(SchoolServer s, Request r) {
        JsonObject hw = ownHomework(s, r.param("studentId"), r.param("homeworkId"));
        if (hw == null) {
            return p("500", "作业不存在", null);
        }
        JsonObject a = answer(s, r.param("studentId"), r.param("homeworkId"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"teacherName", "homeworkTime", "homeworkContent"}) {
            o.addProperty(k, str(hw, k));
        }
        o.add("hwImgUrl", urls(s, hw.getAsJsonArray("hwImg")));
        for (String k : new String[]{"doHwContent", "doHwTime", "doHwComment", "starLevel"}) {
            o.addProperty(k, a == null ? "" : str(a, k));
        }
        o.add("doHwImgUrl", urls(s, a == null ? new JsonArray() : a.getAsJsonArray("doHwImg")));
        return p("200", "成功", o);
    }

    /** The parent opened a reviewed homework: its review is read (the red dot goes). */
    private static JsonObject view(SchoolServer s, Request r) {
        JsonObject a = answer(s, r.param("studentId"), r.param("homeworkId"));
        if (!"reviewed".equals(state(a))) {
            return p("500", "作业未批阅", false);
        }
        a.addProperty("viewed", true);
        s.store.save("homework");
        return p("200", "成功", true);
    }

    /** IncompleteActivityDetails: {studentId, homeworkId, doHwContent, doHwImg [base64 pictures]}. */
    private static JsonObject submit(SchoolServer s, Request r) {
        if (ownHomework(s, r.param("studentId"), r.param("homeworkId")) == null) {
            return p("500", "作业不存在", false);
        }
        JsonObject a = answer(s, r.param("studentId"), r.param("homeworkId"));
        if (!"undone".equals(state(a))) {
            return p("400", "作业已提交", false);
        }
        JsonArray pictures = r.json.has("doHwImg") && r.json.get("doHwImg").isJsonArray() ? r.json.getAsJsonArray("doHwImg") : new JsonArray();
        if (r.param("doHwContent").trim().isEmpty() && pictures.size() == 0) {
            return p("400", "请先写作业", false);
        }
        a = keep(s, a, r.param("studentId"), r.param("homeworkId"), r.param("doHwContent").trim());
        for (JsonElement e : pictures) {
            a.getAsJsonArray("doHwImg").add(file(s, a, e.getAsString()));
        }
        s.store.save("homework");
        return p("200", "提交成功", true);
    }

    // ---------- the older list and answer (Homework_list / Homework_answer) ----------

    /** The class's homework of the day TIME with the student's part (ERRCODE "-2": none that day). */
    private static JsonObject showwork(SchoolServer s, Request r) {
        JsonObject denied = denied(s, r, r.param("STU_ID"));
        if (denied != null) {
            return denied;
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : s.store.list("homework", "homework")) {
            JsonObject hw = e.getAsJsonObject();
            if (str(hw, "classId").equals(r.param("CLA_ID")) && str(hw, "homeworkTime").startsWith(r.param("TIME"))) {
                list.add(work(s, hw, answer(s, r.param("STU_ID"), str(hw, "homeworkId"))));
            }
        }
        if (list.size() == 0) {
            return AccountRoutes.answer("-2", "暂无作业");
        }
        JsonObject o = AccountRoutes.answer("0", "search success");
        o.add("LISTWORK", list);
        return o;
    }

    private static JsonObject receive(SchoolServer s, Request r) {
        JsonObject denied = denied(s, r, r.param("STUDENT_ID"));
        if (denied != null) {
            return denied;
        }
        if (ownHomework(s, r.param("STUDENT_ID"), r.param("HW_ID")) == null) {
            return AccountRoutes.answer("1", "作业不存在");
        }
        JsonObject a = answer(s, r.param("STUDENT_ID"), r.param("HW_ID"));
        if (a == null) {
            a = keep(s, null, r.param("STUDENT_ID"), r.param("HW_ID"), "");
            a.addProperty("doHwTime", "");
        }
        a.addProperty("received", true);
        s.store.save("homework");
        return AccountRoutes.answer("0", "接收成功");
    }

    /** DW_CONTENT and/or DW_IMAGE (one base64 picture); may be changed until the teacher comments. */
    private static JsonObject dohomework(SchoolServer s, Request r) {
        JsonObject denied = denied(s, r, r.param("STUDENT_ID"));
        if (denied != null) {
            return denied;
        }
        if (ownHomework(s, r.param("STUDENT_ID"), r.param("HW_ID")) == null) {
            return AccountRoutes.answer("1", "作业不存在");
        }
        JsonObject a = answer(s, r.param("STUDENT_ID"), r.param("HW_ID"));
        if ("reviewed".equals(state(a))) {
            return AccountRoutes.answer("1", "老师已经做出评价,不能再修改作业");
        }
        if (r.param("DW_CONTENT").trim().isEmpty() && r.param("DW_IMAGE").isEmpty()) {
            return AccountRoutes.answer("1", "请先写作业");
        }
        a = keep(s, a, r.param("STUDENT_ID"), r.param("HW_ID"), r.param("DW_CONTENT").trim());
        if (!r.param("DW_IMAGE").isEmpty()) {
            a.getAsJsonArray("doHwImg").add(file(s, a, r.param("DW_IMAGE")));
        }
        s.store.save("homework");
        return AccountRoutes.answer("0", "提交成功");
    }

    /** A LISTWORK item of HomeworkBean. */
    private static JsonObject work(SchoolServer s, JsonObject hw, JsonObject a) {
        String state = state(a);
        boolean reviewed = "reviewed".equals(state), done = reviewed || "submitted".equals(state);
        JsonObject o = new JsonObject();
        o.addProperty("HW_ID", str(hw, "homeworkId"));
        o.addProperty("SUB_NAME", subjectName(s, hw));
        o.addProperty("TEA_NAME", str(hw, "teacherName"));
        o.addProperty("CREATE_TIME", str(hw, "homeworkTime") + ":00");
        o.addProperty("ZYXF_TIME", str(hw, "homeworkTime").substring(0, 10));
        o.addProperty("HW_CONTENT", str(hw, "homeworkContent"));
        o.addProperty("HW_IMAGE", first(hw.getAsJsonArray("hwImg")));
        o.addProperty("STATUS", reviewed ? 3 : done ? 2 : a != null && a.get("received").getAsBoolean() ? 1 : 0);
        o.addProperty("DW_STATUS", reviewed ? 2 : done ? 1 : 0);
        o.addProperty("DW_ID", a == null ? "" : str(hw, "homeworkId") + "-" + str(a, "studentId"));
        o.addProperty("STUDENT_ID", a == null ? "" : str(a, "studentId"));
        o.addProperty("DW_CONTENT", a == null ? "" : str(a, "doHwContent"));
        o.addProperty("DW_IMAGE", a == null ? "" : first(a.getAsJsonArray("doHwImg")));
        o.addProperty("COMMIT_TIME", a == null ? "" : str(a, "doHwTime"));
        o.addProperty("DW_COMMENT", a == null ? "" : str(a, "doHwComment"));
        o.addProperty("COMMENT_TIME", a == null ? "" : str(a, "commentTime"));
        o.addProperty("STAR_LEVEL", a == null ? "" : str(a, "starLevel"));
        return o;
    }

    /** Null when the session is live and the parent is bound to the student, else the answer to send. */
    private static JsonObject denied(SchoolServer s, Request r, String studentId) {
        JsonObject parent = AccountRoutes.parent(s, r);
        if (parent == null) {
            return AccountRoutes.expired();
        }
        return AccountRoutes.bound(s, parent, studentId) ? null : AccountRoutes.answer("1", "没有绑定该学生");
    }

    // ---------- data ----------

    /** The subject's name in the subject list of accplt.json. */
    private static String subjectName(SchoolServer s, JsonObject hw) {
        JsonObject subject = s.store.find("accplt", "subjects", "SUBJECT_ID", str(hw, "subjectId"));
        return subject == null ? "" : str(subject, "SUB_NAME");
    }

    private static JsonObject student(SchoolServer s, String studentId) {
        return s.store.find("school", "students", "SI_ID", studentId);
    }

    /** The homework of the student's class, of one subject ("" all), whose time starts with the prefix. */
    private static List<JsonObject> homework(SchoolServer s, JsonObject stu, String subjectId, String timePrefix) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.store.list("homework", "homework")) {
            JsonObject hw = e.getAsJsonObject();
            if (str(hw, "classId").equals(str(stu, "SI_CI_ID")) && (subjectId.isEmpty() || str(hw, "subjectId").equals(subjectId))
                    && str(hw, "homeworkTime").startsWith(timePrefix)) {
                out.add(hw);
            }
        }
        return out;
    }

    /** A homework of the student's class, or null. */
    private static JsonObject ownHomework(SchoolServer s, String studentId, String homeworkId) {
        JsonObject stu = student(s, studentId);
        JsonObject hw = s.store.find("homework", "homework", "homeworkId", homeworkId);
        return stu == null || hw == null || !str(hw, "classId").equals(str(stu, "SI_CI_ID")) ? null : hw;
    }

    private static JsonObject answer(SchoolServer s, String studentId, String homeworkId) {
        for (JsonElement e : s.store.list("homework", "answers")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "studentId").equals(studentId) && str(a, "homeworkId").equals(homeworkId)) {
                return a;
            }
        }
        return null;
    }

    /** "undone", "submitted" or "reviewed". */
    private static String state(JsonObject a) {
        if (a == null || str(a, "doHwTime").isEmpty()) {
            return "undone";
        }
        return str(a, "starLevel").isEmpty() && str(a, "doHwComment").isEmpty() ? "submitted" : "reviewed";
    }

    /** Stores a submitted answer (text and time now; pictures are added by the caller) in a new or the existing record. */
    private static JsonObject keep(SchoolServer s, JsonObject a, String studentId, String homeworkId, String content) {
        if (a == null) {
            a = new JsonObject();
            a.addProperty("studentId", studentId);
            a.addProperty("homeworkId", homeworkId);
            a.addProperty("received", true);
            a.addProperty("doHwComment", "");
            a.addProperty("starLevel", "");
            a.addProperty("commentTime", "");
            a.addProperty("viewed", false);
            s.store.list("homework", "answers").add(a);
        }
        a.addProperty("doHwContent", content);
        a.add("doHwImg", new JsonArray());
        a.addProperty("doHwTime", LocalDateTime.now().format(MINUTE));
        return a;
    }

    /** Keeps a base64 picture of an answer and serves it; returns its file name. */
    private static String file(SchoolServer s, JsonObject a, String base64) {
        String name = str(a, "homeworkId") + "-" + str(a, "studentId") + "-" + System.nanoTime() + ".jpg";
        Base64.getMimeDecoder().decode(base64);
        files(s).addProperty(name, base64);
        serve(s, name);
        return name;
    }

    private static JsonObject files(SchoolServer s) {
        JsonObject data = s.store.file("homework");
        if (!data.has("files")) {
            data.add("files", new JsonObject());
        }
        return data.getAsJsonObject("files");
    }

    private static void serve(SchoolServer s, String name) {
        s.route(FILES + name, r -> Base64.getMimeDecoder().decode(str(files(s), name)));
    }

    /** HWdetailsUrlBean list: pictures by file name, at this server. */
    private static JsonArray urls(SchoolServer s, JsonArray names) {
        JsonArray out = new JsonArray();
        for (JsonElement e : names) {
            JsonObject o = new JsonObject();
            o.addProperty("type", e.getAsString().endsWith(".mp4") ? "video" : "img");
            o.addProperty("url", s.url() + FILES + e.getAsString());
            out.add(o);
        }
        return out;
    }

    private static String first(JsonArray names) {
        return names == null || names.size() == 0 ? "" : names.get(0).getAsString();
    }

    private static JsonObject point(String status, boolean red) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("redFlag", red);
        return o;
    }

    private static JsonObject p(String code, String desc, Object data) {
        JsonObject o = AccountRoutes.states(code, desc);
        if (data instanceof JsonElement) {
            o.add("data", (JsonElement) data);
        } else if (data instanceof Boolean) {
            o.addProperty("data", (Boolean) data);
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
