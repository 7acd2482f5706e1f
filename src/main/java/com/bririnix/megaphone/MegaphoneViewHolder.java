/*
 * Holds the child views of one megaphone row; MegaphoneBinder.inflateView fills it once, and each
 * bindView reads it through the view's tag.
 */
package com.bririnix.megaphone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.megaphone.layout.MegaphoneLayout;
import com.dalnera.common.ui.colorfilter.ColorFilterAlphaImageView;
import com.dalnera.common.ui.widget.imageview.IgImageView;

import java.util.ArrayList;
import java.util.List;

public final class MegaphoneViewHolder {

  View megaphoneFrame;
  LinearLayout contentContainer;
  IgImageView icon;
  TextView title;

  TextView message;

  ColorFilterAlphaImageView dismissButton;

  public ViewGroup buttonGroup;

  TextView button1;
  TextView button2;

  /**
   * These two carry v3 state from one bind to the next, so the previous layout and container are
   * known when a row is rebound.
   */
  MegaphoneLayout buttonLayout;
  ViewGroup primaryButtonContainer;

  View buttonPlaceholder;

  ViewGroup bottomContext;
  IgImageView bottomIcon;
  TextView bottomMessage;
  /**
   * Starts empty; holds the generated v2 buttons in button order so they can be reused when the
   * count stays the same.
   */
  public List<TextView> buttonViews;

  public MegaphoneViewHolder() {
    buttonViews = new ArrayList<>();
  }
}
