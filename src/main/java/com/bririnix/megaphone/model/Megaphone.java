package com.bririnix.megaphone.model;

import com.bririnix.megaphone.layout.MegaphoneLayout;

import java.util.List;

/**
 * A generic megaphone as the server describes it: texts, colours (hex without "#"), icon, buttons
 * and the version of the layout that draws it ("v2", "v3", or another for the plain one).
 */
public final class Megaphone extends MegaphoneContent {
    public String id;
    public String version;
    /** What the megaphone reminds of (e.g. "business_conversion"), used when it is logged. */
    public String reminderType;
    /** Where the plain layout puts its buttons: "right" or "bottom" (the default). */
    public String buttonPosition;
    public String message;
    public String backgroundColor;
    public String titleColor;
    public String messageColor;
    public String dismissButtonColor;
    public String iconUrl;
    public Integer iconWidth;
    public Integer iconHeight;
    public boolean dismissible;
    /** "vertical" or "horizontal" (v2 layout). */
    public String buttonOrientation;
    public MegaphoneLayout buttonLayout;
    public List<ReminderAction> buttons;
    public String bottomIconUrl;
    public String bottomMessage;
}
