package com.sollavel.parents.classroom;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sollavel.parents.ServerTest;
import com.sollavel.parents.base.MyApplication;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** Parent 1 logged in with student 101 current, the SP keys written as the main screen writes them (GRADE_LIST too). */
public abstract class StudentTest extends ServerTest {

    @Before
    public void logIn() throws Exception {
        loginAs("13800000001", "abc123");
        // GRADE_LIST maps each grade name to its number, as JSON. The grade pickers read it.
        MyApplication.getSPUtils().putString("GRADE_LIST", "{\"一年级\":\"1\",\"二年级\":\"2\",\"三年级\":\"3\"}");
    }

    /** Picks a row of the drop-down list (CustomSpinner) shown last. */
    static void pick(int position) {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) p.getContentView();
        // The row view is built fresh from the adapter. Its position also serves as its id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    /** Sets the date of the date dialog (ChangeBirthDialog) shown last and presses 确定. */
    static void pickDate(LocalDate d) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        ((DatePicker) find(root, DatePicker.class, null)).updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        find(root, Button.class, "确定").performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * A depth-first search that returns the first view of the type and, if text is given, with
     * that text. It returns null when there is none.
     */
    private static View find(View v, Class<?> type, String text) {
        // When text is given, the match is cast to Button, so only Button types may be searched by
        // text.
        if (type.isInstance(v) && (text == null || text.equals(((Button) v).getText().toString()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type, text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Width of the picture Picasso put into the view, -1 while none. Picasso hands its results on in
     * delayed batches, so the clock is moved on while waiting.
     */
    static int picture(ImageView iv) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return iv.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth() : -1;
    }

    static int count(ListAdapter a) {
        // -1 separates "no adapter yet" from an empty adapter, which gives 0.
        return a == null ? -1 : a.getCount();
    }
}
