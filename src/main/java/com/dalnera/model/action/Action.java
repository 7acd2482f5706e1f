package com.dalnera.model.action;

import com.dalnera.model.element.ElementItem;

/**
 * Something a canvas element does when tapped (open a link, a profile, a product ...), which the
 * action launcher runs. The same thing as an ElementItem; callers use that name.
 */
public class Action extends ElementItem {
    public Action(String id, String url) {
        super(id, url);
    }
}
