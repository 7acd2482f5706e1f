/*
 * Clickable span for the help link in a brand poll footer: a tap pushes a help center fragment for
 * the survey's helpUrl onto the back stack of the presenter's fragment host.
 */
package com.bririnix.feed.survey;

import android.view.View;

import com.bririnix.android.R;
import com.bririnix.feed.model.SurveyData;
import com.bririnix.feed.ui.text.StyledClickableSpan;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.util.navigation.MediaNavigationFactory;

final class HelpCenterClickListener extends StyledClickableSpan {
    final SurveyPresenter presenter;
    final SurveyData item;

    HelpCenterClickListener(int linkColor, SurveyPresenter presenter, SurveyData item) {
        super(false, linkColor);
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        SurveyPresenter presenter = this.presenter;
        SurveyData item = this.item;
        BackStackRequest backStackRequest = new BackStackRequest(presenter.fragmentHost.getFragmentManager());
        // The page title is the localized help center string, and the URL comes from the
        // SurveyData captured when the footer was bound.
        backStackRequest.fragment = MediaNavigationFactory.instance.getHelpCenterFragment(item.helpUrl, presenter.context.getResources().getString(R.string.help_center));
        backStackRequest.commit(BackStackTransition.DEFAULT);
    }
}
