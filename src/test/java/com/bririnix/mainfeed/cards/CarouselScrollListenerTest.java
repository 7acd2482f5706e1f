/*
 * Builds a horizontal pager of five fixed-width cards in a 400-by-100 row, scrolls it to a given
 * card and offset, lays it out, and tells a CarouselScrollListener that the scroll went idle. The
 * page it works out is read back from the PageChangedEvent it posts on the global event bus; the
 * test listens only from that point on and stops listening in tearDown.
 */
package com.bririnix.mainfeed.cards;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bririnix.android.R;
import com.dalnera.common.events.EventBus;
import com.dalnera.ui.recyclerpager.HorizontalRecyclerPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The page of a feed card carousel that the feed remembers: the first card wholly in view, or,
 * when none is, the card after the one cut at the start.
 */
@RunWith(RobolectricTestRunner.class)
public class CarouselScrollListenerTest {
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds the page of the last PageChangedEvent heard.
     */
    final PageChangedListener pages = new PageChangedListener();

    @After
    public void tearDown() {
        EventBus.instance.unregister(PageChangedEvent.class, pages);
    }

    HorizontalRecyclerPager pager(final int cardWidth) {
        HorizontalRecyclerPager pager = new HorizontalRecyclerPager(context);
        // CarouselViewHolder is built from the row alone, so the pager carries the id it is looked
        // up by.
        pager.setId(R.id.business_netego_carousel_view);
        pager.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View card = new View(context);
                card.setLayoutParams(new RecyclerView.LayoutParams(cardWidth, 100));
                return new RecyclerView.ViewHolder(card) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            public int getItemCount() { return 5; }
        });
        return pager;
    }

    int settle(HorizontalRecyclerPager pager, int position, int offset) {
        FrameLayout row = new FrameLayout(context);
        row.addView(pager);
        ((LinearLayoutManager) pager.getLayoutManager()).scrollToPositionWithOffset(position, offset);
        row.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 400, 100);
        EventBus.instance.register(PageChangedEvent.class, pages);
        new CarouselScrollListener(new CarouselViewHolder(row)).onScrollStateChanged(pager, RecyclerView.SCROLL_STATE_IDLE);
        return pages.page;
    }

    @Test
    public void thePageIsTheFirstCardWhollyInView() {
        // 150-wide cards at offset 0: card 2 spans 0 to 150, card 3 spans 150 to 300, card 4 spans
        // 300 to 450 and is cut, so the page is 2.
        assertEquals(2, settle(pager(150), 2, 0));
    }

    @Test
    public void withNoCardWhollyInViewThePageIsTheOneAfterTheFirstCut() {
        // 500-wide cards with card 1 at -100: it spans -100 to 400 and is cut at the start, card 2
        // starts at 400 and runs past the edge, none is wholly in view, so the page is 2.
        assertEquals(2, settle(pager(500), 1, -100));
    }
}
