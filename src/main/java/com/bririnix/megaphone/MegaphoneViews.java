/*
 * Builds and rebinds megaphone rows of several kinds inside a LinearLayout wrapper. create
 * inflates the content view for the item's MegaphoneType and wraps it through attach, which tags
 * the wrapper with a HashtagClickEvent holding that type. bind compares that tag with the new item
 * to decide between reusing the wrapped child and inflating a fresh one, then dispatches by type:
 * self update items go to SelfUpdateBinder, connect items are filled here through a
 * ConnectMegaphoneHolder, and generic items go to MegaphoneBinder with extra layout work for
 * versions other than v2 and v3. Any other type throws UnsupportedOperationException in both
 * inflate and bind.
 */
package com.bririnix.megaphone;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.locale.LocaleUtils;
import com.bririnix.megaphone.model.ConnectMegaphoneContent;
import com.bririnix.megaphone.model.Megaphone;
import com.bririnix.megaphone.model.MegaphoneType;
import com.bririnix.megaphone.model.PagingInfo;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.common.util.DisplayUtil;

public final class MegaphoneViews {

    /**
     * Returns the wrapper, not the inflated content, so callers must pass this wrapper back to
     * bind.
     */
    public static View create(Context context, PagingInfo item) {
        return attach(inflate(context, item), new LinearLayout(context), item.type);
    }

    /**
     * Clears the container before adding the view, so it holds exactly one child at index 0, which
     * bind reads back when reusing. The tag's type records which MegaphoneType the child was
     * inflated for.
     */
    private static View attach(View view, LinearLayout container, MegaphoneType type) {
        container.removeAllViews();
        container.setOrientation(LinearLayout.VERTICAL);
        HashtagClickEvent tag = new HashtagClickEvent();
        tag.type = type;
        container.setTag(tag);
        container.addView(view);
        return container;
    }

    /**
     * The view must be a wrapper made by create, since its tag is cast to HashtagClickEvent. The
     * listener is also handed to SelfUpdateBinder and to click listeners that take a
     * FeedTextLayouts, so MegaphoneListener must be assignable to that type.
     */
    public static void bind(Context context, View view, PagingInfo item, MegaphoneListener listener) {
        MegaphoneType type = item.type;
        View megaView;
        LinearLayout linearLayout = (LinearLayout) view;
        // Re-inflate when the container was built for another megaphone type. Generic megaphones
        // are always re-inflated, since their layout also depends on the version.
        if (((HashtagClickEvent) linearLayout.getTag()).type != item.type || item.type == MegaphoneType.GENERIC) {
            megaView = inflate(context, item);
            attach(megaView, linearLayout, item.type);
        } else {
            // Same non-generic type: the content view attached earlier is reused and only rebound.
            megaView = linearLayout.getChildAt(0);
        }
        switch (type) {
            case SELF_UPDATE:
                SelfUpdateBinder.bind(item, megaView, listener);
                return;
            case FB_CONNECT:
            case VK_CONNECT:
            case CONTACT_IMPORT_CONNECT:
                // Connect items must carry ConnectMegaphoneContent, and the content view must have
                // been inflated for a connect type so its tag is a ConnectMegaphoneHolder.
                ConnectMegaphoneContent cm = (ConnectMegaphoneContent) item.content;
                ConnectMegaphoneHolder holder = (ConnectMegaphoneHolder) megaView.getTag();
                MegaphoneType megaType = item.type;
                int primaryAccent = context.getResources().getColor(com.gb.atnfas.R.color.blue_3);
                int buttonColor = context.getResources().getColor(com.gb.atnfas.R.color.blue_5);
                // Only the icon depends on which connect type the item has; title, colours, button
                // and listeners are shared by all three.
                switch (megaType) {
                    case FB_CONNECT:
                        holder.icon.setImageResource(R.drawable.share_facebook);
                        break;
                    case VK_CONNECT:
                        holder.icon.setImageResource(R.drawable.share_vkontakte);
                        break;
                    case CONTACT_IMPORT_CONNECT:
                        holder.icon.setImageResource(R.drawable.people_contacts);
                        break;
                }
                // mutate gives this view its own drawable state, so the tint does not spread to
                // other views sharing the same resource.
                holder.icon.getDrawable().mutate().setColorFilter(ColorFilters.fromColor(primaryAccent));
                holder.title.setText(cm.title);
                holder.subtitle.setText(cm.subtitle);
                holder.button.getBackground().mutate().setColorFilter(ColorFilters.fromColor(buttonColor));
                holder.button.setTextColor(buttonColor);
                // buttonText must be non-null; it is shown upper-cased in the locale from
                // LocaleUtils.
                holder.button.setText(cm.buttonText.toUpperCase(LocaleUtils.getLocale()));
                // The whole card, not only the button, triggers the primary action, because
                // container is the inflated root view.
                holder.container.setOnClickListener(new ConnectClickListener(listener, item));
                holder.dismissButton.setOnClickListener(new ConnectDismissListener(listener, item));
                return;
            case GENERIC:
                Megaphone content;
                // Versions v3 and v2, compared case-insensitively, are bound entirely by
                // MegaphoneBinder; any other version, including null, takes the last branch and is
                // then laid out here by buttonPosition.
                if ("v3".equalsIgnoreCase(((Megaphone) item.content).version)) {
                    MegaphoneBinder.bindView(context, item, megaView, listener);
                    return;
                } else if ("v2".equalsIgnoreCase(((Megaphone) item.content).version)) {
                    MegaphoneBinder.bindView(context, item, megaView, listener);
                    return;
                } else {
                    MegaphoneBinder.bindView(context, item, megaView, listener);
                    content = (Megaphone) item.content;
                    // The content view's tag must be a MegaphoneViewHolder for the layout code
                    // below.
                    MegaphoneViewHolder megaholder = (MegaphoneViewHolder) megaView.getTag();
                    // -1 marks a value as not set; a buttonPosition other than right or bottom
                    // leaves both at -1, so the buttons keep their text size and padding.
                    int fontSize = -1;
                    int padding = -1;
                    String buttonPosition = content.buttonPosition;
                    // A null or empty buttonPosition falls back to bottom, which also keeps the
                    // string switch from receiving null.
                    if (TextUtils.isEmpty(buttonPosition)) {
                        buttonPosition = "bottom";
                    }
                    switch (buttonPosition) {
                        case "right":
                            // Puts the buttons beside the text: title and message end left of the
                            // button group, which aligns to the parent's right edge, is vertically
                            // centred and wraps its width. Icon and dismiss top margins and the
                            // group's padding drop to zero, and the buttons get the medium font
                            // and large padding.
                            megaholder.contentContainer.setGravity(Gravity.CENTER_VERTICAL);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) megaholder.title.getLayoutParams();
                            params.addRule(RelativeLayout.LEFT_OF, R.id.button_group);
                            megaholder.title.setLayoutParams(params);
                            params = (RelativeLayout.LayoutParams) megaholder.message.getLayoutParams();
                            params.addRule(RelativeLayout.LEFT_OF, R.id.button_group);
                            megaholder.message.setLayoutParams(params);
                            params = (RelativeLayout.LayoutParams) megaholder.buttonGroup.getLayoutParams();
                            // A subject of 0 removes the BELOW anchor that the bottom arrangement
                            // sets.
                            params.addRule(RelativeLayout.BELOW, 0);
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            params.addRule(RelativeLayout.CENTER_VERTICAL);
                            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            megaholder.buttonGroup.setLayoutParams(params);
                            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) megaholder.icon.getLayoutParams();
                            params2.topMargin = 0;
                            megaholder.icon.setLayoutParams(params2);
                            params2 = (LinearLayout.LayoutParams) megaholder.dismissButton.getLayoutParams();
                            params2.topMargin = 0;
                            megaholder.dismissButton.setLayoutParams(params2);
                            DisplayUtil.setPadding(megaholder.buttonGroup, 0);
                            fontSize = context.getResources().getDimensionPixelSize(R.dimen.font_medium);
                            padding = context.getResources().getDimensionPixelSize(R.dimen.megaphone_button_padding_large);
                            break;
                        case "bottom":
                            // Stacks the buttons under the message at full width. Passing 0 to
                            // addRule clears the LEFT_OF, ALIGN_PARENT_RIGHT and CENTER_VERTICAL
                            // rules the right arrangement adds, and icon and dismiss get the icon
                            // top margin again.
                            megaholder.contentContainer.setGravity(Gravity.NO_GRAVITY);
                            params = (RelativeLayout.LayoutParams) megaholder.title.getLayoutParams();
                            params.addRule(RelativeLayout.LEFT_OF, 0);
                            megaholder.title.setLayoutParams(params);
                            params = (RelativeLayout.LayoutParams) megaholder.message.getLayoutParams();
                            params.addRule(RelativeLayout.LEFT_OF, 0);
                            megaholder.message.setLayoutParams(params);
                            params = (RelativeLayout.LayoutParams) megaholder.buttonGroup.getLayoutParams();
                            params.addRule(RelativeLayout.BELOW, R.id.message);
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                            params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                            megaholder.buttonGroup.setLayoutParams(params);
                            int marginTop = context.getResources().getDimensionPixelSize(R.dimen.megaphone_icon_margin_top);
                            params2 = (LinearLayout.LayoutParams) megaholder.icon.getLayoutParams();
                            params2.topMargin = marginTop;
                            megaholder.icon.setLayoutParams(params2);
                            params2 = (LinearLayout.LayoutParams) megaholder.dismissButton.getLayoutParams();
                            params2.topMargin = marginTop;
                            megaholder.dismissButton.setLayoutParams(params2);
                            DisplayUtil.setPadding(megaholder.buttonGroup, context.getResources().getDimensionPixelSize(R.dimen.row_text_padding));
                            fontSize = context.getResources().getDimensionPixelSize(R.dimen.font_small);
                            padding = context.getResources().getDimensionPixelSize(R.dimen.connect_button_padding);
                            break;
                    }
                    if (fontSize != -1) {
                        // Both buttons receive the same size in pixels; COMPLEX_UNIT_PX keeps the
                        // dimension value from being scaled a second time.
                        megaholder.button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) fontSize);
                        megaholder.button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) fontSize);
                    }
                    if (padding != -1) {
                        megaholder.button1.setPadding(padding, padding, padding, padding);
                        megaholder.button2.setPadding(padding, padding, padding, padding);
                        return;
                    }
                    return;
                }
            default:
                throw new UnsupportedOperationException("no such megaphone type:" + type);
        }
    }

    /**
     * Creates the content view for the item's type without a parent. Connect views get a
     * ConnectMegaphoneHolder as their tag here, while self update and generic views rely on
     * SelfUpdateBinder and MegaphoneBinder to prepare theirs.
     */
    private static View inflate(Context context, PagingInfo item) {
        View view;
        switch (item.type) {
            case SELF_UPDATE:
                view = SelfUpdateBinder.inflate(context);
                break;
            case FB_CONNECT:
            case VK_CONNECT:
            case CONTACT_IMPORT_CONNECT:
                view = LayoutInflater.from(context).inflate(R.layout.connect_megaphone, null);
                ConnectMegaphoneHolder holder = new ConnectMegaphoneHolder();
                holder.container = view;
                holder.title = (TextView) view.findViewById(R.id.title);
                holder.subtitle = (TextView) view.findViewById(R.id.subtitle);
                holder.button = (TextView) view.findViewById(R.id.button);
                holder.dismissButton = view.findViewById(R.id.dismiss_button);
                holder.icon = (ImageView) view.findViewById(R.id.icon);
                view.setTag(holder);
                break;
            case GENERIC:
                // Generic layout choice: v3 gets the v3 layout, v2 the profile layout, and any
                // other version the mainfeed layout; the content must be a Megaphone.
                if ("v3".equalsIgnoreCase(((Megaphone) item.content).version)) {
                    view = MegaphoneBinder.inflateView(context, R.layout.generic_v3_megaphone);
                    break;
                } else if ("v2".equalsIgnoreCase(((Megaphone) item.content).version)) {
                    view = MegaphoneBinder.inflateView(context, R.layout.profile_generic_megaphone);
                    break;
                } else {
                    view = MegaphoneBinder.inflateView(context, R.layout.mainfeed_generic_megaphone);
                }
                break;
            default:
                throw new UnsupportedOperationException("no such megaphone type:" + item.type);
        }
        return view;
    }
}
