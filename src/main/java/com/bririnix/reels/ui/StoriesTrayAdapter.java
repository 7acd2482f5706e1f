/*
 * Lays out one stories tray as up to three list rows: a header (type 0), the tray's RecyclerView
 * inside a container (type 1) and a see-all footer (type 2). buildViewTypes picks the rows from
 * hasVisibleStories. getView inflates a row and caches its holder as the tag on first use, then
 * binds it on every call. The tray RecyclerView is a single view moved into whichever container is
 * bound, and its adapter must be a ReelTrayAdapter. The header reads rowContext and the footer
 * reads callbacks and userSession, so these fields must be set before those rows are bound.
 */
package com.bririnix.reels.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.reels.constants.TrayType;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.session.UserSession;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.ui.widget.tooltippopup.TooltipAnchorMode;
import com.dalnera.ui.widget.tooltippopup.TooltipConfig;
import com.dalnera.ui.widget.tooltippopup.TooltipPopup;
import com.dalnera.ui.widget.tooltippopup.TooltipType;

public final class StoriesTrayAdapter extends SectionAdapterBase {
    public final Context context;

    /**
     * Receives clicks on the footer's caret and container; it is read at bind time, so changing it
     * later affects only rows bound afterwards.
     */
    public ReelTrayView callbacks;

    /**
     * Supplies the context, session and ReelTrayView for the header's watch-all text; a header
     * bound while the tray has reels dereferences it.
     */
    public TrayContext rowContext;

    public TrayPlaceholder sectionState;

    /**
     * Keys the per-user preference that keeps the footer tooltip from being offered again once
     * shown.
     */
    public UserSession userSession;

    public StoriesTrayAdapter(Context context, UserSession userSession) {
        this.context = context;
        this.userSession = userSession;
    }

    @Override
    public final int getViewTypeCount() {
        // Matches the three type values 0, 1 and 2 used by buildViewTypes and getView.
        return 3;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup, Object rowObject, Object state) {
        // Inflation and holder lookups happen only for a new row; the binding switch below runs
        // for new and recycled rows alike.
        if (view == null) {
            StoriesTrayRow holder = (StoriesTrayRow) rowObject;
            switch (i) {
                case 0:
                    view = LayoutInflater.from(this.context).inflate(R.layout.stories_tray_header_row, viewGroup, false);

                    TrayHeaderHolder trayHeaderHolder = new TrayHeaderHolder();
                    trayHeaderHolder.headerRow = (RelativeLayout) view.findViewById(R.id.tray_header_row);
                    trayHeaderHolder.dividerStub = (ViewStub) view.findViewById(R.id.tray_divider_stub);
                    trayHeaderHolder.titleView = (TextView) view.findViewById(R.id.tray_title);

                    GB.StoryTextMain(trayHeaderHolder.titleView);
                    GB.StoryBGMain(view);

                    // The subtitle and play-all stubs stay uninflated here; the bind step inflates
                    // play-all when it is needed.
                    trayHeaderHolder.subTitleStub = (ViewStub) view.findViewById(R.id.tray_sub_title_stub);
                    trayHeaderHolder.playAllStub = (ViewStub) view.findViewById(R.id.tray_play_all_stub);
                    view.setTag(trayHeaderHolder);
                    break;
                case 1:
                    Context context = this.context;
                    View sectionState = holder.trayView;
                    ViewGroup viewG = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.stories_tray, viewGroup, false);

                    view = viewG;
                    // A view can have only one parent, and addView throws if the tray still sits
                    // in another row, so it is detached first.
                    if (sectionState.getParent() != null) {
                        ((ViewGroup) sectionState.getParent()).removeView(sectionState);
                    }
                    // Index 0 places the tray before the layout's own children, which the bind
                    // step relies on when it checks child 0.
                    viewG.addView(sectionState, 0);
                    TrayDividerHolder trayDividerHolder = new TrayDividerHolder();
                    trayDividerHolder.divider = view.findViewById(R.id.tray_divider);

                    GB.StoryBGMain(trayDividerHolder.divider);

                    viewG.setTag(trayDividerHolder);
                    break;
                case 2:
                    view = LayoutInflater.from(this.context).inflate(R.layout.stories_tray_see_all_footer_row, viewGroup, false);
                    SeeAllFooterHolder sFooterHolder = new SeeAllFooterHolder();
                    sFooterHolder.container = (LinearLayout) view.findViewById(R.id.footer_container);
                    sFooterHolder.seeAllText = (TextView) view.findViewById(R.id.see_all_footer);
                    sFooterHolder.caret = (TextView) view.findViewById(R.id.see_all_caret);
                    view.setTag(sFooterHolder);
                    break;
                // Any type outside 0..2 throws, in line with getViewTypeCount.
                default:
                    throw new UnsupportedOperationException("View type unhandled");
            }
        }
        RecyclerView recyclerView = (RecyclerView) ((StoriesTrayRow) rowObject).trayView;
        View divider;
        switch (i) {
            case 0:
                TrayContext trayContext = this.rowContext;
                TrayHeaderHolder trayHeaderHolder = (TrayHeaderHolder) view.getTag();
                // Views shown by an earlier bind are hidden first so a recycled header does not
                // keep them; seeAllView is shown again only when there are reels.
                if (trayHeaderHolder.topDivider != null) {
                    trayHeaderHolder.topDivider.setVisibility(View.GONE);
                }
                if (trayHeaderHolder.subtitleView != null) {
                    trayHeaderHolder.subtitleView.setVisibility(View.GONE);
                }
                if (trayHeaderHolder.seeAllView != null) {
                    trayHeaderHolder.seeAllView.setVisibility(View.GONE);
                }

                ReelTrayAdapter adapt = (ReelTrayAdapter) recyclerView.getAdapter();
                if (adapt.getTotalReelCount() > 0) {

                    final Context context = trayContext.context;
                    UserSession session = trayContext.session;
                    // A ViewStub can be inflated only once because it removes itself from its
                    // parent, so the inflated view is kept in seeAllView and reused.
                    if (trayHeaderHolder.seeAllView == null) {
                        trayHeaderHolder.seeAllView = (TextView) trayHeaderHolder.playAllStub.inflate();
                    }
                    // The reel key passed here is null, and the footer text is tinted by whether
                    // getNewReelCount is above zero.
                    TrayViewBinder.bindSeeAllFooter(context, session, trayHeaderHolder.seeAllView, adapt.getNewReelCount(), recyclerView, null, trayContext.listener);
                    break;
                }
                break;
            case 1:
                // A recycled row may hold the tray of an earlier view of the feed: the current tray
                // takes its place.
                if (recyclerView.getParent() != view) {
                    // Only a RecyclerView at index 0 is removed, so the divider and the layout's
                    // other children stay.
                    if (((ViewGroup) view).getChildAt(0) instanceof RecyclerView) {
                        ((ViewGroup) view).removeViewAt(0);
                    }
                    if (recyclerView.getParent() != null) {
                        ((ViewGroup) recyclerView.getParent()).removeView(recyclerView);
                    }
                    ((ViewGroup) view).addView(recyclerView, 0);
                }
                ReelTrayAdapter reelTrayAdapter = (ReelTrayAdapter) recyclerView.getAdapter();
                TrayDividerHolder trayDividerHolder = (TrayDividerHolder) view.getTag();
                Context context = this.context;
                int sectionType = TrayType.MAIN;

                // TrayType.MAIN is passed, so this is true only when there are reels and the
                // vertical-list experiment is on, the same case in which buildViewTypes adds the
                // footer.
                boolean hasVisible = hasVisibleStories(sectionType, reelTrayAdapter);
                // Each branch sets padding and margins outright because the shared RecyclerView
                // keeps whatever a previous bind gave it.
                if (AccessExperiments.showStyleOnTopTray.getValue().booleanValue()) {
                    // With clipToPadding off, items scroll through the horizontal padding instead
                    // of being cut off at it.
                    recyclerView.setClipToPadding(false);
                    int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.tray_padding_horizontal);
                    recyclerView.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
                    marginLayoutParams.setMargins(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.tray_margin_bottom));
                    recyclerView.setLayoutParams(marginLayoutParams);
                } else {
                    recyclerView.setPadding(0, 0, 0, 0);
                    int backgroundColor = ThemeUtils.resolveColor(context, R.attr.defaultActionBarBackground);

                    GB.StoryBGMain(recyclerView, backgroundColor);

                    ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
                    marginLayoutParams2.setMargins(0, 0, 0, 0);
                    recyclerView.setLayoutParams(marginLayoutParams2);
                }
                divider = trayDividerHolder.divider;
                // 8 is View.GONE and 0 is View.VISIBLE, so the divider is hidden exactly when the
                // footer row follows the tray.
                divider.setVisibility(hasVisible ? 8 : 0);
                break;
            case 2:
                UserSession userSession = this.userSession;
                Context footerContext = this.context;
                SeeAllFooterHolder sFooterHolder = (SeeAllFooterHolder) view.getTag();
                ReelTrayView callbacks = this.callbacks;
                TextView caret = sFooterHolder.caret;

                SpannableStringBuilder ssb = new SpannableStringBuilder();

                // The first space stays plain; the caret span is set on the second.
                ssb.append(" ");
                // mutate() gives this drawable its own state, so the colour filter does not tint
                // other uses of the same resource.
                Drawable vectorCaret = ContextCompat.getDrawable(footerContext, R.drawable.tray_header_caret).mutate();

                vectorCaret.setColorFilter(ColorFilters.fromColor(ContextCompat.getColor(footerContext, com.gb.atnfas.R.color.blue_5)));

                com.dalnera.ui.text.DrawableSpan caretDrawable = new com.dalnera.ui.text.DrawableSpan(vectorCaret);

                caretDrawable.alignment = com.dalnera.ui.text.SpanAlignment.CENTER;
                caretDrawable.leftPadding = footerContext.getResources().getDimensionPixelOffset(R.dimen.tray_see_all_padding_right);
                // A drawable's bounds are empty until set, so they are sized to its intrinsic
                // width and height.
                vectorCaret.setBounds(0, 0, vectorCaret.getIntrinsicWidth(), vectorCaret.getIntrinsicHeight());

                // After the first append the length is 1, so the span covers index 1 to 2, exactly
                // the second space.
                int start = ssb.length();
                ssb.append(" ");
                ssb.setSpan(caretDrawable, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                caret.setText(ssb);
                // The caret and the container both lead to onEmptyStateShown on callbacks.
                caret.setOnClickListener(new SeeAllClickListener(callbacks));
                sFooterHolder.container.setOnClickListener(new FooterClickListener(callbacks));
                View rootView = sFooterHolder.container.getRootView();
                TextView textView = sFooterHolder.seeAllText;

                // The tooltip is tried only while the experiment is on and the per-user flag
                // "stories_vertical_list_tooltip" is unset; TooltipShowRunnable sets that flag
                // after showing.
                if (AccessExperiments.storiesVerticalListTooltipEnabled.getValue().booleanValue() && !AnalyticsPrefs.getInstance(userSession).prefs.getBoolean("stories_vertical_list_tooltip", false)) {

                    // Without a root view the error is reported and the tooltip skipped; break
                    // leaves the switch and the row is still returned.
                    if (rootView == null) {
                        ErrorLogger.getInstance().report("StoriesVerticalListTooltipError", "Root view of tooltip is null and should not be", false, 1000);
                        break;
                    }

                    TooltipConfig tooltipConfig = new TooltipConfig(rootView, footerContext.getResources().getString(R.string.vertical_list_cta_text), TooltipAnchorMode.INSET, TooltipAnchorMode.CLIP, TooltipAnchorMode.INSET, TooltipAnchorMode.CLIP, TooltipType.STORIES);
                    TooltipPopup tooltipPopup = new TooltipPopup(tooltipConfig);
                    if (!tooltipPopup.isShowing()) {
                        // Posting to the root view defers showing until its message queue runs,
                        // after the current binding finishes.
                        rootView.post(new TooltipShowRunnable(textView, tooltipPopup, userSession));
                    }
                }
                break;
            default:
                throw new UnsupportedOperationException("View type unhandled");
        }
        return view;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object model, Object state) {
        RecyclerView recyclerView = (RecyclerView) ((StoriesTrayRow) model).trayView;
        ReelTrayAdapter reelTrayAdapter = (ReelTrayAdapter) recyclerView.getAdapter();
        if (!hasVisibleStories(TrayType.MAIN, reelTrayAdapter)) {
            adapterPosition.addRowType(0);
        }
        adapterPosition.addRowType(1);
        if (hasVisibleStories(TrayType.MAIN, reelTrayAdapter)) {
            adapterPosition.addRowType(2);
        }
    }

    public static boolean hasVisibleStories(int i, ReelTrayAdapter reelTrayAdapter) {
        // True only when the tray holds at least one reel, i is TrayType.MAIN and the
        // vertical-list experiment is on.
        return reelTrayAdapter.getTotalReelCount() > 0 && i == TrayType.MAIN && AccessExperiments.storiesVerticalListEnabled.getValue().booleanValue();
    }
}
