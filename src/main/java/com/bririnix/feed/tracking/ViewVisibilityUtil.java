package com.bririnix.feed.tracking;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bririnix.feed.survey.MultipleChoiceHolder;

/**
 * How much of a view is on screen, for impression and viewability logging; and the state of a
 * survey question row: its views, and the state of its button.
 */
public final class ViewVisibilityUtil {
    private ViewVisibilityUtil() {
    }

    /**
     * Whether at least the given fraction (0 to 1) of the view's height shows on screen; with 0,
     * whether any of it shows.
     */
    public static boolean isVisible(View view, double fraction) {
        if (view == null || !view.isShown() || view.getHeight() <= 0) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        double shown = (double) rect.height() / view.getHeight();
        return fraction <= 0 ? shown > 0 : shown >= fraction;
    }

    /** The survey's submit button works once its question is answered. */
    public static void updateButtonState(boolean answered, View button) {
        button.setEnabled(answered);
        button.setAlpha(answered ? 1.0f : 0.3f);
    }

    /**
     * A survey question row: the answer list in its container, the comment box (hidden until a
     * comment question binds) and the button row, with its MultipleChoiceHolder as tag.
     */
    public static View createView(Context context, ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout listContainer = new FrameLayout(context);
        ListView list = new ListView(context);
        listContainer.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(listContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        EditText commentInput = new EditText(context);
        commentInput.setVisibility(View.GONE);
        row.addView(commentInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout submitContainer = new FrameLayout(context);
        Button submitButton = new Button(context);
        submitContainer.addView(submitButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(submitContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setTag(new MultipleChoiceHolder(row, listContainer, list, commentInput, submitContainer, submitButton));
        return row;
    }
}
