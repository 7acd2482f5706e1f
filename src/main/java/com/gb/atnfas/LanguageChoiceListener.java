/*
 * Maps the index of the item picked in a language list dialog to one of ten GB translation
 * methods, so the order of the dialog's items must match the case numbers here.
 */
package com.gb.atnfas;

import android.content.DialogInterface;

public class LanguageChoiceListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface arg0, int which) {
        // For example, which = 3 calls GB.Translate_pr_rBR(); any value outside 0 to 9, such as a
        // negative button code, does nothing.
        switch (which) {
            case 0:
                GB.Translate_ar();
                break;
            case 1:
                GB.Translate_en();
                break;
            case 2:
                GB.Translate_es();
                break;
            case 3:
                GB.Translate_pr_rBR();
                break;
            case 4:
                GB.Translate_ge();
                break;
            case 5:
                GB.Translate_fr();
                break;
            case 6:
                GB.Translate_in();
                break;
            case 7:
                GB.Translate_it();
                break;
            case 8:
                GB.Translate_tu();
                break;
            case 9:
                GB.Translate_fa();
                break;
        }
    }
}
