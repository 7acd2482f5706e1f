package com.bririnix.feed.impression;

import com.dalnera.base.fragment.BaseListFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Adapter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Follows which items of a list are seen. Each {@link #update()} walks the visible positions,
 * hands each item to the binder of its class, and compares the keys bound with those of the pass
 * before: keys that are gone end their impression or view, new keys start one. Items of a class
 * without a binder are not tracked.
 */
public final class ImpressionController {

    /** The first and last visible list positions (the last below the first when none shows). */
    public interface PositionSource {
        int getFirstVisiblePosition();

        int getLastVisiblePosition();
    }

    private final ItemAccessor items;
    private final PositionSource positions;
    private final Map<Class, ImpressionBinder> bindersByClass = new HashMap<>();
    private BindableHolder previous = new BindableHolder();

    public ImpressionController(ItemAccessor items, PositionSource positions, List<? extends ImpressionBinder> binders) {
        this.items = items;
        this.positions = positions;
        for (ImpressionBinder binder : binders) {
            bindersByClass.put(binder.getItemClass(), binder);
        }
    }

    public ImpressionController(ItemAccessor items, PositionSource positions, ImpressionBinder... binders) {
        this(items, positions, Arrays.asList(binders));
    }

    /** Tracks the items of a recycler view's adapter positions. */
    public ImpressionController(ItemAccessor items, RecyclerView recyclerView, ImpressionBinder... binders) {
        this(items, new RecyclerPositions(recyclerView), binders);
    }

    /** Tracks the adapter's items in a list fragment's list. */
    public ImpressionController(BaseListFragment fragment, Adapter adapter, ImpressionBinder... binders) {
        this(new AdapterItemSource(adapter), new FragmentVisibilitySource(fragment), binders);
    }

    /** Walks the visible items and reports the impressions and views that started or ended. */
    @SuppressWarnings("unchecked")
    public void update() {
        BindableHolder current = new BindableHolder();
        int last = positions.getLastVisiblePosition();
        for (int position = Math.max(0, positions.getFirstVisiblePosition()); position <= last; position++) {
            Object item = items.getItem(position);
            if (item == null) {
                continue;
            }
            ImpressionBinder binder = bindersByClass.get(items.getItemClass(item));
            if (binder == null) {
                continue;
            }
            current.binder = binder;
            binder.bindItem(current, position);
        }
        current.binder = null;
        for (Map.Entry<String, BindableHolder.Entry> e : previous.impressions.entrySet()) {
            if (!current.impressions.containsKey(e.getKey())) {
                e.getValue().binder.onImpressionEnd(e.getValue().item);
            }
        }
        for (Map.Entry<String, BindableHolder.Entry> e : previous.views.entrySet()) {
            if (!current.views.containsKey(e.getKey())) {
                e.getValue().binder.onViewEnd(e.getValue().item);
            }
        }
        for (Map.Entry<String, BindableHolder.Entry> e : current.impressions.entrySet()) {
            if (!previous.impressions.containsKey(e.getKey())) {
                BindableHolder.Entry entry = e.getValue();
                entry.binder.onImpression(entry.item, entry.position);
            }
        }
        for (Map.Entry<String, BindableHolder.Entry> e : current.views.entrySet()) {
            if (!previous.views.containsKey(e.getKey())) {
                BindableHolder.Entry entry = e.getValue();
                entry.binder.onViewStart(entry.item, entry.position);
            }
        }
        previous = current;
    }

    /** The adapter positions of a recycler view's attached children. */
    private static final class RecyclerPositions implements PositionSource {
        private final RecyclerView recyclerView;

        RecyclerPositions(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public int getFirstVisiblePosition() {
            int first = Integer.MAX_VALUE;
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                int position = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i));
                if (position != RecyclerView.NO_POSITION) {
                    first = Math.min(first, position);
                }
            }
            return first == Integer.MAX_VALUE ? 0 : first;
        }

        @Override
        public int getLastVisiblePosition() {
            int last = -1;
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                last = Math.max(last, recyclerView.getChildAdapterPosition(child));
            }
            // Children laid out before a removal that is not yet laid out may stand past the list's end.
            return recyclerView.getAdapter() == null ? -1 : Math.min(last, recyclerView.getAdapter().getItemCount() - 1);
        }
    }
}
