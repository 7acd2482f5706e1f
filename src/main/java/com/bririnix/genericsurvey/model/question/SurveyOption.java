// SHELL
package com.bririnix.genericsurvey.model.question;

public class SurveyOption {
}
