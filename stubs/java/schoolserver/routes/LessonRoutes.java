package schoolserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import schoolserver.Routes;
import schoolserver.SchoolServer;
import schoolserver.SchoolServer.Request;

/**
 * Lessons and media (lessons.json): the online class (the live lesson of the student's class, its
 * viewers, the recorded lessons of the class, paged), the learning-resource videos (paged, by
 * res_type), the micro-lesson page, and the quick quizzes of a class (paged) with a page per quiz
 * showing the student's score.
 *
 * <p>lessons.json: "live" (CI_ID, teaId, ..., livingStatus ON/OFF, viewers = SI_IDs watching),
 * "history" (CI_ID, name, lession_period, video_time, video_url), "resources" (res_type, the fields
 * of bean.ResourcesData), "microLessons" (SUBJECT, TITLE, TEACHER, MINUTES), "quizzes" (ID, TC_CLASS,
 * EXAM_NAME, EXAM_TIME, TEA_NAME, SCORES: SI_ID -> score).
 * The /p/... answers are {statesCode "200", statesDesc, data}; the quiz list {ERRCODE "0", TOTAL =
 * number of pages, LIST}.
 */
public class LessonRoutes implements Routes {

    private static final String OK = "200";

    @Override
    public void register(SchoolServer s) {
        s.route("/p/onlinelivecontroller/living", r -> living(s, r));
        s.route("/p/onlinelivecontroller/onlinenumber", r -> onlineNumber(s, r));
        s.route("/p/onlinelivecontroller/addperson", r -> viewer(s, r, true));
        s.route("/p/onlinelivecontroller/deleteperson", r -> viewer(s, r, false));
        s.route("/p/historyclasscontroller/list", r -> history(s, r));
        s.route("/app/mock/17/videoResource", r -> resources(s, r));
        s.route("/wkvideo/appvideolist.do", r -> microLessons(s));
        s.route("/appFastExam/list.do", r -> quizzes(s, r));
        s.route("/appFastExam/detail.do", r -> quiz(s, r));
    }

    private static JsonObject student(SchoolServer s, String stuId) {
        return s.store.find("school", "students", "SI_ID", stuId);
    }

    /** The live lesson record of a class, or null. */
    private static JsonObject lesson(SchoolServer s, String classId) {
        return s.store.find("lessons", "live", "CI_ID", classId);
    }

    private static JsonObject living(SchoolServer s, Request r) {
        JsonObject stu = student(s, r.param("stuId"));
        if (stu == null) {
            return AccountRoutes.states("500", "学生不存在");
        }
        JsonObject lesson = lesson(s, str(stu, "SI_CI_ID"));
        JsonObject data = new JsonObject();
        String[] fields = {"teaId", "teaName", "grade", "clazz", "subjectName", "materialName", "unitName",
                "chapterName", "rtmpUrl"};
        for (String f : fields) {
            data.addProperty(f, lesson == null ? "" : str(lesson, f));
        }
        data.addProperty("livingStatus", lesson == null ? "OFF" : str(lesson, "livingStatus"));
        data.addProperty("count", String.valueOf(lesson == null ? 0 : lesson.getAsJsonArray("viewers").size()));
        JsonObject o = AccountRoutes.states(OK, "成功");
        o.add("data", data);
        return o;
    }

    /** Viewer counts of the lessons live now in the student's school. */
    private static JsonObject onlineNumber(SchoolServer s, Request r) {
        JsonObject stu = student(s, r.param("stuId"));
        if (stu == null) {
            return AccountRoutes.states("500", "学生不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : s.store.list("lessons", "live")) {
            JsonObject lesson = e.getAsJsonObject();
            JsonObject cls = s.store.find("school", "classes", "CI_ID", str(lesson, "CI_ID"));
            if ("ON".equals(str(lesson, "livingStatus")) && cls != null
                    && str(stu, "SCHOOL_ID").equals(str(cls, "SCHOOL_ID"))) {
                JsonObject n = new JsonObject();
                n.addProperty("teaId", str(lesson, "teaId"));
                n.addProperty("count", String.valueOf(lesson.getAsJsonArray("viewers").size()));
                list.add(n);
            }
        }
        JsonObject o = AccountRoutes.states(OK, "成功");
        o.add("data", list);
        return o;
    }

    /** The student joins (add) or leaves the live lesson of its class. */
    private static JsonObject viewer(SchoolServer s, Request r, boolean add) {
        String stuId = r.param("stuId");
        JsonObject stu = student(s, stuId);
        if (stu == null) {
            return AccountRoutes.states("500", "学生不存在");
        }
        JsonObject lesson = lesson(s, str(stu, "SI_CI_ID"));
        if (lesson == null || !"ON".equals(str(lesson, "livingStatus"))) {
            return AccountRoutes.states("500", "暂未直播");
        }
        JsonArray viewers = lesson.getAsJsonArray("viewers");
        for (int i = viewers.size() - 1; i >= 0; i--) {
            if (stuId.equals(viewers.get(i).getAsString())) {
                viewers.remove(i);
            }
        }
        if (add) {
            viewers.add(stuId);
        }
        s.store.save("lessons");
        return AccountRoutes.states(OK, "成功");
    }

    /** The recorded lessons of the student's class, newest first, one page (start, limit). */
    private static JsonObject history(SchoolServer s, Request r) {
        JsonObject stu = student(s, r.param("stuId"));
        if (stu == null) {
            return AccountRoutes.states("500", "学生不存在");
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.store.list("lessons", "history")) {
            if (str(stu, "SI_CI_ID").equals(str(e.getAsJsonObject(), "CI_ID"))) {
                all.add(e.getAsJsonObject());
            }
        }
        all.sort(Comparator.comparing((JsonObject o) -> str(o, "video_time")).reversed());
        String[] fields = {"name", "lession_period", "video_time", "video_url"};
        JsonObject o = AccountRoutes.states(OK, "成功");
        o.add("data", page(all, r, fields));
        return o;
    }

    /** The videos of one res_type, newest first, one page (start, limit). */
    private static JsonObject resources(SchoolServer s, Request r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.store.list("lessons", "resources")) {
            if (r.param("res_type").equals(str(e.getAsJsonObject(), "res_type"))) {
                all.add(e.getAsJsonObject());
            }
        }
        all.sort(Comparator.comparing((JsonObject o) -> str(o, "create_date") + str(o, "create_time")).reversed());
        JsonObject o = AccountRoutes.states(OK, "成功");
        o.add("errorStack", null);
        o.add("data", page(all, r, null));
        return o;
    }

    /** {list, pageNum, pageSize, total} of the rows from "start" (default 0), "limit" (default 15) rows. */
    private static JsonObject page(List<JsonObject> all, Request r, String[] fields) {
        int limit = r.param("limit").isEmpty() ? 15 : Math.max(1, Integer.parseInt(r.param("limit")));
        int start = r.param("start").isEmpty() ? 0 : Math.max(0, Integer.parseInt(r.param("start")));
        JsonArray list = new JsonArray();
        for (int i = start; i < all.size() && i < start + limit; i++) {
            JsonObject row = all.get(i);
            if (fields == null) {
                row = row.deepCopy();
                row.remove("res_type");
            } else {
                JsonObject picked = new JsonObject();
                for (String f : fields) {
                    picked.addProperty(f, str(row, f));
                }
                row = picked;
            }
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("pageNum", start / limit + 1);
        data.addProperty("pageSize", limit);
        data.addProperty("total", all.size());
        return data;
    }

    /** The micro-lesson (微课点播) page. */
    private static String microLessons(SchoolServer s) {
        StringBuilder html = new StringBuilder(head("微课点播")).append("<h3>微课点播</h3><ul>");
        for (JsonElement e : s.store.list("lessons", "microLessons")) {
            JsonObject m = e.getAsJsonObject();
            html.append("<li>【").append(esc(str(m, "SUBJECT"))).append("】").append(esc(str(m, "TITLE")))
                    .append(" ").append(esc(str(m, "TEACHER"))).append(" ").append(esc(str(m, "MINUTES")))
                    .append("分钟</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    /** The quizzes of a class (CLA_ID), newest first, page CURRENTPAGE of SHOWCOUNT; TOTAL = pages. */
    private static JsonObject quizzes(SchoolServer s, Request r) {
        if (AccountRoutes.parent(s, r) == null) {
            return AccountRoutes.expired();
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.store.list("lessons", "quizzes")) {
            if (r.param("CLA_ID").equals(str(e.getAsJsonObject(), "TC_CLASS"))) {
                all.add(e.getAsJsonObject());
            }
        }
        all.sort(Comparator.comparing((JsonObject o) -> str(o, "EXAM_TIME")).reversed());
        int size = r.param("SHOWCOUNT").isEmpty() ? 15 : Math.max(1, Integer.parseInt(r.param("SHOWCOUNT")));
        int page = r.param("CURRENTPAGE").isEmpty() ? 1 : Math.max(1, Integer.parseInt(r.param("CURRENTPAGE")));
        JsonArray list = new JsonArray();
        String[] fields = {"ID", "EXAM_NAME", "EXAM_TIME", "TC_CLASS", "TEA_NAME"};
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            JsonObject row = new JsonObject();
            for (String f : fields) {
                row.addProperty(f, str(all.get(i), f));
            }
            list.add(row);
        }
        JsonObject o = AccountRoutes.answer("0", "search sucess");
        o.addProperty("TOTAL", (all.size() + size - 1) / size);
        o.add("LIST", list);
        return o;
    }

    /** The page of one quiz for one student (EXAM_ID, STU_ID): the quiz and the student's score. */
    private static String quiz(SchoolServer s, Request r) {
        JsonObject exam = s.store.find("lessons", "quizzes", "ID", r.param("EXAM_ID"));
        JsonObject stu = student(s, r.param("STU_ID"));
        if (exam == null || stu == null || !str(stu, "SI_CI_ID").equals(str(exam, "TC_CLASS"))) {
            return head("课程微测") + "<p>没有该测验</p></body></html>";
        }
        JsonObject scores = exam.getAsJsonObject("SCORES");
        String score = scores != null && scores.has(str(stu, "SI_ID"))
                ? scores.get(str(stu, "SI_ID")).getAsString() + "分" : "未参加";
        return head(str(exam, "EXAM_NAME")) + "<h3>" + esc(str(exam, "EXAM_NAME")) + "</h3>"
                + "<p>时间：" + esc(str(exam, "EXAM_TIME")) + "</p>"
                + "<p>老师：" + esc(str(exam, "TEA_NAME")) + "</p>"
                + "<p>" + esc(str(stu, "SI_NAME")) + "：<b id=\"score\">" + esc(score) + "</b></p>"
                + "</body></html>";
    }

    private static String head(String title) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>"
                + esc(title) + "</title></head><body>";
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
