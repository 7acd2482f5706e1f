/*
 * Click handler for the language selector. It logs a click event with the current locale's
 * language as "from_lang", then creates the selector dialog, stores it on the owner and shows it
 * with the owner's fragment as its target.
 */
package com.dalnera.nux.registration;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.language.ui.LanguageSelectorDialog;
import com.bririnix.locale.LocaleHelper;
import com.bririnix.flow.AnalyticsEvent;

final class LanguageSelectorClickListener implements View.OnClickListener {
    final LoginFragment owner;

    LanguageSelectorClickListener(LoginFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(a.b, 1, -51086694);
        AnalyticsEvent.LanguageSelectorClicked.eventBuilder(this.owner.step, null).addExtra("from_lang", LocaleHelper.getCurrentLocale().getLanguage()).log();
        // The dialog is kept on the owner so the owner fragment can reach it after it is shown.
        this.owner.languageDialog = new LanguageSelectorDialog();
        // Targeting the owner fragment with request code 0 lets the dialog address its result to
        // that fragment.
        this.owner.languageDialog.setTargetFragment(this.owner.fragment, 0);
        this.owner.languageDialog.showDialog(this.owner.fragment.getFragmentManager(), null);
        Logger.a(a.b, 2, 2126423450, traceId);
    }
}
