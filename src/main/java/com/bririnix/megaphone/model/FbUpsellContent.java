package com.bririnix.megaphone.model;

import java.util.List;

/**
 * The megaphone that suggests linking Facebook: its texts and the picture urls of six friends.
 */
public final class FbUpsellContent extends MegaphoneContent {
    public String message;
    public String buttonText;
    public List<String> faces;
}
