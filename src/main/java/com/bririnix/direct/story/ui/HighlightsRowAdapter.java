/*
 * Binds the single add-to-highlights row of the share picker. On every bind it reads the session's
 * selected highlight names and builds the label from them, so the text follows the current
 * selection whenever the row is rebound. A tap goes to the picker through
 * PickerActionClickListener.
 */
package com.bririnix.direct.story.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.archive.entry.ArchiveHighlightsHelper;
import com.bririnix.direct.fragment.recipientpicker.MediaPreviewOpener;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.util.StringUtils;
import com.dalnera.service.session.UserSession;

import java.util.List;

public final class HighlightsRowAdapter extends SectionAdapterBase {
   private final Context context;
   private final UserSession userSession;
   private final MediaPreviewOpener recipientPicker;

   public HighlightsRowAdapter(Context context, UserSession userSession, MediaPreviewOpener recipientPicker) {
      this.context = context;
      this.userSession = userSession;
      this.recipientPicker = recipientPicker;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent, Object model, Object item) {
      // A holder is inflated and tagged only when no view is recycled. The single view type means
      // a recycled view already carries an AddToHighlightsViewHolder.
      if (convertView == null) {
         convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recipient_picker_add_to_highlights, parent, false);
         convertView.setTag(new AddToHighlightsViewHolder(convertView));
      }

      AddToHighlightsViewHolder viewHolder = (AddToHighlightsViewHolder)convertView.getTag();

      final Context context = parent.getContext();
      final MediaPreviewOpener recipientPicker = this.recipientPicker;

      viewHolder.rowView.setOnClickListener(new PickerActionClickListener(recipientPicker));

      final UserSession userSession = this.userSession;
      final List<String> highlights = ArchiveHighlightsHelper.getSelectedHighlightNames(userSession);

      final String label;
      // With no highlights the label is the plain add prompt. Otherwise the names are joined with
      // a comma and space and formatted into the added string, so names A and B become the single
      // argument "A, B".
      if (highlights.isEmpty()) {
         label = context.getResources().getString(R.string.recipient_picker_add_to_highlights);
      } else {
         String highlightsStr = StringUtils.join(", ", highlights);
         label = context.getResources().getString(R.string.recipient_picker_added_to_highlights, new Object[]{highlightsStr});
      }

      viewHolder.labelView.setText(label);
      return convertView;
   }

   @Override
   public void buildViewTypes(AdapterPosition position, Object model, Object item) {
      position.addViewType(0);
   }

   @Override
   public int getViewTypeCount() {
      return 1;
   }
}
