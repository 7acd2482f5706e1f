/*
 * Fills a container with one inflated text view per StyledText, prefixing bullet points with "• "
 * and showing paragraphs as given.
 */
package com.dalnera.consent;

import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;

import java.util.List;

public final class ConsentTextRenderer {
    public static void addTextBlocks(ViewGroup viewGroup, List list, ConsentBaseFragment consentBaseFragment) {
        for (StyledText styledText : (List<StyledText>) list) {
            // Inflated without attaching, so the container only supplies layout params; the view
            // is then added explicitly below.
            TextView textView = (TextView) consentBaseFragment.getLayoutInflater(consentBaseFragment.getArguments()).inflate(R.layout.gdpr_text_view, viewGroup, false);
            String text = "";
            switch (styledText.style) {
                case BULLETPOINT:
                    text = "• " + styledText.text;
                    break;
                case PARAGRAPH:
                    text = styledText.text;
                    break;
            }
            textView.setText(text);
            viewGroup.addView(textView);
        }
    }
}
