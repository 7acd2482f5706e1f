/*
 * Section adapter that renders one row type: a horizontal list of products fed by the row's model.
 * The row view is inflated and set up once, with its holder stored in the view's tag; later calls
 * reuse it and only refresh the nested ProductAdapter. The product list is replaced only when it
 * differs from what the nested adapter holds, and then the list scrolls back to its first item.
 */
package com.bririnix.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.shopping.destination.FeedProductActions;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.experiments.AccessExperiments;

import java.util.List;

public final class MoreProductsRowAdapter extends SectionAdapterBase {
    private final Context context;
    private final FeedProductActions listener;

    public MoreProductsRowAdapter(Context context, FeedProductActions listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object model, Object state) {
        // Every item maps to view type 0, the only type reported by getViewTypeCount.
        adapterPosition.setPosition(0);
    }

    @Override
    public final View getView(int i,
            View view,
            ViewGroup parent,
            Object model,
            Object state) {
        if (view == null) {
            // The experiment flag is read only at inflation, so a recycled row keeps whichever
            // layout it was first built with.
            view = LayoutInflater.from(this.context).inflate(
                    AccessExperiments.shoppingPdpVisualRedesignEnabled.getValue().booleanValue() ?
                            R.layout.more_products_row_redesign :
                            R.layout.more_products_row,
                    parent,
                    false);

            ProductListHolder holder = new ProductListHolder();
            holder.recyclerView = (RecyclerView) view.findViewById(R.id.more_products_recycler_view);

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
            // Lets the nested list size itself to its content inside the outer row.
            layoutManager.setAutoMeasureEnabled(true);
            holder.recyclerView.setLayoutManager(layoutManager);

            view.setTag(holder);
        }

        ProductListHolder viewHolder = (ProductListHolder) view.getTag();
        FeedProductActions itemListener = listener;
        // model must be the row's list of products.
        List products = (List) model;
        ProductAdapter adapter = (ProductAdapter) viewHolder.recyclerView.getAdapter();
        // The first bind creates the nested adapter; later binds with an equal list leave both it
        // and the scroll position untouched.
        if (adapter == null) {
            adapter = new ProductAdapter(context, itemListener);
            adapter.setProducts(products);
            viewHolder.recyclerView.setAdapter(adapter);
        } else if (!adapter.products.equals(products)) {
            adapter.setProducts(products);
            viewHolder.recyclerView.scrollToPosition(0);
        }

        return view;
    }
}
