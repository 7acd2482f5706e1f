// SHELL
package com.bririnix.survey.prompt;

public class SurveyPrompter {
}
