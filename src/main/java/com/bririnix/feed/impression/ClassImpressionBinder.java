package com.bririnix.feed.impression;

/**
 * Claims the items of one class without tracking them: they are bound under no key, so they
 * start no impression and no view.
 */
public final class ClassImpressionBinder extends EndlessAdapter<Object> {
    private final Class itemClass;

    public ClassImpressionBinder(Class itemClass) {
        this.itemClass = itemClass;
    }

    @Override
    public Class getItemClass() {
        return itemClass;
    }

    @Override
    public void bindItem(BindableHolder holder, int position) {
        // Items of this class are not tracked.
    }
}
