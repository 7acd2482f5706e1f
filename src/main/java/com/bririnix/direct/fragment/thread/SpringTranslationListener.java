package com.bririnix.direct.fragment.thread;

import com.facebook.l.c;
import com.facebook.l.e;
import com.facebook.l.k;

final class SpringTranslationListener extends c {
   final DirectThreadFragment fragment;

   public SpringTranslationListener(DirectThreadFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * The division is integer: a 202-pixel header gives 202 / 4 = 50, so the lower end is -50.0.
    */
   @Override
   public final void a(e spring) {
      // Maps spring progress 0..1 onto an upward shift of a quarter of the header height
      float translationY = (float)k.a(spring.d.a, 0.0D, 1.0D, (double)(-(this.fragment.headerView.getHeight() / 4)), 0.0D);
      this.fragment.headerView.setTranslationY(translationY);
   }
}
