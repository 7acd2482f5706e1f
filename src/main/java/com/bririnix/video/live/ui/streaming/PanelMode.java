package com.bririnix.video.live.ui.streaming;

/** Whether the invite sheet's Done sends the checked invites (INVITE) or only closes it (VIEW). */
enum PanelMode {
    INVITE,
    VIEW
}
