// SHELL
package com.bririnix.genericsurvey.fragment;

public class GenericSurveyFragment {
}
