/*
 * Looks up the name, subtitle and plus-one views of a tray cell, and resolves its labels and
 * colours once at construction, so that ReelTrayBinder can reuse them on every bind. Each colour
 * comes from a GB helper that receives the view and a resource colour. The alias fields point at
 * the same views and values.
 */
package com.bririnix.reels.ui.tray;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;

public final class ReelUsernameHolder extends ViewHolder {
    final String ownLabel;
    final String yourStoryLabel;
    final int viewingColor;
    final int mainColor;
    /**
     * The name colour used by ReelTrayBinder.a2 for an item that is not visible, or is a
     * highlight, in place of mainColor.
     */
    final int uu;
    final TextView usernameView;
    final TextView subtitleView;
    /**
     * May be null. ReelTrayBinder binds the plus-one colour and registers the ellipsis listener
     * only when it is present.
     */
    final TextView plusOneView;
    /** The same views and colours under the names TrayItemUtils binds: the name, the subtitle
     * line, and the name colour of a visible or seen reel and of any other. */
    final TextView nameView;
    final TextView contextView;
    final int activeNameColor;
    final int inactiveNameColor;

    public ReelUsernameHolder(View view) {
        super(view);
        Resources resources = view.getResources();
        this.ownLabel = resources.getString(R.string.my_reel_you);
        this.yourStoryLabel = resources.getString(R.string.my_reel_your_story);
        this.viewingColor = GB.NameViewingStoryMain(view,resources.getColor(R.color.grey_5));
        this.mainColor = GB.NameStoryMain(view,resources.getColor(com.gb.atnfas.R.color.black));
        this.uu = GB.NameStoryProfile(view,resources.getColor(com.gb.atnfas.R.color.black));
        this.usernameView = (TextView) view.findViewById(R.id.username);
        this.subtitleView = (TextView) view.findViewById(R.id.subtitle);
        this.plusOneView = (TextView) view.findViewById(R.id.plus_one);
        // Each alias is assigned after its source, so it holds the same view or value rather than
        // null or zero.
        this.nameView = this.usernameView;
        this.contextView = this.subtitleView;
        this.activeNameColor = this.viewingColor;
        this.inactiveNameColor = this.mainColor;
    }
}
