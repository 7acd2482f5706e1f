package com.bririnix.tagging.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.shopping.model.ProductTag;
import com.bririnix.shopping.tags.ProductTapEvent;
import com.dalnera.common.events.EventBus;
import com.bririnix.tagging.model.TagType;
import com.dalnera.model.people.PeopleTag;
import com.dalnera.user.account.User;

import java.util.List;

/**
 * Lays the tags of a photo over it: one AnimatedTagView per tag, placed at the tag's position
 * (fractions of the photo's width and height). People tags show the username (the viewer's own
 * tag in bold), product tags the product name.
 */
public class TagsLayout extends FrameLayout {
    private TagType tagType = TagType.PEOPLE;

    public TagsLayout(Context context) {
        super(context);
    }

    public TagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagType(TagType tagType) {
        this.tagType = tagType;
    }

    /**
     * Adds a bubble for each tag of the item shown at the given feed position, popping each in
     * when animate is set. viewer is the signed-in user, or null.
     */
    public void setTags(List<?> tags, FeedItem feedItem, int position, boolean animate, User viewer) {
        if (tags == null) {
            return;
        }
        for (Object tag : tags) {
            CharSequence text;
            PointF at;
            boolean highlighted = false;
            if (this.tagType == TagType.PRODUCT && tag instanceof ProductTag) {
                ProductTag productTag = (ProductTag) tag;
                text = productTag.product.name;
                at = productTag.position;
            } else if (tag instanceof PeopleTag) {
                PeopleTag peopleTag = (PeopleTag) tag;
                text = peopleTag.user.username;
                at = peopleTag.position;
                highlighted = viewer != null && viewer.pk != null && viewer.pk.equals(peopleTag.getId());
            } else {
                continue;
            }
            AnimatedTagView view = new AnimatedTagView(getContext(), tag, text, highlighted);
            if (tag instanceof ProductTag) {
                final ProductTag productTag = (ProductTag) tag;
                if (productTag.feedItem == null) {
                    productTag.feedItem = feedItem;
                }
                // A tapped product bubble is handled by the feed's tap controller.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.instance.post(new ProductTapEvent(productTag));
                    }
                });
            }
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            placeWhenMeasured(view, at == null ? new PointF(0.5f, 0.5f) : at);
            if (animate) {
                view.animateIn();
            }
        }
        setVisibility(View.VISIBLE);
    }

    /** Shrinks every bubble away; each is removed once its animation ends. */
    public void hideTags() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof AnimatedTagView) {
                AnimatedTagView tagView = (AnimatedTagView) child;
                tagView.animateOut(new TagAnimationListener(this, tagView));
            }
        }
    }

    /** Centers the bubble on its anchor, kept inside this layout. */
    private void placeWhenMeasured(final AnimatedTagView view, final PointF at) {
        view.post(new Runnable() {
            @Override
            public void run() {
                float x = at.x * getWidth() - view.getWidth() / 2f;
                float y = at.y * getHeight() - view.getHeight() / 2f;
                view.setTranslationX(Math.max(0, Math.min(x, getWidth() - view.getWidth())));
                view.setTranslationY(Math.max(0, Math.min(y, getHeight() - view.getHeight())));
            }
        });
    }
}
