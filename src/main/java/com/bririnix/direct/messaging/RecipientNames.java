/*
 * Maps pending recipients to their usernames in list order. A null list yields an empty list, and
 * duplicates or null usernames are kept as they are.
 */
package com.bririnix.direct.messaging;

import com.bririnix.pendingmedia.model.PendingRecipient;

import java.util.ArrayList;
import java.util.List;

public final class RecipientNames {
    public static ArrayList<String> toUsernames(List<PendingRecipient> pendingRecipients) {
        int i;
        ArrayList<String> arrayList;
        int size;

        if (pendingRecipients == null) {
            return new ArrayList<>(0);
        }
        size = pendingRecipients.size();
        arrayList = new ArrayList<>(size);
        i = 0;
        while (i < size) {
            // A null element in the list throws NullPointerException here.
            arrayList.add(pendingRecipients.get(i).username);
            i++;
        }
        return arrayList;
    }
}
