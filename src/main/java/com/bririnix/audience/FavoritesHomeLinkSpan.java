/*
 * Clickable link text on the favorites home screen that opens the favorites intro flow. A click
 * fills the fragment's BackStackRequest with the intro fragment, an entry-point argument and
 * transition animations, pushes it, and then turns the status bar white. When drawn, the link
 * keeps the base span's underline but uses the theme's primary text color in bold.
 */
package com.bririnix.audience;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.gb.atnfas.R;
import com.bririnix.audience.config.FavoritesFragmentFactory;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.statusbar.StatusBarUtil;
import com.dalnera.ui.theme.ThemeUtils;

final class FavoritesHomeLinkSpan extends ClickableSpan {
    final SmallMediaRowHelper fragment;

    FavoritesHomeLinkSpan(SmallMediaRowHelper fragment) {
        this.fragment = fragment;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View widget) {
        SmallMediaRowHelper smallMediaRowHelper = this.fragment;
        Bundle bundle = new Bundle();
        // The argument marks favorites home as the entry point for the fragment being opened.
        bundle.putSerializable("favorites_nux_entry_point", EntryPoint.FAVORITES_HOME);
        // The closeFriendsNuxEnabled experiment chooses between the two factory methods, and both
        // results are used the same way below.
        Fragment nuxFragment = AccessExperiments.closeFriendsNuxEnabled.get().booleanValue() ? FavoritesFragmentFactory.instance.createNewNuxFragment() : FavoritesFragmentFactory.instance.createNuxFragment();
        // The request is a field of the fragment, so each click overwrites its fragment and
        // arguments before committing.
        BackStackRequest backStackRequest = smallMediaRowHelper.backStackRequest;
        backStackRequest.fragment = nuxFragment;
        backStackRequest.arguments = bundle;
        // The short R here is com.gb.atnfas.R, and the fully qualified ones are
        // com.bririnix.android.R; the animations mix both.
        backStackRequest.setAnimations(R.anim.abc_popup_enter, com.bririnix.android.R.anim.fade_out, com.bririnix.android.R.anim.fade_in, R.anim.abc_popup_exit).commit(BackStackTransition.PUSH);
        int statusBarColor = ContextCompat.getColor(smallMediaRowHelper.getContext(), com.bririnix.android.R.color.white);
        // The color is applied after the push is committed, to the hosting activity's status bar.
        StatusBarUtil.applyStatusBarColor(smallMediaRowHelper.getActivity(), statusBarColor);
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint ds) {
        // super sets the link color and turns on the underline; the color is replaced below, but
        // the underline stays.
        super.updateDrawState(ds);
        // textColorPrimary is resolved from the current theme to a resource id and then to a color
        // each time the span is drawn.
        ds.setColor(this.fragment.getContext().getResources().getColor(ThemeUtils.getResourceIdFromAttr(this.fragment.getContext(), com.bririnix.android.R.attr.textColorPrimary)));
        ds.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
