/*
 * Binds five named collections to CollectionsAdapter and reads the RowHolder tags of the views it
 * returns. getCount of 5 means two leading positions plus three rows of at most two cells.
 * Positions 2, 3 and 4 then pair Trips with Food, Cats with Type, and Tools alone. Recycling and
 * touch are tested on those row views.
 */
package com.bririnix.save.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.save.model.SavedCollection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved tab's collections: two square cells a row under the spacer and the privacy notice,
 * the first row alone with a top margin; a row view is reused only
 * for a row of as many cells; pressing a cell dims its cover, not the whole cell.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedCollectionRowsTest {
    /**
     * Joins each cell's name with a trailing ';', so a row of one cell reads "Tools;".
     */
    static String names(View row) {
        StringBuilder names = new StringBuilder();
        for (SavedCollectionHolder holder : ((RowHolder) row.getTag()).holders) {
            names.append(holder.name.getText()).append(';');
        }
        return names.toString();
    }

    static LinearLayout.LayoutParams cell(View row, int index) {
        return (LinearLayout.LayoutParams) ((RowHolder) row.getTag()).holders[index].rootFrame.getLayoutParams();
    }

    @Test
    public void collectionsFillRowsOfTwo() {
        Application app = RuntimeEnvironment.getApplication();
        CollectionsAdapter adapter = new CollectionsAdapter(app, null, null);
        List<SavedCollection> saved = new ArrayList<>();
        for (String name : new String[]{"Trips", "Food", "Cats", "Type", "Tools"}) {
            SavedCollection collection = new SavedCollection(name);
            // Gives each collection a distinct id built from its name.
            collection.id = "c-" + name;
            saved.add(collection);
        }
        adapter.setCollections(saved);
        assertEquals(5, adapter.getCount());

        // The first row's cells are expected to carry this margin, and later rows a top margin of
        // 0.
        int edge = app.getResources().getDimensionPixelSize(R.dimen.save_home_collections_top_bottom_margin);
        View first = adapter.getView(2, null, null);
        assertEquals("Trips;Food;", names(first));
        assertEquals(edge, cell(first, 1).topMargin);
        assertEquals(cell(first, 0).width, cell(first, 0).height);

        // A two-cell row is passed as the recycled view for another two-cell row, and the same
        // view must come back rebound.
        View middle = adapter.getView(3, first, null);
        assertSame(first, middle);
        assertEquals("Cats;Type;", names(middle));
        assertEquals(0, cell(middle, 0).topMargin);

        // A two-cell row offered for a one-cell row must be replaced by a new view.
        View last = adapter.getView(4, middle, null);
        assertNotSame(middle, last);
        assertEquals("Tools;", names(last));
        assertEquals(0, cell(last, 0).topMargin);

        SavedCollectionHolder tools = ((RowHolder) last.getTag()).holders[0];
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        // A press dims only the cover image, and 622 checks that release brings it back to full
        // alpha.
        tools.rootFrame.dispatchTouchEvent(down);
        assertEquals(1.0f, tools.rootFrame.getAlpha(), 0f);
        assertEquals(true, tools.image.getAlpha() < 1.0f);
        tools.rootFrame.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(1.0f, tools.image.getAlpha(), 0f);
    }
}
