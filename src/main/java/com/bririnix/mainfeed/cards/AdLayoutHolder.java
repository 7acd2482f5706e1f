/*
 * Holds the views of one inflated ad body row so binding can reach them without repeated lookups.
 * The six final fields come from the layout at construction. The five mutable fields are child
 * views that AdFeedAdapter creates and adds to the containers right afterwards.
 */
package com.bririnix.mainfeed.cards;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalnera.ui.widget.roundedcornerlayout.RoundedCornerFrameLayout;

public final class AdLayoutHolder
{
  public View actionView;
  public View contentView;
  public View feedbackView;
  public View footerView;
  /**
   * Receives the footer button view.
   */
  public final LinearLayout footerContainer;
  public final LinearLayout mediaContainer;
  public View mediaView;
  public final LinearLayout outerLayer;
  public final FrameLayout preventClickLayout;
  public final RoundedCornerFrameLayout roundedCorner;
  public final ImageView topLayerPreventClick;
  
  public AdLayoutHolder(LinearLayout outerLayer, RoundedCornerFrameLayout roundedCorner, LinearLayout footerContainer, FrameLayout preventClickLayout, LinearLayout mediaContainer, ImageView topLayerPreventClick)
  {
    this.outerLayer = outerLayer;
    this.roundedCorner = roundedCorner;
    this.footerContainer = footerContainer;
    this.preventClickLayout = preventClickLayout;
    this.mediaContainer = mediaContainer;
    this.topLayerPreventClick = topLayerPreventClick;
  }
}
