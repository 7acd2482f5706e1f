// SHELL
package com.bririnix.genericsurvey.model;

public class SurveyEntry {
}
