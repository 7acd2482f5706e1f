/*
 * Opens the survey options dialog from a poll's overflow icon. On a tap it builds a
 * SurveyDialogBuilder from the presenter's context, analytics session and fragment manager,
 * attaches a SurveyResponseListener carrying the row's state, and shows a cancelable dialog whose
 * items come from that builder.
 */
package com.bririnix.feed.survey;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.model.SurveyData;
import com.bririnix.feed.ui.visibility.ToolTipState;
import com.dalnera.ui.dialog.DialogBuilder;

final class SurveyDialogOpener implements View.OnClickListener {
    final SurveyPresenter presenter;
    final SurveyData item;
    final ToolTipState state;

    SurveyDialogOpener(SurveyPresenter presenter, SurveyData item, ToolTipState state) {
        this.presenter = presenter;
        this.item = item;
        this.state = state;
    }

    @Override
    public final void onClick(View v) {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1108925682);
        SurveyPresenter presenter = this.presenter;
        SurveyData item = this.item;
        ToolTipState state = this.state;
        SurveyDialogBuilder surveyDialogBuilder = new SurveyDialogBuilder(presenter.context, presenter.analyticsModule, item, presenter.fragmentHost.getFragmentManager());
        // The builder holds the response listener and, once created, the dialog itself;
        // SurveyDialogClickListener is given the same builder.
        surveyDialogBuilder.responseListener = new SurveyResponseListener(presenter, state, item);
        DialogBuilder dialogBuilder = new DialogBuilder(surveyDialogBuilder.context);
        dialogBuilder = dialogBuilder.setItems(surveyDialogBuilder.buildItems(), new SurveyDialogClickListener(surveyDialogBuilder));
        // Back presses and taps outside both dismiss the dialog without a choice.
        dialogBuilder.dialog.setCancelable(true);
        dialogBuilder.dialog.setCanceledOnTouchOutside(true);
        surveyDialogBuilder.dialog = dialogBuilder.create();
        surveyDialogBuilder.dialog.show();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 271427263, traceCookie);
    }
}
