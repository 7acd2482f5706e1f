// SHELL
package com.bririnix.feed.itemsurvey;

public class ItemSurveyData {
}
