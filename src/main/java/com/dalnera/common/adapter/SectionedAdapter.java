package com.dalnera.common.adapter;

import com.dalnera.ui.widget.loadmore.LoadMoreController;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalnera.common.adapter.section.AdapterItem;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.AdapterSection;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter built from sections. The sections are registered once (init and its other
 * names), which fixes the view types; then models are added in display order, each with the
 * section that draws it, and every model becomes the rows that its section asks for. clear and
 * the add calls change the rows; the notify calls (updateListView and its other names) show them.
 */
public abstract class SectionedAdapter extends BaseAdapter {
    private final List<AdapterSection> sections = new ArrayList<>();
    private final List<Integer> typeOffsets = new ArrayList<>();
    /** The rows, in display order. */
    public final List<AdapterItem> rows = new ArrayList<>();
    private final AdapterPosition position = new AdapterPosition();
    private int viewTypeCount;

    /** Registers the sections. A section that is already registered is not added again. */
    public void init(AdapterSection... sections) {
        for (AdapterSection section : sections) {
            if (!this.sections.contains(section)) {
                this.sections.add(section);
                this.typeOffsets.add(this.viewTypeCount);
                this.viewTypeCount += section.getViewTypeCount();
            }
        }
    }

    public void initSections(AdapterSection... sections) {
        init(sections);
    }

    public void initBinders(AdapterSection... sections) {
        init(sections);
    }

    public void setSections(AdapterSection... sections) {
        init(sections);
    }

    public void setBinders(AdapterSection... sections) {
        init(sections);
    }

    public void registerBinders(AdapterSection... sections) {
        init(sections);
    }

    public void addSections(AdapterSection... sections) {
        init(sections);
    }

    public void addAdapter(AdapterSection... sections) {
        init(sections);
    }

    public void addAdapters(AdapterSection... sections) {
        init(sections);
    }

    public void addBinder(AdapterSection section) {
        init(section);
    }

    public void registerAdapter(AdapterSection section) {
        init(section);
    }

    /** Adds the load-more row (the controller is its model) after the others. */
    public void bindLoadMore(LoadMoreController controller, AdapterSection loadMoreSection) {
        addModel(controller, null, loadMoreSection);
    }

    /** Adds the rows that the section makes of the model and extra value, after the others. */
    public void addModel(Object model, Object extra, AdapterSection section) {
        int index = this.sections.indexOf(section);
        if (index < 0) {
            throw new IllegalStateException("Section not registered: " + section);
        }
        this.position.start(section, model, extra);
        section.buildViewTypes(this.position, model, extra);
        this.rows.addAll(this.position.getItems());
    }

    public void addModel(Object model, AdapterSection section) {
        addModel(model, null, section);
    }

    public void addSection(Object model, Object extra, AdapterSection section) {
        addModel(model, extra, section);
    }

    public void addSection(Object model, AdapterSection section) {
        addModel(model, null, section);
    }

    public void addItem(Object model, Object extra, AdapterSection section) {
        addModel(model, extra, section);
    }

    public void addItem(Object model, AdapterSection section) {
        addModel(model, null, section);
    }

    public void addRow(Object model, Object extra, AdapterSection section) {
        addModel(model, extra, section);
    }

    public void addRow(Object model, AdapterSection section) {
        addModel(model, null, section);
    }

    public void addModelWithState(Object model, Object state, AdapterSection section) {
        addModel(model, state, section);
    }

    public void addModelWithExtra(Object model, Object extra, AdapterSection section) {
        addModel(model, extra, section);
    }

    public void addItemWithExtra(Object model, Object extra, AdapterSection section) {
        addModel(model, extra, section);
    }

    public void addRowWithState(Object model, Object state, AdapterSection section) {
        addModel(model, state, section);
    }

    public void addItemWithState(Object model, Object state, AdapterSection section) {
        addModel(model, state, section);
    }

    public void addStatefulSection(Object model, Object state, AdapterSection section) {
        addModel(model, state, section);
    }

    /** Removes every row; the registered sections stay. */
    public void clear() {
        this.rows.clear();
    }

    public void clearItems() {
        clear();
    }

    public void clearModels() {
        clear();
    }

    public void clearRows() {
        clear();
    }

    public void clearSections() {
        clear();
    }

    /**
     * Tells the list that the rows changed, without going through an overridden
     * notifyDataSetChanged (adapters that rebuild their rows there call this at the rebuild's end).
     */
    public void notifyUpdate() {
        super.notifyDataSetChanged();
    }

    public void finishUpdate() {
        notifyUpdate();
    }

    public void notifyAdapterChanged() {
        notifyUpdate();
    }

    public void commitRows() {
        notifyUpdate();
    }

    public void commitSections() {
        notifyUpdate();
    }

    /** A user's follow state changed: the rows are built again to show it. */
    public void notifyFollowChanged() {
        notifyDataSetChanged();
    }

    /** Ends a rebuild of the rows (as notifyUpdate). */
    public void updateListView() {
        notifyUpdate();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void notifyRowsChanged() {
        notifyDataSetChanged();
    }

    public void notifySectionsChanged() {
        notifyDataSetChanged();
    }

    /** Ends a rebuild of the rows (as notifyUpdate): ProfileGridAdapter's rebuild, which its notifyDataSetChanged runs. */
    public void updateAdapter() {
        notifyUpdate();
    }

    public void updateList() {
        notifyDataSetChanged();
    }

    /** Ends a rebuild of the rows (as notifyUpdate): UserSearchAdapter's rebuild and its notifyDataSetChanged run it. */
    public void updateRows() {
        notifyUpdate();
    }

    /** Ends a rebuild of the rows (as notifyUpdate): ReelViewersAdapter's rebuild and its notifyDataSetChanged run it. */
    public void updateItems() {
        notifyUpdate();
    }

    public void notifyItemsChanged() {
        notifyUpdate();
    }

    public void refreshRows() {
        notifyDataSetChanged();
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.rows.size();
    }

    @Override
    public Object getItem(int index) {
        return this.rows.get(index).model;
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, this.viewTypeCount);
    }

    @Override
    public int getItemViewType(int index) {
        AdapterItem row = this.rows.get(index);
        return this.typeOffsets.get(this.sections.indexOf(row.section)) + row.viewType;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int index) {
        return this.rows.get(index).section.isEnabled();
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        AdapterItem row = this.rows.get(index);
        return row.section.getView(row.viewType, convertView, parent, row.model, row.extra);
    }
}
