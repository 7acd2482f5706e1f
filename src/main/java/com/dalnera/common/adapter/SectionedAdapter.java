package com.dalnera.common.adapter;

public abstract class SectionedAdapter extends android.widget.BaseAdapter {
}
