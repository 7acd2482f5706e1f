/*
 * Section adapter for the video setting banner row. On first inflate it builds a
 * VideoSettingBannerHolder and tints the background, title, status text and icon by the style code
 * given at construction. It then stores the holder as the view's tag. Every getView call,
 * including reuse of a recycled view, binds session state through VideoSettingBannerBinder.bind.
 */
package com.bririnix.zerorating.banner;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.service.session.UserSession;

public final class VideoSettingBannerAdapter extends SectionAdapterBase {
    private final Context context;
    /**
     * A style code matched against SpanRange.BLUE, WHITE and LIGHT; any other value keeps the
     * layout's own colours.
     */
    private final int bannerStyle;
    private final UserSession userSession;

    @Override // com.dalnera.common.adapter.section.SectionAdapterBase
    public final View getView(int viewType, View view, ViewGroup parent, Object model, Object extra) {
        if (view == null) {
        	Context inflaterContext = this.context;
        	int style = this.bannerStyle;
            LinearLayout inflateView = (LinearLayout) LayoutInflater.from(inflaterContext).inflate(R.layout.zero_rating_video_setting_banner, parent, false);
            view = inflateView;
            VideoSettingBannerHolder videoSettingBannerHolder = new VideoSettingBannerHolder(inflateView);
            Resources resources = videoSettingBannerHolder.root.getResources();
            // WHITE and LIGHT share a case and get an identical white background with dark text;
            // BLUE gets white text on the blue background.
            switch (style) {
                case SpanRange.BLUE:
                    videoSettingBannerHolder.root.setBackgroundDrawable(resources.getDrawable(R.drawable.video_setting_banner_background_blue));
					videoSettingBannerHolder.titleText.setTextColor(resources.getColor(R.color.white));
					videoSettingBannerHolder.statusText.setTextColor(resources.getColor(R.color.white_60_transparent));
					// BLUE passes a raw colour int to setColorFilter, while the holder's scroll
					// handler builds its filter with ColorFilters.create.
					videoSettingBannerHolder.statusIcon.setColorFilter(resources.getColor(R.color.white));
					break ;
                case SpanRange.WHITE:
                case SpanRange.LIGHT:
                    videoSettingBannerHolder.root.setBackgroundDrawable(resources.getDrawable(R.drawable.video_setting_banner_background_white));
					videoSettingBannerHolder.titleText.setTextColor(resources.getColor(R.color.zero_rating_video_settings_drawer_cancel_button_color));
					videoSettingBannerHolder.statusText.setTextColor(resources.getColor(R.color.zero_rating_video_settings_drawer_subtitle_color));
					videoSettingBannerHolder.statusIcon.setColorFilter(resources.getColor(R.color.grey_3));
					break;
                default:
                    break;
            }
            inflateView.setTag(videoSettingBannerHolder);
        }
        // Binding runs on each call, not only at inflate, so a recycled row shows the current
        // autoplay state from prefs.
        VideoSettingBannerBinder.bind(this.userSession, (VideoSettingBannerHolder) view.getTag());
        return view;
    }

    /**
     * i is the banner style code kept in bannerStyle.
     */
    public VideoSettingBannerAdapter(Context context, UserSession userSession, int i) {
        this.context = context;
        this.userSession = userSession;
        this.bannerStyle = i;
    }

    @Override // com.dalnera.common.adapter.section.SectionAdapterBase
    public final int getViewTypeCount() {
        return 1;
    }

    @Override // com.dalnera.common.adapter.section.SectionAdapterBase
    public final void buildViewTypes(AdapterPosition adapterPosition, Object model, Object extra) {
        adapterPosition.setSection(0);
    }
}
