package com.bririnix.direct.inbox;

import com.bririnix.direct.model.DirectThread;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.common.util.StringUtils;
import com.dalnera.user.search.PrefixIndex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The inbox search's index of the stored threads: each thread is found under the words of its
 * title and under its recipients' usernames and name words, as typed and with accents dropped
 * (the search may normalize the query), so a query only looks through the threads of its first
 * letter.
 */
final class ThreadSearchIndex extends PrefixIndex<DirectThread> {
    @Override
    protected Collection<String> getKeys(DirectThread thread) {
        List<String> keys = new ArrayList<>();
        addWords(keys, thread.getTitle());
        for (PendingRecipient recipient : thread.getRecipients()) {
            addWords(keys, recipient.username);
            addWords(keys, recipient.fullName);
        }
        return keys;
    }

    private static void addWords(List<String> keys, String text) {
        if (text == null) {
            return;
        }
        for (String word : text.split("\\s+")) {
            if (!word.isEmpty()) {
                keys.add(word);
                keys.add(StringUtils.normalize(word));
            }
        }
    }
}
