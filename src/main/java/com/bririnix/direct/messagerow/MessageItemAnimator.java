/*
 * Runs the stock RecyclerView move animation, but when an experiment flag is on, the move is set
 * up as if the row had no horizontal translation. The row's own translation is put back right
 * after the move is queued.
 */
package com.bririnix.direct.messagerow;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

import com.dalnera.experiments.AccessExperiments;

public final class MessageItemAnimator extends DefaultItemAnimator {
   /**
    * The flag is read once per animator instance, so a later change to it reaches only animators
    * created afterwards.
    */
   private final boolean skipTranslation = AccessExperiments.directMoveTranslationXOff.get().booleanValue();

   @Override
   public final boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
      boolean started;
      if(this.skipTranslation) {
         // start the move from a zero translation, then restore the original one
         float translationX = holder.itemView.getTranslationX();
         holder.itemView.setTranslationX(0.0F);
         started = super.animateMove(holder, fromX, fromY, toX, toY);
         holder.itemView.setTranslationX(translationX);
      } else {
         started = super.animateMove(holder, fromX, fromY, toX, toY);
      }

      return started;
   }
}
