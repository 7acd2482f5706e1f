/*
 * Adapter for a three-row gender spinner that maps between Gender values and row positions. Row 0
 * is UNSPECIFIED, row 1 MALE and row 2 FEMALE. Both the dropdown rows and getItem show the
 * matching label, and all labels are read once in the constructor.
 */
package com.bririnix.profile.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.model.profile.Gender;

final class GenderSpinnerAdapter extends ArrayAdapter implements SpinnerAdapter {
    private final Context context;
    private final String femaleLabel;
    private final String maleLabel;
    private final String unspecifiedLabel;

    public GenderSpinnerAdapter(Context context) {
        super(context, R.layout.spinner_gender_selected);
        this.context = context;
        this.unspecifiedLabel = context.getString(R.string.gender_unspecified);
        this.maleLabel = context.getString(R.string.gender_male);
        this.femaleLabel = context.getString(R.string.gender_female);
    }


    public static int toSpinnerIndex(int value) {
        // Any value other than UNSPECIFIED or MALE lands on row 2, so a round trip through
        // toGenderValue turns it into FEMALE.
        return value == Gender.UNSPECIFIED ? 0 : value == Gender.MALE ? 1 : 2;
    }

    public static int toGenderValue(int position) {
        // Positions past 1 map to FEMALE, including out-of-range ones such as 5.
        return position == 0 ? Gender.UNSPECIFIED : position == 1 ? Gender.MALE : Gender.FEMALE;
    }

    private CharSequence getLabel(int position) {
        return toGenderValue(position) == Gender.UNSPECIFIED ? this.unspecifiedLabel : toGenderValue(position) == Gender.MALE ? this.maleLabel : this.femaleLabel;
    }

    @Override
    public final int getCount() {
        // The count is fixed at three rows, matching the 0 to 2 range that toSpinnerIndex
        // produces.
        return 3;
    }

    @Override
    public final android.view.View getDropDownView(int position, android.view.View convertView, android.view.ViewGroup parent) {
        if (convertView == null) {
            // A row view passed in by the spinner is reused. The inflated layout's root must be a
            // TextView for the cast below.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.spinner_gender_dropdown, parent, false);
        }
        ((TextView) convertView).setText(getLabel(position));
        return convertView;
    }

    @Override
    public final Object getItem(int position) {
        return getLabel(position);
    }
}
