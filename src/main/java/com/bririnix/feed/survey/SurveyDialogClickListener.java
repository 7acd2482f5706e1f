package com.bririnix.feed.survey;

import android.content.DialogInterface;

/**
 * A pick in a brand poll's more menu, handed to the menu (SurveyDialogBuilder).
 */
final class SurveyDialogClickListener implements DialogInterface.OnClickListener {
    final SurveyDialogBuilder builder;

    SurveyDialogClickListener(SurveyDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.builder.onItemClicked(which);
    }
}
