/*
 * A check box that can swap to a loading spinner while its state is pending. Child 0 is the check
 * box and child 1 is a frame holding a centred spinner; setIndeterminate switches between them.
 * User toggles are undone, so the check mark changes only through setChecked. Click listeners are
 * forwarded to the inner check box.
 */
package com.bririnix.people.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import com.bririnix.android.R;
import com.dalnera.ui.widget.spinner.RefreshSpinner;

public class IndeterminateCheckBox
        extends ViewSwitcher {

    public CheckBox checkBox;
    private CompoundButton.OnCheckedChangeListener checkedListener;

    public IndeterminateCheckBox(Context context) {

        super(context);

        init(context, null);
    }

    public IndeterminateCheckBox(Context context, AttributeSet attrs) {

        super(context, attrs);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        setBackground(new ColorDrawable(getResources().getColor(R.color.transparent)));

        // The same attributes go to the inner check box, so XML styling set on this view reaches
        // it.
        checkBox = new CheckBox(context, attrs);
        checkBox.setId(R.id.indeterminate_check_box);
        addView(checkBox);

        RefreshSpinner spinner = new RefreshSpinner(context);
        spinner.setDark(true);
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.addView(spinner, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        // The spinner frame takes the check box background's intrinsic size, so both children take
        // up the same space when they are swapped.
        addView(frameLayout, checkBox.getBackground().getIntrinsicWidth(),
                checkBox.getBackground().getIntrinsicHeight());

        setDisplayedChild(0);

        // Reverts every toggle made on the check box itself, so its state only changes
        // through setChecked().
        checkedListener = new IndeterminateCheckListener(this);
        checkBox.setOnCheckedChangeListener(checkedListener);
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public void setChecked(Boolean isChecked) {

        // The listener is detached first so it does not revert this change made in code, and it is
        // reattached afterwards.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(isChecked);
        checkBox.setOnCheckedChangeListener(checkedListener);
    }

    public void setIndeterminate(boolean indeterminate) {

        setDisplayedChild(indeterminate ? 1 : 0);
    }

    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {

        // Taps are handled by the inner check box, so the listener is set there rather than on the
        // switcher.
        checkBox.setOnClickListener(clickListener);
    }

}
