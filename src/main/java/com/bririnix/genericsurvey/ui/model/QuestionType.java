// SHELL
package com.bririnix.genericsurvey.ui.model;

public enum QuestionType {
}
