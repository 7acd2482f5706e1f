package com.bririnix.save.activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids of the saved posts picked for a collection being made. The picker writes them when it
 * closes and reads them back to keep its rows selected.
 */
public final class SelectedMediaHolder {
    public final List<String> mediaIds = new ArrayList<>();
}
