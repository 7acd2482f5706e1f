package com.bririnix.feed.itemsurvey;

import java.util.List;

/**
 * A survey shown on a feed item: its options in order and whether one or several may be picked.
 */
public final class ItemSurveyData {
    public List<ItemSurveyOption> options;
    public SurveyType type;
}
