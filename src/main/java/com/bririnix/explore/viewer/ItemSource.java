/*
 * Indexed source of section items: a count, lookup by position and reverse lookup.
 */
package com.bririnix.explore.viewer;

import com.bririnix.discovery.item.model.SectionItem;

/**
 * 实现item数据源,与item指定位置获取逻辑的接口类
 */
public interface ItemSource {

    int count();

    SectionItem getSectionItem(int position);

    int indexOf(SectionItem selectedItem);
}
