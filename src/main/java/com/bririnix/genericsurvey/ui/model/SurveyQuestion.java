// SHELL
package com.bririnix.genericsurvey.ui.model;

public class SurveyQuestion {
}
