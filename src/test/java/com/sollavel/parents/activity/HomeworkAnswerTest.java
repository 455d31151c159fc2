/*
 * Tests the older homework flow. A list of one day's homework opens an answer screen, which marks
 * the homework received, takes text and a gallery picture passed through a crop step, and submits
 * them. answer looks up student 101's answer row in the server store. openRow logs in, opens the
 * day list and clicks a row. pickPicture plays the gallery and crop screens by answering their
 * result intents with real JPEG files. Tests check both toasts and the stored answer, including
 * the size of the uploaded picture once decoded.
 */
package com.sollavel.parents.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sollavel.parents.R;
import com.sollavel.parents.ServerTest;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older homework flow: Homework_list (by date) ↔ Homework_answer. */
public class HomeworkAnswerTest extends ServerTest {

    /**
     * Returns null when student 101 has no answer for that homework.
     */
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
        // The row view is built from the adapter and clicked with performItemClick, using its
        // index as both position and id.
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        // The list finishes itself when it opens the answer screen.
        waitFor(() -> list.isFinishing());
        return (Homework_answer) follow(list);
    }

    /** 选择图片 → 图库: the gallery hands back a picture, the crop screen writes it where the app asked. */
    private static void pickPicture(Homework_answer a, int w, int h) throws Exception {
        // The camera permission is granted before the picture dialog opens, so the flow does not
        // stop for a permission request.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(a, R.id.tupian);
        ShadowDialog.getLatestDialog().findViewById(R.id.tuku).performClick();
        // The gallery intent is taken from the for-result queue so that its result can be
        // delivered back to it.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File gallery = new File(a.getCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(gallery)) {
            // The gallery picture is twice the wanted size, so a final size of 120 by 80 can only
            // come from the crop output.
            Bitmap.createBitmap(w * 2, h * 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gallery)));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        // The crop request must name the gallery file as its input.
        assertEquals(Uri.fromFile(gallery), crop.getData());
        // The crop output is written to the path the app put in EXTRA_OUTPUT, in place of what a
        // crop app would save.
        try (FileOutputStream out = new FileOutputStream(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The crop result carries no data, so the picture can only be read from that output file.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is decoded from its file as on a phone
    public void receivesThenAnswersAHomeworkOfTheDay() throws Exception {
        Homework_answer a = openRow("2025-03-10", 0);
        assertEquals("语文", text(a, R.id.kemu));
        assertEquals("李老师", text(a, R.id.t_name));
        // Opening the answer screen marks the homework as received on the server.
        assertTrue(answer("1").get("received").getAsBoolean());

        click(a, R.id.tijiaozuoye);
        // Submitting with nothing entered is refused.
        assertEquals("请先写作业", ShadowToast.getTextOfLatestToast());
        pickPicture(a, 120, 80);
        type(a, R.id.shurukuang, "已背诵并默写");
        click(a, R.id.tijiaozuoye);
        waitFor(() -> "作业已完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已背诵并默写", answer("1").get("doHwContent").getAsString());
        JsonArray pictures = answer("1").getAsJsonArray("doHwImg");
        assertEquals(1, pictures.size());
        // The stored picture is base64 text in the files map, keyed by the name listed in doHwImg;
        // the MIME decoder also accepts line breaks in that text.
        byte[] jpeg = Base64.getMimeDecoder().decode(server.store.file("homework").getAsJsonObject("files")
                .get(pictures.get(0).getAsString()).getAsString());
        BufferedImage held = ImageIO.read(new ByteArrayInputStream(jpeg));
        // The uploaded size matches the crop output, not the gallery picture.
        assertEquals(120, held.getWidth());
        assertEquals(80, held.getHeight());

        click(a, R.id.top_menu_left);
        // Back starts a list screen for the same day.
        Homework_list back = (Homework_list) follow(a);
        assertEquals("2025-03-10", text(back, R.id.zuoye));
        ListView lv = back.findViewById(R.id.list);
        waitFor(() -> lv.getAdapter() != null);
        // That day lists two homework rows.
        assertEquals(2, lv.getAdapter().getCount());
    }

    @Test
    public void aCommentedHomeworkCannotBeChanged() throws Exception {
        Homework_answer a = openRow("2025-03-11", 0);
        assertEquals("　　读得很流利，继续保持！", text(a, R.id.py_neirong));
        type(a, R.id.shurukuang, "再交一次");
        click(a, R.id.tijiaozuoye);
        // A homework the teacher has commented on refuses changes, and its stored answer stays as
        // it was.
        assertEquals("老师已经做出评价,不能再修改作业", ShadowToast.getTextOfLatestToast());
        assertEquals("已朗读三遍，录音见图。", answer("3").get("doHwContent").getAsString());
    }

    @Test
    public void aDayWithoutHomeworkShowsNone() throws Exception {
        loginAs("13800000001", "abc123");
        Homework_list list = open(Homework_list.class, new Intent().putExtra("fanhuit", "2025-03-09"));
        waitFor(() -> list.findViewById(R.id.wuzuoye).getVisibility() == android.view.View.VISIBLE);
        // With no homework that day, the empty text shows and the list is hidden.
        assertEquals(android.view.View.GONE, list.findViewById(R.id.list).getVisibility());
    }
}
