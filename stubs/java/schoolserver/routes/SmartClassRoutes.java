package schoolserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import javax.imageio.ImageIO;

import schoolserver.Routes;
import schoolserver.SchoolServer;
import schoolserver.SchoolServer.Request;

/**
 * The /p/ controllers of the smart classroom (smartclass.json): the student's subjects (the school's subjects of
 * accplt.json, also used by homework), the days of a month with in-class questions of a subject, and the questions
 * themselves, paged (start = page index, limit = page size), filtered by subject, day and result (answerResult
 * ""/null all, "1" right, "2" wrong, "0" unanswered) and grouped by day and classroom. A question belongs to a
 * classroom of the student's class; its result and the whole-class counts come from the stored answers. Pictures
 * (/uploadFiles/smartclass/pic?topicId=) are drawn on request. Answers: statesCode "200" (int 200 for the calendar).
 */
public class SmartClassRoutes implements Routes {

    static final String PIC = "/uploadFiles/smartclass/pic";

    @Override
    public void register(SchoolServer s) {
        s.route("/p/subjectcontroller/list", r -> subjects(s, r));
        s.route("/p/classroomcalendarcontroller/getclasscalendar", r -> calendar(s, r));
        s.route("/p/classroomquestlistcontroller/list", r -> questions(s, r));
        s.route(PIC, r -> picture(s, r));
    }

    /** The student of the request (studentId), or null when there is none. */
    static JsonObject student(SchoolServer s, Request r) {
        return s.store.find("school", "students", "SI_ID", r.param("studentId"));
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** The student's subjects, page {@code page} (from 1) of {@code limit}. */
    private static JsonObject subjects(SchoolServer s, Request r) {
        if (student(s, r) == null) {
            return AccountRoutes.states("500", "没有该学生");
        }
        int limit = Math.max(1, number(r.param("limit"), 10));
        int from = (Math.max(1, number(r.param("page"), 1)) - 1) * limit;
        JsonArray all = s.store.list("accplt", "subjects");
        JsonArray data = new JsonArray();
        for (int i = from; i < all.size() && i < from + limit; i++) {
            JsonObject subject = all.get(i).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("subjectId", subject.get("SUBJECT_ID").getAsString());
            o.addProperty("subjectName", subject.get("SUB_NAME").getAsString());
            data.add(o);
        }
        JsonObject o = AccountRoutes.states("200", "查询成功");
        o.add("data", data);
        return o;
    }

    /** The classrooms of the student's class in that subject, latest first. */
    private static List<JsonObject> classrooms(SchoolServer s, JsonObject student, String subjectId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.store.list("smartclass", "classrooms")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("classId").getAsString().equals(student.get("SI_CI_ID").getAsString())
                    && c.get("subjectId").getAsString().equals(subjectId)) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparing((JsonObject c) -> c.get("date").getAsString()).reversed());
        return list;
    }

    /** "2025-3" or "2025-03" as {year, month}; null when it is not a month. */
    private static int[] month(String value) {
        String[] p = value.split("-");
        int year = p.length == 2 ? number(p[0], -1) : -1;
        int month = p.length == 2 ? number(p[1], -1) : -1;
        return year < 0 || month < 1 || month > 12 ? null : new int[]{year, month};
    }

    /** The days ("yyyy-MM-dd") of the month {@code date} on which the subject had questions. */
    private static JsonObject calendar(SchoolServer s, Request r) {
        JsonObject student = student(s, r);
        if (student == null) {
            return AccountRoutes.states(500, "没有该学生");
        }
        int[] month = month(r.param("date"));
        if (month == null) {
            return AccountRoutes.states(400, "日期格式错误");
        }
        String prefix = String.format("%04d-%02d-", month[0], month[1]);
        TreeSet<String> days = new TreeSet<>();
        for (JsonObject c : classrooms(s, student, r.param("subjectId"))) {
            if (c.get("date").getAsString().startsWith(prefix) && c.getAsJsonArray("questions").size() > 0) {
                days.add(c.get("date").getAsString());
            }
        }
        JsonArray data = new JsonArray();
        days.forEach(data::add);
        JsonObject o = AccountRoutes.states(200, "查询成功");
        o.add("data", data);
        return o;
    }

    /** The student's answer to a question, or null when he did not answer it. */
    private static String answerOf(SchoolServer s, String studentId, String topicId) {
        for (JsonElement e : s.store.list("smartclass", "answers")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("studentId").getAsString().equals(studentId) && a.get("topicId").getAsString().equals(topicId)
                    && !a.get("actualAnswer").getAsString().isEmpty()) {
                return a.get("actualAnswer").getAsString();
            }
        }
        return null;
    }

    /** "0" unanswered, "1" right, "2" wrong. */
    private static String result(String answer, JsonObject question) {
        return answer == null ? "0" : answer.equals(question.get("correctAnswer").getAsString()) ? "1" : "2";
    }

    /** One question as the list shows it for that student. */
    private static JsonObject item(SchoolServer s, String studentId, JsonObject q) {
        String topicId = q.get("topicId").getAsString();
        String answer = answerOf(s, studentId, topicId);
        int total = 0, correct = 0;
        String time = "";
        for (JsonElement e : s.store.list("smartclass", "answers")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("topicId").getAsString().equals(topicId) && !a.get("actualAnswer").getAsString().isEmpty()) {
                total++;
                correct += a.get("actualAnswer").getAsString().equals(q.get("correctAnswer").getAsString()) ? 1 : 0;
                if (a.get("studentId").getAsString().equals(studentId)) {
                    time = a.get("actualAnswerTime").getAsString();
                }
            }
        }
        JsonObject o = new JsonObject();
        for (String key : new String[]{"topicId", "questType", "answerTime", "questContent", "questionLimbText",
                "correctAnswer", "standardAnswerTime", "knowledge"}) {
            o.add(key, q.get(key));
        }
        o.addProperty("actualAnswer", answer == null ? "" : answer);
        o.addProperty("actualAnswerTime", time);
        o.addProperty("isCorrect", result(answer, q));
        o.addProperty("questImgUrl", q.get("pic").getAsBoolean() ? s.url() + PIC + "?topicId=" + topicId : "-");
        o.addProperty("answerTotalCount", String.valueOf(total));
        o.addProperty("answerCorrectCount", String.valueOf(correct));
        o.addProperty("answerCorrectRate", total == 0 ? "0%" : Math.round(correct * 100f / total) + "%");
        return o;
    }

    /** One page of the student's questions of a subject, grouped by day and classroom (latest day first). */
    private static JsonObject questions(SchoolServer s, Request r) {
        JsonObject student = student(s, r);
        if (student == null) {
            return AccountRoutes.states("500", "没有该学生");
        }
        String studentId = student.get("SI_ID").getAsString();
        String date = r.param("date");
        String wanted = r.param("answerResult");
        int limit = Math.max(1, number(r.param("limit"), 10));
        int start = Math.max(0, number(r.param("start"), 0));
        // 筛选后的题目：{课堂, 题目}
        List<JsonObject[]> matches = new ArrayList<>();
        for (JsonObject c : classrooms(s, student, r.param("subjectId"))) {
            if (!date.isEmpty() && !c.get("date").getAsString().equals(date)) {
                continue;
            }
            for (JsonElement e : c.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                if (wanted.isEmpty() || wanted.equals(result(answerOf(s, studentId, q.get("topicId").getAsString()), q))) {
                    matches.add(new JsonObject[]{c, q});
                }
            }
        }
        JsonArray days = new JsonArray();
        JsonObject day = null;
        JsonObject room = null;
        for (int i = start * limit; i < matches.size() && i < (start + 1) * limit; i++) {
            JsonObject c = matches.get(i)[0];
            if (day == null || !day.get("date").getAsString().equals(c.get("date").getAsString())) {
                day = day(s, student, r.param("subjectId"), c.get("date").getAsString());
                days.add(day);
                room = null;
            }
            if (room == null || !room.get("classroomId").getAsString().equals(c.get("classroomId").getAsString())) {
                room = new JsonObject();
                for (String key : new String[]{"classroomId", "chapterName", "classroomName"}) {
                    room.add(key, c.get(key));
                }
                room.add("questionList", new JsonArray());
                day.getAsJsonArray("classroomList").add(room);
            }
            room.getAsJsonArray("questionList").add(item(s, studentId, matches.get(i)[1]));
        }
        JsonObject data = new JsonObject();
        data.addProperty("lastPage", (start + 1) * limit >= matches.size());
        data.add("list", days);
        JsonObject o = AccountRoutes.states("200", "查询成功");
        o.add("data", data);
        return o;
    }

    /** The head of a day: how many of that day's questions the student got right, wrong or left. */
    private static JsonObject day(SchoolServer s, JsonObject student, String subjectId, String date) {
        int[] count = new int[3];
        for (JsonObject c : classrooms(s, student, subjectId)) {
            if (c.get("date").getAsString().equals(date)) {
                for (JsonElement e : c.getAsJsonArray("questions")) {
                    JsonObject q = e.getAsJsonObject();
                    count[Integer.parseInt(result(answerOf(s, student.get("SI_ID").getAsString(), q.get("topicId").getAsString()), q))]++;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("date", date);
        o.addProperty("totalCount", String.valueOf(count[0] + count[1] + count[2]));
        o.addProperty("correctCount", String.valueOf(count[1]));
        o.addProperty("errorCount", String.valueOf(count[2]));
        o.addProperty("unAnswerCount", String.valueOf(count[0]));
        o.add("classroomList", new JsonArray());
        return o;
    }

    /** The picture of a question: a card in a colour of its own, with one bar per answer choice. */
    private static Object picture(SchoolServer s, Request r) throws IOException {
        JsonObject question = null;
        for (JsonElement c : s.store.list("smartclass", "classrooms")) {
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("questions")) {
                if (e.getAsJsonObject().get("topicId").getAsString().equals(r.param("topicId"))
                        && e.getAsJsonObject().get("pic").getAsBoolean()) {
                    question = e.getAsJsonObject();
                }
            }
        }
        if (question == null) {
            return AccountRoutes.states("404", "没有该图片");
        }
        BufferedImage image = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((question.get("topicId").getAsString().hashCode() & 0xff) / 255f, 0.25f, 1f));
        g.fillRect(0, 0, 320, 200);
        g.setColor(Color.DARK_GRAY);
        int choices = Math.max(1, question.get("questionLimbText").getAsString().split("[A-D]\\.").length - 1);
        for (int i = 0; i < choices; i++) {
            g.fillRect(20, 30 + i * 40, 80 + 50 * i, 16);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
