/*
 * Keeps the fragment's report description in step with the text field: after each edit it copies
 * the current report, stores the trimmed text as the description and assigns the copy back to the
 * fragment.
 */
package com.bririnix.bugreporter;

import android.text.Editable;
import android.text.TextWatcher;

final class DescriptionTextWatcher implements TextWatcher {
    final BugReportFragment owner;

    DescriptionTextWatcher(BugReportFragment bugReportFragment) {
        this.owner = bugReportFragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        BugReportFragment fragment = this.owner;
        BugReportBuilder builder = new BugReportBuilder().copyFrom(this.owner.report);
        String trim = s.toString().trim();
        builder.report.description = trim;
        fragment.report = builder.report;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
