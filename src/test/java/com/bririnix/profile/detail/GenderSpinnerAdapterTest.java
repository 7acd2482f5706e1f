/*
 * Checks the edit-profile gender spinner adapter: it has three rows, and rows 1 and 2 show the
 * male and female labels in the drop-down and closed views. Each gender must survive a trip to a
 * row index and back, and unspecified must sit at row 0.
 */
package com.bririnix.profile.detail;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.model.profile.Gender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The edit-profile gender spinner offers unspecified, male and female, and maps a stored gender to
 * its row and back.
 */
@RunWith(RobolectricTestRunner.class)
public class GenderSpinnerAdapterTest {
    @Test
    public void rowsAndGendersMapBothWays() {
        Context context = RuntimeEnvironment.getApplication();
        GenderSpinnerAdapter adapter = new GenderSpinnerAdapter(context);
        assertEquals(3, adapter.getCount());
        // A null convertView asks the adapter for a new row view, and the parent lets it be
        // inflated with layout parameters.
        FrameLayout parent = new FrameLayout(context);
        assertEquals(context.getString(R.string.gender_male), ((TextView) adapter.getDropDownView(1, null, parent)).getText().toString());
        assertEquals(context.getString(R.string.gender_female), ((TextView) adapter.getView(2, null, parent)).getText().toString());
        for (int gender : new int[] {Gender.UNSPECIFIED, Gender.MALE, Gender.FEMALE}) {
            // The round trip fails if two genders share one row or a row maps back to another
            // gender.
            assertEquals(gender, GenderSpinnerAdapter.toGenderValue(GenderSpinnerAdapter.toSpinnerIndex(gender)));
        }
        assertEquals(0, GenderSpinnerAdapter.toSpinnerIndex(Gender.UNSPECIFIED));
    }
}
