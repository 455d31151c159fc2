/*
 * Serves the student-binding screens from the school store. The six picker routes first check the
 * session through checked() and then return a list filtered on one or two request parameters.
 * bind.do checks the student, the relation and the card before it creates the parent's binding or
 * updates the one that exists, and only then saves school.json. unbind.do makes sure every listed
 * id is bound before it removes any of them. The bindlist route looks up the parent by its
 * parentId parameter and does not check the session.
 */
package schoolserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import schoolserver.Routes;
import schoolserver.SchoolServer;
import schoolserver.SchoolServer.Request;

/**
 * Binding a student (school.json): the pickers' lists (cities, areas, schools, grades, classes,
 * students), bind / unbind, and the personal centre's list of the parent's bound students.
 * A binding is {PI_ID, SI_ID, PB_RELATION}; binding adds one to the parent, unbinding removes it.
 */
public class BindRoutes implements Routes {

    @Override
    public void register(SchoolServer s) {
        s.route("/app_parent/checkCity.do", r -> checked(s, r, () -> cities(s)));
        s.route("/app_parent/checkArea.do", r -> checked(s, r, () -> areas(s, r)));
        s.route("/app_parent/checkSchool.do", r -> checked(s, r, () -> schools(s, r)));
        s.route("/app_parent/checkGrade.do", r -> checked(s, r, () -> grades(s, r)));
        s.route("/app_parent/checkClass.do", r -> checked(s, r, () -> classes(s, r)));
        s.route("/app_parent/checkStudentNew.do", r -> checked(s, r, () -> students(s, r)));
        s.route("/app_parent/bind.do", r -> bind(s, r));
        s.route("/app_parent/unbind.do", r -> unbind(s, r));
        s.route("/p/percenterbindlistcontroller/bindlist", r -> bindList(s, r));
    }

    private interface Answer {
        JsonArray list();
    }

    /** A picker list for a logged-in parent: ERRCODE "0" and LIST, or the session-expired answer. */
    private static JsonObject checked(SchoolServer s, Request r, Answer answer) {
        if (AccountRoutes.parent(s, r) == null) {
            return AccountRoutes.expired();
        }
        JsonObject o = AccountRoutes.answer("0", "成功");
        o.add("LIST", answer.list());
        return o;
    }

    private static JsonArray cities(SchoolServer s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.store.list("school", "cities")) {
            JsonObject c = e.getAsJsonObject();
            out.add(region(c, 0));
        }
        return out;
    }

    private static JsonArray areas(SchoolServer s, Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.store.list("school", "areas")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("CITY_ID").getAsString().equals(r.param("CITYID"))) {
                out.add(region(a, a.get("CITY_ID").getAsInt()));
            }
        }
        return out;
    }

    private static JsonObject region(JsonObject src, int parent) {
        JsonObject o = new JsonObject();
        o.add("REGION_ID", src.get("REGION_ID"));
        o.add("REGION_NAME", src.get("REGION_NAME"));
        o.add("REGION_CHAR", src.get("REGION_CHAR"));
        o.addProperty("REGION_PARENT", parent);
        return o;
    }

    private static JsonArray schools(SchoolServer s, Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.store.list("school", "schools")) {
            JsonObject sc = e.getAsJsonObject();
            if (sc.get("AREA_ID").getAsString().equals(r.param("QUYUID"))) {
                JsonObject o = new JsonObject();
                o.add("SCHOOL_ID", sc.get("SCHOOL_ID"));
                o.add("SCH_NAME", sc.get("SCH_NAME"));
                o.add("REGION_ID", sc.get("AREA_ID"));
                out.add(o);
            }
        }
        return out;
    }

    /** The grades that the school has classes in, each once. */
    private static JsonArray grades(SchoolServer s, Request r) {
        JsonArray out = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonElement e : s.store.list("school", "classes")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("SCHOOL_ID").getAsString().equals(r.param("XUEXIAOID")) && seen.add(c.get("CI_GRADE").getAsString())) {
                JsonObject o = new JsonObject();
                o.add("GRADE", c.get("GRADE"));
                o.add("CI_GRADE", c.get("CI_GRADE"));
                out.add(o);
            }
        }
        return out;
    }

    private static JsonArray classes(SchoolServer s, Request r) {
        JsonArray out = new JsonArray();
        JsonObject school = s.store.find("school", "schools", "SCHOOL_ID", r.param("XUEXIAOID"));
        for (JsonElement e : s.store.list("school", "classes")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("SCHOOL_ID").getAsString().equals(r.param("XUEXIAOID"))
                    && c.get("CI_GRADE").getAsString().equals(r.param("NIANJICODE"))) {
                JsonObject o = c.deepCopy();
                o.add("SCH_NAME", school == null ? null : school.get("SCH_NAME"));
                out.add(o);
            }
        }
        return out;
    }

    private static JsonArray students(SchoolServer s, Request r) {
        JsonArray out = new JsonArray();
        JsonObject clazz = s.store.find("school", "classes", "CI_ID", r.param("CI_ID"));
        for (JsonElement e : s.store.list("school", "students")) {
            JsonObject st = e.getAsJsonObject();
            if (st.get("SI_CI_ID").getAsString().equals(r.param("CI_ID"))
                    && st.get("SCHOOL_ID").getAsString().equals(r.param("SCHOOL_ID"))) {
                JsonObject o = st.deepCopy();
                o.add("SI_CLASS_CODE", clazz == null ? null : clazz.get("CI_CLASS_CODE"));
                out.add(o);
            }
        }
        return out;
    }

    /**
     * Binds the student STUID to the parent with relation GUANXI (1..6). The card LXKID must be the
     * student's card; a student without a card gets it. LXKIMEI (a phone, may be empty) becomes the
     * student's phone. Binding a student already bound to the parent changes the relation.
     */
    private static JsonObject bind(SchoolServer s, Request r) {
        JsonObject parent = AccountRoutes.parent(s, r);
        if (parent == null) {
            return AccountRoutes.expired();
        }
        JsonObject st = s.store.find("school", "students", "SI_ID", r.param("STUID"));
        if (st == null) {
            return AccountRoutes.answer("1", "学生不存在");
        }
        if (!r.param("GUANXI").matches("[1-6]")) {
            return AccountRoutes.answer("1", "请选择与学生的关系");
        }
        String card = r.param("LXKID");
        String own = st.has("SI_DEVICE") && !st.get("SI_DEVICE").isJsonNull() ? st.get("SI_DEVICE").getAsString() : "";
        if (card.isEmpty()) {
            return AccountRoutes.answer("1", "请输入乐学卡ID");
        }
        if (!own.isEmpty() && !own.equals(card)) {
            return AccountRoutes.answer("1", "乐学卡ID与学生不符");
        }
        if (own.isEmpty()) {
            if (s.store.find("school", "students", "SI_DEVICE", card) != null) {
                return AccountRoutes.answer("1", "该乐学卡已被其他学生使用");
            }
            st.addProperty("SI_DEVICE", card);
        }
        if (!r.param("LXKIMEI").isEmpty()) {
            st.addProperty("SI_PHONE", r.param("LXKIMEI"));
        }
        String piId = parent.get("PI_ID").getAsString();
        JsonObject binding = binding(s, piId, st.get("SI_ID").getAsString());
        if (binding == null) {
            binding = new JsonObject();
            binding.addProperty("PI_ID", piId);
            binding.addProperty("SI_ID", st.get("SI_ID").getAsString());
            s.store.list("school", "bindings").add(binding);
        }
        binding.addProperty("PB_RELATION", r.param("GUANXI"));
        s.store.save("school");
        return AccountRoutes.answer("0", "绑定成功");
    }

    /** Unbinds the students of STUID ("101" or "101,102,") from the parent. */
    private static JsonObject unbind(SchoolServer s, Request r) {
        JsonObject parent = AccountRoutes.parent(s, r);
        if (parent == null) {
            return AccountRoutes.expired();
        }
        String piId = parent.get("PI_ID").getAsString();
        Set<String> ids = new LinkedHashSet<>();
        for (String id : r.param("STUID").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if (ids.isEmpty()) {
            return AccountRoutes.answer("1", "请选择要解绑的学生");
        }
        for (String id : ids) {
            if (binding(s, piId, id) == null) {
                return AccountRoutes.answer("1", "未绑定该学生");
            }
        }
        for (Iterator<JsonElement> it = s.store.list("school", "bindings").iterator(); it.hasNext(); ) {
            JsonObject b = it.next().getAsJsonObject();
            if (b.get("PI_ID").getAsString().equals(piId) && ids.contains(b.get("SI_ID").getAsString())) {
                it.remove();
            }
        }
        s.store.save("school");
        return AccountRoutes.answer("0", "解绑成功");
    }

    /** The personal centre's list of the students bound to parentId (statesCode "200"). */
    private static JsonObject bindList(SchoolServer s, Request r) {
        String piId = r.param("parentId");
        if (s.store.find("account", "parents", "PI_ID", piId) == null) {
            return AccountRoutes.states("400", "家长不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : s.store.list("school", "bindings")) {
            JsonObject b = e.getAsJsonObject();
            if (!b.get("PI_ID").getAsString().equals(piId)) {
                continue;
            }
            JsonObject st = s.store.find("school", "students", "SI_ID", b.get("SI_ID").getAsString());
            if (st == null) {
                continue;
            }
            JsonObject school = s.store.find("school", "schools", "SCHOOL_ID", st.get("SCHOOL_ID").getAsString());
            JsonObject clazz = s.store.find("school", "classes", "CI_ID", st.get("SI_CI_ID").getAsString());
            JsonObject d = new JsonObject();
            d.add("studentId", st.get("SI_ID"));
            d.add("studentName", st.get("SI_NAME"));
            d.addProperty("schoolName", school == null ? "" : school.get("SCH_NAME").getAsString());
            d.addProperty("className", clazz == null ? "" : clazz.get("CI_CLASS").getAsString());
            d.addProperty("deviceNo", str(st, "SI_DEVICE"));
            d.addProperty("headImg", str(st, "SI_HEAD_IMG"));
            d.addProperty("phone", str(st, "SI_PHONE"));
            d.add("relation", b.get("PB_RELATION"));
            data.add(d);
        }
        JsonObject o = AccountRoutes.states("200", "成功");
        o.add("data", data);
        return o;
    }

    private static JsonObject binding(SchoolServer s, String piId, String siId) {
        for (JsonElement e : s.store.list("school", "bindings")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("PI_ID").getAsString().equals(piId) && b.get("SI_ID").getAsString().equals(siId)) {
                return b;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
