package schoolserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import schoolserver.Routes;
import schoolserver.SchoolServer;
import schoolserver.SchoolServer.Request;

/**
 * In-class feedback and calculation warm-up (accplt.json): subjects, the chapters and sections of
 * the class's grade, and the feedback / check-ins that parents submit (stored as sent).
 */
public class AccpltRoutes implements Routes {

    @Override
    public void register(SchoolServer s) {
        s.route("/app_subject/getSubject.do", r -> subjects(s, r));
        s.route("/app_edition/getChapterNew.do", r -> chapters(s, r));
        s.route("/app_exam/insertExamNew.do", r -> store(s, r, "exams"));
        s.route("/app_cal/insertCalNew.do", r -> store(s, r, "calculations"));
    }

    private static JsonObject subjects(SchoolServer s, Request r) {
        if (AccountRoutes.parent(s, r) == null) {
            return AccountRoutes.expired();
        }
        JsonObject o = AccountRoutes.answer(0, "成功");
        o.add("LIST", s.store.list("accplt", "subjects"));
        return o;
    }

    /** TYPE "0": the chapters of the subject for the class's grade; TYPE "1": the sections of chapter PARENT. */
    private static JsonObject chapters(SchoolServer s, Request r) {
        if (AccountRoutes.parent(s, r) == null) {
            return AccountRoutes.expired();
        }
        JsonObject cls = s.store.find("school", "classes", "CI_CLASS_CODE", r.param("CLA_CODE"));
        String grade = cls == null ? "" : cls.get("CI_GRADE").getAsString();
        JsonArray list = new JsonArray();
        for (JsonElement e : s.store.list("accplt", "chapters")) {
            JsonObject c = e.getAsJsonObject();
            boolean wanted = "1".equals(r.param("TYPE"))
                    ? c.get("TB_PARENT").getAsString().equals(r.param("PARENT"))
                    : c.get("TB_PARENT").getAsString().isEmpty() && c.get("TB_SUBJECT").getAsString().equals(r.param("SUBJECT"))
                    && c.get("TB_GRADE").getAsString().equals(grade);
            if (wanted) {
                list.add(c);
            }
        }
        JsonObject o = AccountRoutes.answer("0", "成功");
        o.add("LIST", list);
        return o;
    }

    /** Keeps what was submitted for a student that the parent has bound. */
    private static JsonObject store(SchoolServer s, Request r, String key) {
        JsonObject parent = AccountRoutes.parent(s, r);
        if (parent == null) {
            return AccountRoutes.expired();
        }
        if (!AccountRoutes.bound(s, parent, r.param("STUDENT_ID"))) {
            return AccountRoutes.answer("1", "没有绑定该学生");
        }
        JsonObject row = r.json.deepCopy();
        row.remove("KEY");
        s.store.list("accplt", key).add(row);
        s.store.save("accplt");
        return AccountRoutes.answer("0", "提交成功");
    }
}
