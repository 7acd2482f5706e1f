package com.bririnix.pendingmedia.model;

import com.dalnera.user.account.User;

/** The business partner a branded post or story is tagged with. */
public class BrandedContentTag {
    public String userId;
    public String username;
    public String name;

    public BrandedContentTag() {
    }

    public BrandedContentTag(User sponsor) {
        this.userId = sponsor.id;
        this.username = sponsor.username;
        this.name = sponsor.fullName != null && !sponsor.fullName.isEmpty() ? sponsor.fullName : sponsor.username;
    }
}
