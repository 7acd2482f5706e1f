/*
 * Limits a highlight title field to 16 code points and copies the trimmed title into the
 * HighlightSelection singleton, using the hint string when the title is empty.
 */
package com.bririnix.archive.highlight;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.bririnix.android.R;
import com.bririnix.archive.fragment.ArchiveTabFragment;
import com.bririnix.archive.manager.HighlightSelection;

public final class HighlightNameWatcher
        implements TextWatcher
{

    final EditText editText;
    final ArchiveTabFragment owner;
    /**
     * Raw, untrimmed text captured in beforeTextChanged, which runs before afterTextChanged for
     * each edit.
     */
    String previousText;

    public HighlightNameWatcher(EditText edittext, ArchiveTabFragment archivetabfragment)
    {
        editText = edittext;
        owner = archivetabfragment;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        // The new text is trimmed but previousText is not, so typing "abc " after "abc" matches
        // and returns early, while adding a space to "abc " does not.
        String s = editable.toString().trim();
        if(previousText.equals(s))
            return;
        // Reject edits longer than 16 code points
        if(Character.codePointCount(s, 0, s.length()) > 16)
        {
            // Over-long input is replaced by the previous text with the cursor at its end; setText
            // runs this watcher again for the restored text.
            s = previousText;
            editText.setText(s);
            editText.setSelection(editText.getText().length());
        }
        if(owner != null)
        {
            ArchiveTabFragment archivetabfragment = owner;
            String title = s.trim();
            if(title.isEmpty())
                title = archivetabfragment.getString(R.string.highlights_name_hint);
            HighlightSelection.getInstance().title = title;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        previousText = charsequence.toString();
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
