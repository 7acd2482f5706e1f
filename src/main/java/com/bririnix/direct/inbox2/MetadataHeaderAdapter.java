package com.bririnix.direct.inbox2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.HeaderActionDelegate;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;

public final class MetadataHeaderAdapter
  extends SectionAdapterBase
{
  private final Context context;
  private final HeaderActionDelegate listener;
  
  public MetadataHeaderAdapter(Context paramContext, HeaderActionDelegate headerActionDelegate)
  {
    context = paramContext;
    listener = headerActionDelegate;
  }
  
  @Override
  public final View getView(int paramInt, View paramView, ViewGroup viewGroup, Object paramObject, Object paramHeaderState)
  {
    // A recycled view already carries its holder tag, so the holder is built only when a new view
    // is inflated.
    if (paramView == null)
    {
      paramView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_metadata_header, viewGroup, false);
      MetadataHeaderViewHolder newHolder = new MetadataHeaderViewHolder();
      newHolder.headerText = ((TextView)paramView.findViewById(R.id.header_text));
      newHolder.actionButton = ((TextView)paramView.findViewById(R.id.header_action_button));
      paramView.setTag(newHolder);
    }
    // The header state must be a HeaderState and the item a String; anything else throws
    // ClassCastException.
    HeaderState headerState = (HeaderState)paramHeaderState;
    Context localContext = context;
    MetadataHeaderViewHolder localObject = (MetadataHeaderViewHolder)paramView.getTag();
    String paramString = (String)paramObject;
    boolean bool1 = headerState.collapsed;
    boolean bool2 = headerState.isActionable;
    HeaderActionDelegate localDelegate = listener;
    localObject.headerText.setText(paramString);
    if (bool2)
    {
      String seeAllText = localContext.getString(R.string.see_all);
      // Collapsed shows the see-all label, expanded shows the hide label.
      if (bool1) {
        localObject.actionButton.setText(seeAllText);
      } else {
        localObject.actionButton.setText(R.string.directshare_hide);
      }
      // The listener is replaced on every bind so a recycled button never keeps an earlier row's
      // holder or delegate.
      localObject.actionButton.setOnClickListener(new HeaderActionListener(seeAllText, localObject, localDelegate));
      localObject.actionButton.setVisibility(View.VISIBLE);
    }
    else
    {
      // GONE (8) rather than INVISIBLE, so the hidden button takes no space.
      localObject.actionButton.setVisibility(View.GONE);
    }
    return paramView;
  }
  
  @Override
  public final void buildViewTypes(AdapterPosition adapterPosition, Object paramObject, Object paramHeaderState)
  {
    // The single type 0 must stay below getViewTypeCount(), which returns 1.
    adapterPosition.add(0);
  }
  
  @Override
  public final int getViewTypeCount()
  {
    return 1;
  }
}
