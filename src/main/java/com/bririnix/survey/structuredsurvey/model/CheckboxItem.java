// SHELL
package com.bririnix.survey.structuredsurvey.model;

public class CheckboxItem {
}
