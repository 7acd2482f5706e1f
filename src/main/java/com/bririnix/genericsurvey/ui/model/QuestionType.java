package com.bririnix.genericsurvey.ui.model;

/**
 * How a survey question is answered: one choice, several choices, or a written comment. The
 * server names it in the question's "type" ("single", "multiple", "comment").
 */
public enum QuestionType {
    SINGLE,
    MULTIPLE,
    COMMENT;

    public static QuestionType fromServerValue(String value) {
        if ("multiple".equalsIgnoreCase(value)) {
            return MULTIPLE;
        }
        if ("comment".equalsIgnoreCase(value) || "text".equalsIgnoreCase(value)) {
            return COMMENT;
        }
        return SINGLE;
    }
}
