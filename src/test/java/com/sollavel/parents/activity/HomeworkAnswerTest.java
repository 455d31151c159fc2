package com.sollavel.parents.activity;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sollavel.parents.R;
import com.sollavel.parents.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older homework flow: Homework_list (by date) ↔ Homework_answer. */
public class HomeworkAnswerTest extends ServerTest {

    private JsonObject answer(String homeworkId) {
        for (JsonElement e : server.store.list("homework", "answers")) {
            JsonObject a = e.getAsJsonObject();
            if ("101".equals(a.get("studentId").getAsString()) && homeworkId.equals(a.get("homeworkId").getAsString())) {
                return a;
            }
        }
        return null;
    }

    /** Opens the list of a day (as Homework_answer's back does) and the answer screen of one row. */
    private Homework_answer openRow(String day, int row) throws Exception {
        loginAs("13800000001", "abc123");
        Homework_list list = open(Homework_list.class, new Intent().putExtra("fanhuit", day));
        ListView lv = list.findViewById(R.id.list);
        waitFor(() -> lv.getAdapter() != null);
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        waitFor(() -> list.isFinishing());
        return (Homework_answer) follow(list);
    }

    @Test
    public void receivesThenAnswersAHomeworkOfTheDay() throws Exception {
        Homework_answer a = openRow("2025-03-10", 0);
        assertEquals("语文", text(a, R.id.kemu));
        assertEquals("李老师", text(a, R.id.t_name));
        assertTrue(answer("1").get("received").getAsBoolean());

        click(a, R.id.tijiaozuoye);
        assertEquals("请先写作业", ShadowToast.getTextOfLatestToast());
        type(a, R.id.shurukuang, "已背诵并默写");
        click(a, R.id.tijiaozuoye);
        waitFor(() -> "作业已完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已背诵并默写", answer("1").get("doHwContent").getAsString());

        click(a, R.id.top_menu_left);
        Homework_list back = (Homework_list) follow(a);
        assertEquals("2025-03-10", text(back, R.id.zuoye));
        ListView lv = back.findViewById(R.id.list);
        waitFor(() -> lv.getAdapter() != null);
        assertEquals(2, lv.getAdapter().getCount());
    }

    @Test
    public void aCommentedHomeworkCannotBeChanged() throws Exception {
        Homework_answer a = openRow("2025-03-11", 0);
        assertEquals("　　读得很流利，继续保持！", text(a, R.id.py_neirong));
        type(a, R.id.shurukuang, "再交一次");
        click(a, R.id.tijiaozuoye);
        assertEquals("老师已经做出评价,不能再修改作业", ShadowToast.getTextOfLatestToast());
        assertEquals("已朗读三遍，录音见图。", answer("3").get("doHwContent").getAsString());
    }

    @Test
    public void aDayWithoutHomeworkShowsNone() throws Exception {
        loginAs("13800000001", "abc123");
        Homework_list list = open(Homework_list.class, new Intent().putExtra("fanhuit", "2025-03-09"));
        waitFor(() -> list.findViewById(R.id.wuzuoye).getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.GONE, list.findViewById(R.id.list).getVisibility());
    }
}
