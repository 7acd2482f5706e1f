// SHELL
package com.bririnix.survey.structuredsurvey.views;

public class SurveyItemView {
}
