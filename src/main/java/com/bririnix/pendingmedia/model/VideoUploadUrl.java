package com.bririnix.pendingmedia.model;

import java.util.Date;

/** One upload location the server gave for a video, with the job it belongs to and its expiry. */
public class VideoUploadUrl {
    public String url;
    public String job;
    public Date expires;
}
