// SHELL
package com.bririnix.genericsurvey.model;

public interface QuestionBinder {
}
