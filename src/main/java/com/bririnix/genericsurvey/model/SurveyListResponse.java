package com.bririnix.genericsurvey.model;

import com.dalnera.api.response.ActivityFeedResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The reply of survey/get/: the survey's type, its pages (entries) and how many it has in all
 * (totalCount). SurveyResponseParser reads it.
 */
public class SurveyListResponse extends ActivityFeedResponse {
    public SurveyType type;
    public int totalCount;
    public final List<SurveyEntry> entries = new ArrayList<>();
}
