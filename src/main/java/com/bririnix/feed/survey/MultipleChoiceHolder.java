// SHELL
package com.bririnix.feed.survey;

public class MultipleChoiceHolder {
}
