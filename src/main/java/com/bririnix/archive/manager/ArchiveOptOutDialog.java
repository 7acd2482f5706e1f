/*
 * Builds, in its constructor, a dialog explaining archive opt-out that back presses and outside
 * touches cannot cancel. It has an OK button with no action of its own and a settings button that
 * opens reel settings. Its image is a FacepileDrawable that stacks the user's avatar with an
 * archive badge: a filled circle, a gradient ring inset by the stroke width, and the archive icon
 * centered on top. The built dialog is exposed through the dialog field, and the constructor does
 * not show it.
 */
package com.bririnix.archive.manager;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.content.ContextCompat;

import com.bririnix.android.R;
import com.dalnera.common.ui.drawable.RemoteImageDrawable;
import com.dalnera.common.ui.drawable.FacepileDrawable;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.common.ui.drawable.DrawableUtils;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.ui.widget.gradient.GradientHelper;

import java.util.ArrayList;
import java.util.List;

public final class ArchiveOptOutDialog
{

    public final Dialog dialog;
    public final UserSession session;
    private final Bitmap avatar;
    final Activity activity;

    public ArchiveOptOutDialog(Activity activity1, UserSession usersession, Bitmap bitmap)
    {
        activity = activity1;
        session = usersession;
        avatar = bitmap;
        DialogBuilder builder = new DialogBuilder(activity1);
        builder.dialog.setCancelable(false);
        builder.dialog.setCanceledOnTouchOutside(false);
        DialogBuilder dialogbuilder = builder.setTitle(R.string.archive_opt_out_dialog_title).setMessage(R.string.archive_opt_out_dialog_body).setPositiveButton(R.string.ok, new IgnoreClickListener(this)).setNegativeButton(R.string.archive_opt_out_dialog_settings_button, new OpenSettingsClickListener(this, usersession));
        int strokeWidth = Math.round(DisplayUtil.dpToPixels(activity, 2));
        int gap = Math.round(DisplayUtil.dpToPixels(activity, 1));
        int avatarSize = Math.round(activity.getResources().getDimensionPixelSize(R.dimen.tray_avatar_inner_size));
        // Badge size is the avatar plus a stroke and a gap on each side: at density 2 with a 56px
        // avatar, stroke 4 and gap 2 give (4+2)*2+56 = 68.
        int totalSize = (strokeWidth + gap) * 2 + avatarSize;
        // The ring covers the avatar plus a gap on each side, 60px in that example, which is 68
        // minus the stroke on both sides.
        Rect innerRect = new Rect(0, 0, avatarSize + gap * 2, gap * 2 + avatarSize);
        Rect outerRect = new Rect(0, 0, totalSize, totalSize);
        int grey1 = ContextCompat.getColor(activity, R.color.grey_1);
        int grey3 = ContextCompat.getColor(activity, R.color.grey_3);
        int[] colors = new int[5];
        GradientHelper.loadColors(activity, null, R.style.GradientPatternStyle, colors);
        LinearGradient lineargradient = GradientHelper.createShader(avatarSize, avatarSize, colors);
        OvalShape ovalshape = new OvalShape();
        Drawable background = new ShapeDrawable(ovalshape);
        background.setBounds(outerRect);
        background.setColorFilter(ColorFilters.forColor(-1));
        OvalShape ovalshape1 = new OvalShape();
        Drawable ring = new ShapeDrawable(ovalshape1);
        ring.setBounds(innerRect);
        Drawable gradientRing = DrawableUtils.applyGradient(activity, lineargradient, ring);
        Drawable icon = ContextCompat.getDrawable(activity, com.gb.atnfas.R.drawable.archive_icon);
        LayerDrawable layerdrawable = new LayerDrawable(new Drawable[] {
                background, gradientRing, icon
        });
        // Insetting the ring layer by the stroke on all four sides shrinks it from 68 to 60,
        // matching innerRect.
        layerdrawable.setLayerInset(1, strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        // Center the icon inside the badge
        int iconInset = Math.round((totalSize - icon.getIntrinsicWidth()) / 2.0F);
        // A 24px-wide icon in a 68px badge gives (68-24)/2 = 22, and this width-based inset is
        // applied to all four sides.
        layerdrawable.setLayerInset(2, iconInset, iconInset, iconInset, iconInset);
        RemoteImageDrawable avatarDrawable;
        // A supplied bitmap is set directly; without one the drawable is given the profile picture
        // URL.
        if(avatar != null)
        {
            avatarDrawable = new RemoteImageDrawable(totalSize, strokeWidth, -1, gap, grey3, grey1, false, null);
            avatarDrawable.setBitmap(avatar);
        } else
        {
            avatarDrawable = new RemoteImageDrawable(totalSize, strokeWidth, -1, gap, grey3, grey1, false, session.user.profilePicUrl);
        }
        List<Drawable> list = new ArrayList<>();
        list.add(avatarDrawable);
        list.add(layerdrawable);
        FacepileDrawable stacked = new FacepileDrawable(activity, list, totalSize, 0.27F, false);
        // setImage returns the builder, and its dialog is kept so callers can show it.
        dialog = dialogbuilder.setImage(stacked).dialog;
    }
}
