package com.dalnera.creation.capture.quickcapture;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.Spanned;

import com.bririnix.reels.interactive.ReelItem;
import com.bririnix.reels.poll.Poll;
import com.bririnix.reels.poll.PollOption;
import com.bririnix.reels.sticker.ReelItemKind;
import com.dalnera.common.util.function.Mapper;
import com.dalnera.creation.capture.quickcapture.mention.UserMentionSpan;
import com.dalnera.creation.capture.sticker.drawable.GestureDrawable;
import com.dalnera.creation.capture.sticker.drawable.PollOptionText;
import com.dalnera.ui.text.HashtagSpan;
import com.dalnera.ui.text.TextDrawable;
import com.dalnera.ui.widget.interactive.DrawableItem;

/**
 * The story item of a placed drawable: a poll, a text that mentions someone or carries a picked
 * hashtag, or a place's sticker, placed where the drawable stands as a fraction of the sticker
 * layer's size. A drawable that is none of those gives no item.
 */
final class OverlayItemMapper implements Mapper<DrawableItem, ReelItem> {
    final StickerEventBus bus;
    private final Matrix matrix = new Matrix();

    OverlayItemMapper(StickerEventBus bus) {
        this.bus = bus;
    }

    @Override
    public final ReelItem map(DrawableItem item) {
        ReelItem reelItem;
        if (item.drawable instanceof GestureDrawable) {
            reelItem = new ReelItem(ReelItemKind.POLLING);
            // The poll's question and its two answers go with the story.
            GestureDrawable sticker = (GestureDrawable) item.drawable;
            reelItem.poll = new Poll();
            reelItem.poll.question = sticker.getQuestion();
            for (PollOptionText option : new PollOptionText[]{sticker.firstOption, sticker.secondOption}) {
                PollOption answer = new PollOption();
                answer.text = option.text.toString();
                reelItem.poll.options.add(answer);
            }
        } else if (item.drawable instanceof TextDrawable) {
            Spanned text = ((TextDrawable) item.drawable).text;
            UserMentionSpan[] mentions = text.getSpans(0, text.length(), UserMentionSpan.class);
            HashtagSpan[] hashtags = text.getSpans(0, text.length(), HashtagSpan.class);
            if (mentions.length > 0) {
                reelItem = new ReelItem(ReelItemKind.MENTION);
                reelItem.user = mentions[0].source;
            } else if (hashtags.length > 0) {
                reelItem = new ReelItem(ReelItemKind.HASHTAG);
                reelItem.hashtag = hashtags[0].hashtag;
                reelItem.isSuggested = true;
            } else {
                return null;
            }
        } else if (this.bus.stickers.get(item.id) != null && this.bus.stickers.get(item.id).location != null) {
            reelItem = new ReelItem(ReelItemKind.LOCATION);
            reelItem.location = this.bus.stickers.get(item.id).location;
        } else {
            return null;
        }
        float width = Math.max(1, this.bus.drawableContainer.getWidth());
        float height = Math.max(1, this.bus.drawableContainer.getHeight());
        RectF placed = new RectF(item.drawable.getBounds());
        // The centre and size of the placed drawable, without its rotation, which is kept apart.
        this.matrix.reset();
        this.matrix.postScale(item.scale, item.scale, placed.centerX(), placed.centerY());
        this.matrix.postTranslate(item.translateX, item.translateY);
        this.matrix.mapRect(placed);
        reelItem.x = placed.centerX() / width;
        reelItem.y = placed.centerY() / height;
        reelItem.width = placed.width() / width;
        reelItem.height = placed.height() / height;
        reelItem.rotation = item.rotation;
        reelItem.zOrder = item.id;
        return reelItem;
    }
}
