package com.dalnera.model.action;

/**
 * Something a canvas element does when tapped (open a link, a profile, a product ...), which the
 * action launcher runs.
 */
public class Action {
}
