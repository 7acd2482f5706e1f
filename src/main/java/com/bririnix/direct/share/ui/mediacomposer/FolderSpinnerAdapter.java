package com.bririnix.direct.share.ui.mediacomposer;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The composer's gallery folder picker: one row per folder name ("all photos" first), laid out
 * by the given row resource (a TextView) and the drop-down resource set on it.
 */
final class FolderSpinnerAdapter extends ArrayAdapter<String> {
    FolderSpinnerAdapter(Context context, int rowLayout, List<String> folderNames) {
        super(context, rowLayout, folderNames);
    }
}
