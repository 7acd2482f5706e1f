/*
 * A clickable user name that posts a SmallMediaRowHelper event carrying its media, user and source
 * string, and draws itself bold in a color chosen by colorIndex.
 */
package com.bririnix.feed.ui.text;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.gb.atnfas.GB;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.events.EventBus;
import com.dalnera.user.account.User;

public final class UserNameSpan extends ClickableSpan {
    private final String source;
    private final User user;
    private final FeedItem media;
    private final int colorIndex;

    public UserNameSpan(String source, User user, FeedItem photoMedia, int colorIndex) {
        this.source = source;
        this.user = user;
        this.media = photoMedia;
        this.colorIndex = colorIndex;
    }

    @Override
    public final void onClick(View view) {

       SmallMediaRowHelper smallMediaRowHelper = new SmallMediaRowHelper(this.media, this.user, this.source);

       EventBus.instance.post(smallMediaRowHelper);
    }
    @Override
    public final void updateDrawState(TextPaint paint) {

        // super is not called, so ClickableSpan's default link color and underline are not
        // applied; the name uses fake bold in place of a bold typeface.
        int nameColor = GB.CommentsNameColor(colorIndex);
        paint.setColor(nameColor);
        paint.setFakeBoldText(true);
    }
}
