/*
 * Opens the homework prototype list without logging in, checks its twenty sample rows, and checks
 * that the first row opens a questions screen with ten pager pages.
 */
package com.sollavel.parents.activity.homework;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollavel.parents.R;
import com.sollavel.parents.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The homework prototype: its sample list, a row opens the sample questions. */
public class HomeWorkPrototypeTest extends ServerTest {

    @Test
    public void aRowOfTheSampleListOpensItsQuestions() throws Exception {
        HomeWorkListActivity list = open(HomeWorkListActivity.class, null);
        RecyclerView rv = list.findViewById(R.id.list_recyclerView);
        assertEquals(20, rv.getAdapter().getItemCount());
        // The adapter count is known at once, but row 0's holder exists only after layout.
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals("作业0", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        HomeWorkActivity questions = (HomeWorkActivity) follow(list);
        assertEquals(10, ((androidx.viewpager.widget.ViewPager) questions.findViewById(R.id.view_pager)).getAdapter().getCount());
    }
}
