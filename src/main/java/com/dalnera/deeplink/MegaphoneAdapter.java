/*
 * Binds QuickPromotion items into list rows of two kinds: view type 1 is a condensed megaphone and
 * any other type is a standard one. buildViewTypes picks the type from the promotion's template
 * name. getView inflates a row when needed, caches its views in a holder stored as the view's tag,
 * and then fills title, message, icon, dismiss button and up to two action buttons from the
 * promotion's content. Each button gets a fresh click listener carrying the listener, the
 * promotion and the holder, and every bind ends with onBound on the MegaphoneActionListener.
 */
package com.dalnera.deeplink;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.megaphone.MegaphoneButtons;
import com.bririnix.megaphone.layout.MegaphoneLayout;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.deeplink.model.MegaphoneContent;

public final class MegaphoneAdapter extends SectionAdapterBase {
    private final Context context;
    /**
     * Shared by the click listeners of every row, and told about each bind through onBound.
     */
    private final MegaphoneActionListener listener;

    public MegaphoneAdapter(Context context, MegaphoneActionListener megaphoneActionListener) {
        this.context = context;
        this.listener = megaphoneActionListener;
    }

    /**
     * A null view means inflating a layout and building a holder. A recycled view is reused with
     * its tag, so it must come from the same viewType, because the tag is cast to that type's
     * holder class. item must be a QuickPromotion.
     */
    @Override
    public final View getView(int viewType, View view, ViewGroup viewGroup, Object item, Object extra) {
        View inflate = view;
        if (view == null) {
            switch (viewType) {
                case 1: {
                    Context context = this.context;
                    // Condensed row: content, dismiss, title, message, icon and placeholder views
                    // are found here, and the buttons come from applyLayout below.
                    inflate = LayoutInflater.from(context).inflate(R.layout.condensed_generic_v3_megaphone, viewGroup, false);
                    CondensedMegaphoneHolder holder = new CondensedMegaphoneHolder();
                    holder.rootView = (ViewGroup) inflate;
                    holder.contentView = (ViewGroup) inflate.findViewById(R.id.megaphone_content);
                    holder.dismissButton = (ImageView) inflate.findViewById(R.id.dismiss_button);
                    // mutate gives this view its own drawable state, so the grey tint does not
                    // spread to other users of the same drawable resource.
                    holder.dismissButton.getDrawable().mutate()
                            .setColorFilter(ColorFilters.fromColor(context.getResources().getColor(R.color.grey_5)));
                    holder.titleView = (TextView) inflate.findViewById(R.id.title);
                    holder.messageView = (TextView) inflate.findViewById(R.id.message);
                    holder.megaphoneIcon = (IgImageView) inflate.findViewById(R.id.megaphone_icon);
                    holder.buttonPlaceholder = inflate.findViewById(R.id.button_placeholder);
                    // Installs the horizontal two-button container first, so primaryButton and
                    // secondaryButton exist before the bind step measures their text;
                    // holder.layout is still null, so applyLayout does not return early here.
                    MegaphoneBinder.applyLayout(holder, MegaphoneLayout.TWO_BUTTON_HORIZONTAL);
                    // The tag is how a recycled view finds its holder in the bind step below.
                    inflate.setTag(holder);
                    break;
                }
                default: {
                    Context context = this.context;
                    inflate = LayoutInflater.from(context).inflate(R.layout.generic_v3_megaphone, viewGroup, false);
                    GenericMegaphoneHolder holder = new GenericMegaphoneHolder();
                    holder.rootView = (ViewGroup) inflate;
                    holder.contentView = (ViewGroup) inflate.findViewById(R.id.megaphone_content);
                    holder.dismissButton = (ImageView) inflate.findViewById(R.id.dismiss_button);
                    holder.dismissButton.getDrawable().mutate()
                            .setColorFilter(ColorFilters.fromColor(context.getResources().getColor(R.color.grey_5)));
                    holder.titleView = (TextView) inflate.findViewById(R.id.title);
                    holder.messageView = (TextView) inflate.findViewById(R.id.message);
                    holder.megaphoneIcon = (IgImageView) inflate.findViewById(R.id.megaphone_icon);
                    holder.buttonPlaceholder = inflate.findViewById(R.id.button_placeholder);
                    // The standard row gets one fixed container built from the placeholder; no
                    // earlier container or layout exists yet, hence the null arguments.
                    holder.buttonContainer = MegaphoneButtons.apply(holder.contentView, holder.buttonPlaceholder, holder.buttonContainer, null,
                            MegaphoneLayout.TWO_BUTTON_VERTICAL_WITH_PRIMARY_INVERSE);
                    // In this layout the secondary action is shown in the view with id
                    // inverse_primary_button.
                    holder.secondaryButton = (TextView) holder.buttonContainer.findViewById(R.id.inverse_primary_button);
                    holder.primaryButton = (TextView) holder.buttonContainer.findViewById(R.id.primary_button);
                    inflate.setTag(holder);
                    break;
                }
            }
        }
        QuickPromotion quickPromotion = (QuickPromotion) item;
        switch (viewType) {
            case 1: {
                CondensedMegaphoneHolder condensedMegaphoneHolder = (CondensedMegaphoneHolder) inflate.getTag();
                MegaphoneActionListener megaphoneActionListener = this.listener;
                MegaphoneContent content = quickPromotion.content;
                // Title and message are shown only when present, and each visibility is set on
                // every bind because a recycled row may still carry the previous promotion's
                // state.
                if (content.title != null) {
                    condensedMegaphoneHolder.titleView.setText(content.title.text);
                    condensedMegaphoneHolder.titleView.setVisibility(View.VISIBLE);
                } else {
                    condensedMegaphoneHolder.titleView.setVisibility(View.GONE);
                }
                if (content.message != null) {
                    condensedMegaphoneHolder.messageView.setText(content.message.text);
                    condensedMegaphoneHolder.messageView.setVisibility(View.VISIBLE);
                } else {
                    condensedMegaphoneHolder.messageView.setVisibility(View.GONE);
                }
                // Undoes the GONE set by any of the click listeners; otherwise a recycled row that
                // was tapped earlier would stay hidden.
                condensedMegaphoneHolder.rootView.setVisibility(View.VISIBLE);
                if (content.image != null) {
                    condensedMegaphoneHolder.megaphoneIcon.setUrl(content.image.url);
                    condensedMegaphoneHolder.megaphoneIcon.setVisibility(View.VISIBLE);
                } else {
                    condensedMegaphoneHolder.megaphoneIcon.setVisibility(View.GONE);
                }
                // The dismiss button appears only when the content has a dismissAction, and its
                // tap goes to onDismiss through CondensedDefaultClickListener.
                if (content.dismissAction != null) {
                    condensedMegaphoneHolder.dismissButton.setVisibility(View.VISIBLE);
                    condensedMegaphoneHolder.dismissButton.setOnClickListener(new CondensedDefaultClickListener(megaphoneActionListener, quickPromotion, condensedMegaphoneHolder));
                } else {
                    condensedMegaphoneHolder.dismissButton.setVisibility(View.GONE);
                }
                // extractText gives null for a missing or DISMISS action, and isEmpty treats null
                // and an empty string alike, so an empty label also counts as no button.
                String primaryText = MegaphoneBinder.extractText(content.primaryAction);
                String secondaryText = MegaphoneBinder.extractText(content.secondaryAction);
                boolean hasPrimary = !TextUtils.isEmpty(primaryText);
                boolean hasSecondary = !TextUtils.isEmpty(secondaryText);
                // The layout is chosen before any text or listener is set, because applyLayout
                // replaces the holder's button references and anything set on the old views would
                // be lost. With no primary label the current layout is kept as it is.
                if (hasPrimary) {
                    if (!hasSecondary) {
                        // A lone primary label gets the condensed one-button layout.
                        MegaphoneBinder.applyLayout(condensedMegaphoneHolder, MegaphoneLayout.ONE_BUTTON_PRIMARY_CONDENSED);
                    } else {
                        // Stack the buttons when either label takes 30% or more of the width beside the icon.
                        float primaryWidth = condensedMegaphoneHolder.primaryButton.getPaint().measureText(primaryText);
                        float secondaryWidth = condensedMegaphoneHolder.secondaryButton.getPaint().measureText(secondaryText);
                        Resources resources = condensedMegaphoneHolder.primaryButton.getResources();
                        // Room for the labels is the display width in pixels minus the condensed
                        // icon size; each label is measured with its own button's Paint.
                        float availableWidth = condensedMegaphoneHolder.primaryButton.getResources().getDisplayMetrics().widthPixels
                                - resources.getDimensionPixelSize(R.dimen.condensed_v3_icon_size);
                        // Example: labels of 300 and 200 px on a 1080 px display with an 80 px
                        // icon give 300 / 1000 = 0.3, which stacks them vertically; a 280 px
                        // primary gives 0.28 and keeps them side by side.
                        MegaphoneBinder.applyLayout(condensedMegaphoneHolder, Math.max(primaryWidth, secondaryWidth) / availableWidth >= 0.3F
                                ? MegaphoneLayout.TWO_BUTTON_VERTICAL_WITH_SECONDARY
                                : MegaphoneLayout.TWO_BUTTON_HORIZONTAL);
                    }
                }
                // The secondary button is read from the holder after any layout change, so it is
                // the view in the current container.
                if (hasSecondary) {
                    condensedMegaphoneHolder.secondaryButton.setText(secondaryText);
                    condensedMegaphoneHolder.secondaryButton.setVisibility(View.VISIBLE);
                    condensedMegaphoneHolder.secondaryButton.setOnClickListener(new CondensedSecondaryClickListener(megaphoneActionListener, quickPromotion, condensedMegaphoneHolder));
                } else if (condensedMegaphoneHolder.secondaryButton != null) {
                    // The one-button layout has no secondary button.
                    condensedMegaphoneHolder.secondaryButton.setVisibility(View.GONE);
                }
                if (hasPrimary) {
                    condensedMegaphoneHolder.primaryButton.setVisibility(View.VISIBLE);
                    condensedMegaphoneHolder.primaryButton.setText(primaryText);
                    condensedMegaphoneHolder.primaryButton.setOnClickListener(new CondensedPrimaryClickListener(megaphoneActionListener, quickPromotion, condensedMegaphoneHolder));
                } else {
                    condensedMegaphoneHolder.primaryButton.setVisibility(View.GONE);
                }
                // onBound runs on every bind, including when a recycled view is bound again.
                megaphoneActionListener.onBound(quickPromotion);
                break;
            }
            default: {
                // Standard row: the same title, message, icon and dismiss steps as above, but the
                // buttons stay in their fixed container.
                GenericMegaphoneHolder genericMegaphoneHolder = (GenericMegaphoneHolder) inflate.getTag();
                MegaphoneActionListener megaphoneActionListener2 = this.listener;
                MegaphoneContent content = quickPromotion.content;
                if (content.title != null) {
                    genericMegaphoneHolder.titleView.setText(content.title.text);
                    genericMegaphoneHolder.titleView.setVisibility(View.VISIBLE);
                } else {
                    genericMegaphoneHolder.titleView.setVisibility(View.GONE);
                }
                if (content.message != null) {
                    genericMegaphoneHolder.messageView.setText(content.message.text);
                    genericMegaphoneHolder.messageView.setVisibility(View.VISIBLE);
                } else {
                    genericMegaphoneHolder.messageView.setVisibility(View.GONE);
                }
                // Makes the row visible again after a click listener hid it.
                genericMegaphoneHolder.rootView.setVisibility(View.VISIBLE);
                if (content.image != null) {
                    genericMegaphoneHolder.megaphoneIcon.setUrl(content.image.url);
                    genericMegaphoneHolder.megaphoneIcon.setVisibility(View.VISIBLE);
                } else {
                    genericMegaphoneHolder.megaphoneIcon.setVisibility(View.GONE);
                }
                if (content.dismissAction != null) {
                    genericMegaphoneHolder.dismissButton.setVisibility(View.VISIBLE);
                    genericMegaphoneHolder.dismissButton.setOnClickListener(new GenericDefaultClickListener(megaphoneActionListener2, quickPromotion, genericMegaphoneHolder));
                } else {
                    genericMegaphoneHolder.dismissButton.setVisibility(View.GONE);
                }
                // Unlike the condensed path, only null hides a button here, so an empty-string
                // label still shows a button with no text.
                String primaryText = MegaphoneTextUtil.extractText(content.primaryAction);
                String secondaryText = MegaphoneTextUtil.extractText(content.secondaryAction);
                if (secondaryText != null) {
                    genericMegaphoneHolder.secondaryButton.setText(secondaryText);
                    genericMegaphoneHolder.secondaryButton.setVisibility(View.VISIBLE);
                    genericMegaphoneHolder.secondaryButton.setOnClickListener(new GenericSecondaryClickListener(megaphoneActionListener2, quickPromotion, genericMegaphoneHolder));
                } else {
                    genericMegaphoneHolder.secondaryButton.setVisibility(View.GONE);
                }
                if (primaryText != null) {
                    genericMegaphoneHolder.primaryButton.setVisibility(View.VISIBLE);
                    genericMegaphoneHolder.primaryButton.setText(primaryText);
                    genericMegaphoneHolder.primaryButton.setOnClickListener(new GenericPrimaryClickListener(megaphoneActionListener2, quickPromotion, genericMegaphoneHolder));
                } else {
                    genericMegaphoneHolder.primaryButton.setVisibility(View.GONE);
                }
                megaphoneActionListener2.onBound(quickPromotion);
                break;
            }
        }
        return inflate;
    }

    /**
     * Maps the template name to a view type: "condensed_megaphone" gives 1, and
     * "standard_megaphone" or any other name gives 0. The name must be non-null, since switching
     * on a null String throws NullPointerException.
     */
    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object item, Object extra) {
        switch (((QuickPromotion) item).template.name) {
            case "condensed_megaphone":
                adapterPosition.setViewType(1);
                break;
            case "standard_megaphone":
            default:
                adapterPosition.setViewType(0);
                break;
        }
    }

    /**
     * Matches the two view types, 0 and 1, set in buildViewTypes.
     */
    @Override
    public final int getViewTypeCount() {
        return 2;
    }
}
