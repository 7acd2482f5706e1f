/*
 * Builds and fills megaphone row views from the Megaphone held in PagingInfo.content. inflateView
 * inflates a layout, collects its children into a MegaphoneViewHolder and stores it as the view's
 * tag; bindView reads that tag back, so every view it binds must come from inflateView. bindView
 * sets colors, icon, texts and the dismiss button, then lays out buttons by the case-insensitive
 * version string: v3 through a MegaphoneLayout and fixed button views, v2 through one generated
 * button per entry, anything else through two preset buttons.
 */
package com.bririnix.megaphone;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.megaphone.layout.MegaphoneLayout;
import com.bririnix.megaphone.model.Megaphone;
import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.megaphone.model.ReminderAction;
import com.bririnix.megaphone.model.ReminderActionType;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.common.ui.text.TitleTextView;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.widget.textview.ImageWithTitleTextView;

import java.util.List;

public final class MegaphoneBinder {

  /**
   * Inflates with a null parent, so no parent layout params are applied at inflation; the view it
   * returns carries the holder that bindView casts back from getTag().
   */
  static View inflateView(Context context, int layout) {
    View view = LayoutInflater.from(context).inflate(layout, null);
    MegaphoneViewHolder viewHolder = new MegaphoneViewHolder();

    viewHolder.megaphoneFrame = view.findViewById(R.id.megaphone_frame);
    viewHolder.contentContainer = (LinearLayout) view.findViewById(R.id.megaphone_content);
    viewHolder.icon = (IgImageView) view.findViewById(R.id.megaphone_icon);
    viewHolder.title = (TextView) view.findViewById(R.id.title);
    viewHolder.message = (TextView) view.findViewById(R.id.message);
    viewHolder.dismissButton = (ColorFilterAlphaImageView) view.findViewById(R.id.dismiss_button);
    viewHolder.buttonGroup = (ViewGroup) view.findViewById(R.id.button_group);
    viewHolder.button1 = (TextView) view.findViewById(R.id.button1);
    viewHolder.button2 = (TextView) view.findViewById(R.id.button2);
    viewHolder.buttonPlaceholder = view.findViewById(R.id.button_placeholder);
    viewHolder.bottomContext = (ViewGroup) view.findViewById(R.id.bottom_context);
    viewHolder.bottomIcon = (IgImageView) view.findViewById(R.id.bottom_icon);
    viewHolder.bottomMessage = (TextView) view.findViewById(R.id.bottom_message);

    view.setTag(viewHolder);
    return view;
  }

  /**
   * Precondition: info.content is a Megaphone and view came from inflateView. Title and message
   * are set on every bind, whatever their values.
   */
  static void bindView(Context context, PagingInfo info, View view,
      MegaphoneListener megaphoneListener) {
    Megaphone megaphone = (Megaphone) info.content;
    MegaphoneViewHolder viewHolder = (MegaphoneViewHolder) view.getTag();

    // Colors are stored without the leading '#': a backgroundColor of "FF336699" is parsed as
    // "#FF336699". Color.parseColor throws IllegalArgumentException on a malformed value; catching
    // RuntimeException leaves the previous background in place rather than failing the whole bind.
    if (megaphone.backgroundColor != null) {
      try {
        viewHolder.megaphoneFrame
            .setBackground(new ColorDrawable(Color.parseColor("#" + megaphone.backgroundColor)));
      } catch (RuntimeException e) {
      }
    }

    // Visibility is set on both branches because the adapter rebinds the same view for different
    // rows.
    if (megaphone.iconUrl != null) {
      viewHolder.icon.setVisibility(View.VISIBLE);
      viewHolder.icon.setUrl(megaphone.iconUrl);
    } else {
      viewHolder.icon.setVisibility(View.GONE);
    }

    Integer width = megaphone.iconWidth;
    Integer height = megaphone.iconHeight;

    // A null version makes equalsIgnoreCase return false, so such megaphones skip every v3 and v2
    // branch and take the legacy path.
    if ("v3".equalsIgnoreCase(megaphone.version)) {
      ViewGroup.LayoutParams imageLayoutParams = viewHolder.icon.getLayoutParams();
      // A custom size needs both dimensions; if either is null, both sides fall back to
      // v3_icon_size.
      if (!(width == null || height == null)) {
        double checkCoordinate =
            DisplayUtil.dpToPx(context, width.intValue());
        double yCoordinate =
            DisplayUtil.dpToPx(context, height.intValue());
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative sizes: 52.5
        // px becomes 53, 52.4 px becomes 52.
        imageLayoutParams.width = (int) (checkCoordinate + 0.5);
        imageLayoutParams.height = (int) (yCoordinate + 0.5);
      } else {
        imageLayoutParams.width = context.getResources()
            .getDimensionPixelSize(R.dimen.v3_icon_size);
        imageLayoutParams.height = context.getResources()
            .getDimensionPixelSize(R.dimen.v3_icon_size);
      }
      viewHolder.icon.setLayoutParams(imageLayoutParams);
    }

    viewHolder.title.setText(megaphone.title);
    if (megaphone.titleColor != null) {
      try {
        viewHolder.title.setTextColor(Color.parseColor("#" + megaphone.titleColor));
      } catch (RuntimeException e) {
      }
    }

    viewHolder.message.setText(megaphone.message);
    if (megaphone.messageColor != null) {
      try {
        viewHolder.message.setTextColor(Color.parseColor("#" + megaphone.messageColor));
      } catch (RuntimeException e) {
      }
    }

    // INVISIBLE, unlike GONE, keeps the dismiss button's space in the layout.
    if (megaphone.dismissible) {
      viewHolder.dismissButton.setVisibility(View.VISIBLE);
      viewHolder.dismissButton.setOnClickListener(new DismissClickListener(megaphoneListener, info));
      if (megaphone.dismissButtonColor != null) {
        try {
          viewHolder.dismissButton
              .setNormalColorFilter(Color.parseColor("#" + megaphone.dismissButtonColor));
        } catch (RuntimeException e) {
        }
      }
    } else {
      viewHolder.dismissButton.setVisibility(View.INVISIBLE);
    }

    List<ReminderAction> buttons = megaphone.buttons;
    if ("v3".equalsIgnoreCase(megaphone.version)) {
      megaphone = (Megaphone) info.content;
      // viewHolder.buttonLayout still holds the previous bind's layout (null on the first bind)
      // when passed here and is overwritten only on the next line, so apply receives both the old
      // and new layout. The returned container is kept for the margin adjustment at the end of
      // this branch.
      viewHolder.primaryButtonContainer = MegaphoneButtons.apply(
          viewHolder.contentContainer, viewHolder.buttonPlaceholder,
          viewHolder.primaryButtonContainer, viewHolder.buttonLayout, megaphone.buttonLayout);

      viewHolder.buttonLayout = megaphone.buttonLayout;

      int bottomMargin;
      // The message's bottom margin depends on whether buttons follow it: NO_BUTTON uses
      // v3_vertical_margin, every other layout v3_message_bottom_margin.
      if (viewHolder.buttonLayout == MegaphoneLayout.NO_BUTTON) {
        bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.v3_vertical_margin);
      } else {
        bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.v3_message_bottom_margin);
      }

      ViewGroup.MarginLayoutParams forShareButton =
          (ViewGroup.MarginLayoutParams) viewHolder.message.getLayoutParams();
      forShareButton.bottomMargin = bottomMargin;
      viewHolder.message.setLayoutParams(forShareButton);

      // findViewById returns null for an id not in the container, so each case below relies on the
      // current layout containing the buttons it binds.
      TitleTextView secondaryButton =
          (TitleTextView) viewHolder.contentContainer.findViewById(R.id.secondary_button);
      TitleTextView primaryButton =
          (TitleTextView) viewHolder.contentContainer.findViewById(R.id.primary_button);
      TitleTextView inversePrimaryButton =
          (TitleTextView) viewHolder.contentContainer.findViewById(R.id.inverse_primary_button);

      List<ReminderAction> buttonList = megaphone.buttons;
      // Each case needs megaphone.buttons to hold at least as many entries as it binds (one for
      // ONE_BUTTON_*, two for TWO_BUTTON_*, three for THREE_BUTTON), otherwise get throws
      // IndexOutOfBoundsException. A null buttonLayout throws NullPointerException at the switch.
      switch (viewHolder.buttonLayout) {
        case NO_BUTTON:
          break;
        case ONE_BUTTON_PRIMARY_CONDENSED:
          bindSingleButton(primaryButton, buttonList.get(0), info,
              megaphoneListener);
          break;
        case ONE_BUTTON_PRIMARY:
          bindSingleButton(primaryButton, buttonList.get(0), info,
              megaphoneListener);
          break;
        case ONE_BUTTON_PRIMARY_INVERSE:
          bindSingleButton(inversePrimaryButton, buttonList.get(0), info,
              megaphoneListener);
          break;
        case TWO_BUTTON_VERTICAL_WITH_SECONDARY:
          bindSingleButton(primaryButton, buttonList.get(0), info,
              megaphoneListener);
          bindSingleButton(secondaryButton, buttonList.get(1), info,
              megaphoneListener);
          break;
        case TWO_BUTTON_VERTICAL_WITH_PRIMARY_INVERSE:
          bindSingleButton(primaryButton, buttonList.get(0), info,
              megaphoneListener);
          bindSingleButton(inversePrimaryButton, buttonList.get(1), info,
              megaphoneListener);
          break;
        case TWO_BUTTON_VERTICAL_SECONDARY_WITH_PRIMARY_INVERSE:
          // Here entry 0 goes to the secondary button and entry 1 to the inverse primary.
          bindSingleButton(secondaryButton, buttonList.get(0), info,
              megaphoneListener);
          bindSingleButton(inversePrimaryButton, buttonList.get(1), info,
              megaphoneListener);
          break;
        case TWO_BUTTON_HORIZONTAL:
          bindSingleButton(primaryButton, buttonList.get(0), info,
              megaphoneListener);
          bindSingleButton(secondaryButton, buttonList.get(1), info,
              megaphoneListener);
          break;
        // Entries 0, 1 and 2 go to primary, secondary and inverse primary in that order.
        case THREE_BUTTON:
          bindSingleButton(primaryButton, buttonList.get(0), info,
              megaphoneListener);
          bindSingleButton(secondaryButton, buttonList.get(1), info,
              megaphoneListener);
          bindSingleButton(inversePrimaryButton, buttonList.get(2), info,
              megaphoneListener);
          break;
        default:
          throw new IllegalStateException("Unsupported button layout");
      }

      // Hidden first so a reused view stops showing the previous row's bottom area; the check
      // below shows it again when needed.
      viewHolder.bottomContext.setVisibility(View.GONE);
      megaphone = (Megaphone) info.content;
      String bottomIcon = megaphone.bottomIconUrl;
      String bottomMessage = megaphone.bottomMessage;

      if (bottomIcon != null) {
        viewHolder.bottomIcon.setVisibility(View.VISIBLE);
        viewHolder.bottomIcon.setUrl(bottomIcon);
      } else {
        viewHolder.bottomIcon.setVisibility(View.GONE);
      }

      if (bottomMessage != null) {
        viewHolder.bottomMessage.setText(bottomMessage);
      }

      // Shown when at least one of the two is set: a null icon with a message still shows the
      // bottom area.
      if (!(bottomIcon == null && bottomMessage == null)) {
        viewHolder.bottomContext.setVisibility(View.VISIBLE);
        // The extra bottom margin applies only when apply returned a container that holds a
        // primary_button; its layout params are cast to LinearLayout.LayoutParams, so that
        // container's parent must be a LinearLayout.
        if (!(viewHolder.primaryButtonContainer == null
            || viewHolder.primaryButtonContainer.findViewById(R.id.primary_button) == null)) {
          LinearLayout.LayoutParams primaryButtonLayoutParam =
              (LinearLayout.LayoutParams) viewHolder.primaryButtonContainer.getLayoutParams();
          primaryButtonLayoutParam
              .setMargins(primaryButtonLayoutParam.leftMargin, primaryButtonLayoutParam.topMargin,
                  primaryButtonLayoutParam.rightMargin,
                  context.getResources().getDimensionPixelOffset(R.dimen.v3_vertical_margin_small));
          viewHolder.primaryButtonContainer.setLayoutParams(primaryButtonLayoutParam);
        }
      }
    } else if ("v2".equalsIgnoreCase(megaphone.version)) {
      LinearLayout.LayoutParams btnLayoutParam;
      TextView button;
      ReminderAction buttonItem;
      int buttonBackgroundColor;
      int buttonTextColor;
      megaphone = (Megaphone) info.content;
      // Generated buttons are kept in buttonViews and reused when the count matches; a change in
      // count clears the list and the group. For example, rebinding a two-button holder with three
      // buttons discards both views and builds three new ones.
      if (viewHolder.buttonViews.size() != megaphone.buttons.size()) {
        viewHolder.buttonViews.clear();
        viewHolder.buttonGroup.removeAllViews();
      }

      if (viewHolder.buttonViews.isEmpty()) {
        for (int count = 0; count < megaphone.buttons.size(); count++) {
          TextView imageWithTitleTextView = new ImageWithTitleTextView(context);
          // True only for "vertical" in any letter case; null or any other value lays buttons side
          // by side, with the gap on the right instead of the bottom.
          boolean isVertical =
              "vertical".equalsIgnoreCase(megaphone.buttonOrientation);
          // True for every button but the last, so gaps appear only between buttons: with three
          // buttons, indices 0 and 1 get a margin and index 2 none.
          boolean current = count < megaphone.buttons.size() + -1;
          // MATCH_PARENT with weight 1.0 splits the group's space evenly among the buttons.
          btnLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
          imageWithTitleTextView.setGravity(Gravity.CENTER);
          // 5 dp in pixels, truncated: at density 2.625 it is 13.125, giving 13 px; it serves as
          // both inner padding and gap.
          int padding = (int) (context.getResources().getDisplayMetrics().density * 5.0f);
          imageWithTitleTextView.setPadding(padding, padding, padding, padding);
          ((LinearLayout) viewHolder.buttonGroup).setOrientation(
              isVertical ? 1 : 0);
          if (current) {
            if (isVertical) {
              btnLayoutParam.setMargins(0, 0, 0, padding);
            } else {
              btnLayoutParam.setMargins(0, 0, padding, 0);
            }
          }
          imageWithTitleTextView.setLayoutParams(btnLayoutParam);
          viewHolder.buttonGroup.addView(imageWithTitleTextView, btnLayoutParam);
          viewHolder.buttonViews.add(imageWithTitleTextView);
        }
      }

      for (int i = 0; i < megaphone.buttons.size(); i++) {
        button = viewHolder.buttonViews.get(i);
        buttonItem = megaphone.buttons.get(i);
        // These colors are parsed outside any try block, so a malformed or null value makes
        // bindView throw.
        buttonBackgroundColor = Color.parseColor("#" + buttonItem.backgroundColor);
        buttonTextColor = Color.parseColor("#" + buttonItem.textColor);
        megaphone = (Megaphone) info.content;
        // A button whose background and border both match the megaphone background, ignoring case,
        // gets a flat fill; any difference, or a null megaphone background, gives a rounded
        // GradientDrawable.
        if (megaphone.backgroundColor != null
            && megaphone.backgroundColor.equalsIgnoreCase(buttonItem.backgroundColor) && megaphone.backgroundColor
            .equalsIgnoreCase(buttonItem.borderColor)) {
          button.setBackgroundColor(buttonBackgroundColor);
        } else {
          GradientDrawable gd = new GradientDrawable();
          gd.setCornerRadius(
              context.getResources().getDimension(R.dimen.button_corner_radius));
          // From API 21 the fill is a ColorStateList: the first two state sets map to grey_2, and
          // the empty state set, which matches any state, supplies buttonBackgroundColor as the
          // fallback. Older versions get the plain color.
          if (Build.VERSION.SDK_INT >= 21) {
            int lightGray = context.getResources().getColor(R.color.grey_2);
            gd.setColor(new ColorStateList(
                new int[][]{new int[]{16842919}, new int[]{16842908}, new int[0]},
                new int[]{lightGray, lightGray, buttonBackgroundColor}));
          } else {
            gd.setColor(buttonBackgroundColor);
          }
          gd.mutate();
          button.setBackground(gd);
        }
        button.setTextColor(buttonTextColor);
        button.setText(buttonItem.text);
        // Each bind attaches a fresh listener, replacing the one left by a previous row on a
        // reused view.
        button.setOnClickListener(
            new ButtonClickListener(megaphoneListener, info, buttonItem));
      }
    } else {
      // With one entry only button1 is shown; with two or more, entries beyond the second are not
      // displayed.
      int buttonsCount = buttons.size();
      if (buttonsCount == 0) {
        viewHolder.buttonGroup.setVisibility(View.GONE);
      }
      if (buttonsCount == 1) {
        viewHolder.buttonGroup.setVisibility(View.VISIBLE);
        bindButtonByStyle(context, info, buttons.get(0), viewHolder.button1,
            megaphoneListener);
        viewHolder.button2.setVisibility(View.GONE);
      }
      if (buttonsCount >= 2) {
        viewHolder.buttonGroup.setVisibility(View.VISIBLE);
        viewHolder.button2.setVisibility(View.VISIBLE);
        bindButtonByStyle(context, info, buttons.get(0), viewHolder.button1,
            megaphoneListener);
        bindButtonByStyle(context, info, buttons.get(1), viewHolder.button2,
            megaphoneListener);
      }
    }
  }

  /**
   * SECONDARY gets a grey_1 tint with grey_5 text, PRIMARY a green_5 tint with white text; any
   * other type leaves the button's text, colors and listener as they were. mutate() before
   * setColorFilter keeps the tint off other drawables sharing the same state.
   */
  private static void bindButtonByStyle(Context context, PagingInfo model,
      ReminderAction buttonAction, TextView button, MegaphoneListener megaphoneListener) {
    Resources resources;
    if (buttonAction.type == ReminderActionType.SECONDARY) {
      resources = context.getResources();
      int buttonColor = resources.getColor(R.color.grey_1);
      int textColor = context.getResources().getColor(R.color.grey_5);
      ColorFilter colorFilter = ColorFilters.createColorFilter(buttonColor);
      button.getBackground().mutate().setColorFilter(colorFilter);
      button.setTextColor(textColor);
      button.setText(buttonAction.text);
      button.setOnClickListener(new GreyButtonClickListener(megaphoneListener, model,
          buttonAction));
    }
    if (buttonAction.type == ReminderActionType.PRIMARY) {
      resources = context.getResources();
      int buttonColor = resources.getColor(R.color.green_5);
      int textColor = context.getResources().getColor(R.color.white);
      ColorFilter colorFilter = ColorFilters.createColorFilter(buttonColor);
      button.getBackground().mutate().setColorFilter(colorFilter);
      button.setTextColor(textColor);
      button.setText(buttonAction.text);
      button.setOnClickListener(
          new GreenButtonClickListener(megaphoneListener, model, buttonAction));
    }
  }

  /**
   * reminderAction here is the row's PagingInfo, passed to the listener along with the clicked
   * action.
   */
  private static void bindSingleButton(TextView button, ReminderAction action,
      PagingInfo reminderAction, MegaphoneListener listener) {
    button.setText(action.text);
    button.setOnClickListener(new SingleButtonClickListener(listener, reminderAction, action));
  }
}
