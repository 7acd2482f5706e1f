package com.bririnix.direct.inbox2;

import android.widget.TextView;

/**
 * The views of a section header row: its title and its see-all / hide button.
 */
final class MetadataHeaderViewHolder {
    TextView headerText;
    TextView actionButton;
}
