/*
 * Section adapter that draws dashboard call-to-action rows in two layouts: a tappable text row
 * with an arrow (view type 0) and a row with a button (view type 1). buildViewTypes picks the view
 * type from the item's CTA type, and getView inflates, tags and binds the matching holder. Both
 * row kinds send clicks to the fragment's onCtaClicked. An unknown CTA type or view type throws
 * UnsupportedOperationException.
 */
package com.bririnix.reels.dashboard;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.reels.fragment.ReelDashboardFragment;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.util.DisplayUtil;

public final class DashboardCtaAdapter extends SectionAdapterBase {
    private final Context context;
    private final ReelDashboardFragment fragment;

    @Override
    public final int getViewTypeCount() {
        // This must match the view types that buildViewTypes emits and getView handles, which are
        // 0 and 1.
        return 2;
    }

    public DashboardCtaAdapter(Context context, ReelDashboardFragment reelDashboardFragment) {
        this.context = context;
        this.fragment = reelDashboardFragment;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object model, Object state) {
        DashboardCtaItem dashboardCtaItem = (DashboardCtaItem) model;
        // In CtaViewTypeMap, case 1 selects the text row and case 2 the button row. A CTA type
        // mapped to 0 falls to default and throws. A ctaType of 0 would fail on the array index
        // before the switch is reached.
        switch (CtaViewTypeMap.$SwitchMap$com$bririnix$reels$dashboard$CtaType[dashboardCtaItem.ctaType - 1]) {
            case 1:
                adapterPosition.addViewType(0);
                break;
            case 2:
                adapterPosition.addViewType(1);
                break;
            default:
                throw new UnsupportedOperationException("Unknown CTA type");
        }
    }

    @Override
    public final View getView(int viewType, View view, ViewGroup viewGroup, Object model, Object state) {
        // Inflation and holder creation happen only for fresh views; a recycled view keeps the
        // holder built for its view type.
        if (view == null) {
            Context context = this.context;
            switch (viewType) {
                case 0:
                    view = LayoutInflater.from(context).inflate(R.layout.row_reel_dashboard_cta_text_with_arrow, viewGroup, false);
                    view.setTag(new CtaTextViewHolder(view));
                    break;
                case 1:
                    view = LayoutInflater.from(context).inflate(R.layout.row_reel_dashboard_cta_button, viewGroup, false);
                    view.setTag(new CtaButtonViewHolder(view));
                    break;
                default:
                    throw new UnsupportedOperationException("Unhandled view type");
            }
        }
        DashboardCtaItem dashboardCtaItem = (DashboardCtaItem) model;
        ReelDashboardFragment reelDashboardFragment = this.fragment;
        // Binding runs for both new and recycled views, so click listeners and labels are replaced
        // each time.
        switch (viewType) {
            case 0:
                CtaTextViewHolder ctaTextViewHolder = (CtaTextViewHolder) view.getTag();
                ctaTextViewHolder.root.setOnClickListener(new DashboardActionClickListener(reelDashboardFragment, dashboardCtaItem));
                ctaTextViewHolder.textView.setText(dashboardCtaItem.label);
                break;
            case 1:
                CtaButtonViewHolder ctaButtonViewHolder = (CtaButtonViewHolder) view.getTag();
                Resources resources = ctaButtonViewHolder.root.getResources();
                // CtaTypeMap gives case 1 only for SHARE_POLL_RESULT, which gets extra bottom
                // padding from resources. Every other button row resets the padding to 0, so a
                // recycled view does not keep it.
                switch (CtaTypeMap.$SwitchMap$com$bririnix$reels$dashboard$CtaType[dashboardCtaItem.ctaType - 1]) {
                    case 1:
                        DisplayUtil.setPaddingBottom(ctaButtonViewHolder.root, resources.getDimensionPixelSize(R.dimen.reel_dashboard_poll_result_share_button_padding_bottom));
                        break;
                    default:
                        DisplayUtil.setPaddingBottom(ctaButtonViewHolder.root, 0);
                        break;
                }
                // Here the listener goes on the button itself, whereas the text layout sets it on
                // the row root.
                ctaButtonViewHolder.button.setOnClickListener(new ShareButtonClickListener(reelDashboardFragment, dashboardCtaItem));
                ctaButtonViewHolder.button.setText(dashboardCtaItem.label);
                break;
            default:
                throw new UnsupportedOperationException("Unhandled view type");
        }
        return view;
    }
}
