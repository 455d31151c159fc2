package schoolserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import schoolserver.Routes;
import schoolserver.SchoolServer;
import schoolserver.SchoolServer.Request;

/**
 * The home screen (NewMainActivity): the students bound to the logged-in parent, in the shape of
 * bean.MainBindInfoBean. A parent's students are its bindings (school.json) joined with students,
 * classes and schools; the today/all counters (answers, doubts, flowers) are summed from the dated
 * records of main.json ("counts": SI_ID, DATE yyyy-MM-dd, ANSWER, DOUBT, FLOWER), "today" being
 * the server's date.
 */
public class MainRoutes implements Routes {

    private static final String[] GRADE_NAMES = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};

    @Override
    public void register(SchoolServer s) {
        s.route("/app_parent_new/bindStudentList.do", r -> students(s, r));
    }

    private static JsonObject students(SchoolServer s, Request r) {
        JsonObject parent = AccountRoutes.parent(s, r);
        if (parent == null) {
            return AccountRoutes.expired();
        }
        String piId = parent.get("PI_ID").getAsString();
        JsonArray list = new JsonArray();
        for (JsonElement e : s.store.list("school", "bindings")) {
            JsonObject binding = e.getAsJsonObject();
            if (!piId.equals(binding.get("PI_ID").getAsString())) {
                continue;
            }
            JsonObject stu = s.store.find("school", "students", "SI_ID", binding.get("SI_ID").getAsString());
            if (stu != null) {
                list.add(student(s, stu, binding));
            }
        }
        JsonObject o = AccountRoutes.answer("0", "成功");
        o.add("LIST", list);
        return o;
    }

    private static JsonObject student(SchoolServer s, JsonObject stu, JsonObject binding) {
        JsonObject o = stu.deepCopy();
        o.addProperty("PB_RELATION", str(binding, "PB_RELATION"));
        o.addProperty("SI_BIND_STATUS", "1");
        JsonObject school = s.store.find("school", "schools", "SCHOOL_ID", str(stu, "SCHOOL_ID"));
        o.addProperty("SCH_NAME", school == null ? "" : str(school, "SCH_NAME"));
        JsonObject cls = s.store.find("school", "classes", "CI_ID", str(stu, "SI_CI_ID"));
        int grade = cls == null ? 0 : Integer.parseInt(str(cls, "CI_GRADE"));
        o.addProperty("SI_CLASS_NAME", cls == null ? "" : str(cls, "CI_CLASS"));
        o.addProperty("SI_CLASS_CODE", cls == null ? "" : str(cls, "CI_CLASS_CODE"));
        o.addProperty("GRADE", grade);
        JsonArray grades = new JsonArray();
        for (int i = 0; i < grade && i < GRADE_NAMES.length; i++) {
            grades.add(GRADE_NAMES[i]);
        }
        o.add("GRADE_LIST", grades);
        String today = LocalDate.now().toString();
        String[][] counters = {{"ANSWER", "SI_ANSWER"}, {"DOUBT", "SI_DOUBT"}, {"FLOWER", "SI_FLOWER"}};
        for (String[] c : counters) {
            int todayCount = 0;
            int total = 0;
            for (JsonElement e : s.store.list("main", "counts")) {
                JsonObject rec = e.getAsJsonObject();
                if (str(stu, "SI_ID").equals(str(rec, "SI_ID")) && rec.has(c[0])) {
                    total += rec.get(c[0]).getAsInt();
                    if (today.equals(str(rec, "DATE"))) {
                        todayCount += rec.get(c[0]).getAsInt();
                    }
                }
            }
            o.addProperty(c[1] + "_COUNT", String.valueOf(todayCount));
            o.addProperty(c[1] + "_TOTAL_COUNT", String.valueOf(total));
        }
        return o;
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
