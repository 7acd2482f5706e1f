/*
 * Round-trips a User through UserSerializer's JSON and checks that each field comes back,
 * including a null count that must stay null. UserStore.instance is a static cache, so it is
 * replaced before each test and again between writing and reading, which makes the read build a
 * new object from the JSON alone. The second test shows that a user whose id is already cached is
 * returned as the same instance, not updated by the new JSON, and that a parser positioned on
 * something other than an object yields null.
 */
package com.dalnera.user.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.dalnera.common.json.JsonFactories;
import com.dalnera.user.account.AvatarInfo;
import com.dalnera.user.account.FollowStatus;
import com.dalnera.user.account.PrivacyStatus;
import com.dalnera.user.account.ReelAutoArchive;
import com.dalnera.user.account.User;
import com.dalnera.user.account.UserCache;
import com.dalnera.user.store.UserStore;
import com.fasterxml.jackson.core.JsonParser;

import org.junit.Before;
import org.junit.Test;

/**
 * The logged-in account as the session manager keeps it across restarts: written to JSON and
 * read back with its statuses, counts (an absent count stays absent) and nametag, and a user
 * already known to the process is the one handed back.
 */
public class UserSerializerTest {
    @Before
    public void setUp() {
        // A new, empty cache for each test, so users read in one test are not found in the next.
        UserStore.instance = new UserCache();
    }

    @Test
    public void savedAccountReadsBackWhole() throws Exception {
        User user = new User();
        user.pk = "42";
        user.userId = "ada";
        user.fullName = "Ada L";
        user.followStatus = FollowStatus.FollowStatusFollowing;
        user.privacyStatus = PrivacyStatus.PrivacyStatusPrivate;
        user.followingPending = 7;
        // Left null on purpose: after the round trip the value must still be null, not 0.
        user.mutualCount = null;
        user.isVerified = Boolean.TRUE;
        user.ratio = 0.5f;
        user.isBusiness = true;
        user.reelAutoArchive = ReelAutoArchive.values()[ReelAutoArchive.values().length - 1];
        user.nametagConfig = new AvatarInfo();
        user.nametagConfig.mode = 2;
        user.nametagConfig.emoji = "*";
        String json = UserSerializer.serialize(user);

        // Emptied again so that deserialize cannot hand back the original object; every value
        // checked below then comes from the JSON.
        UserStore.instance = new UserCache();
        User read = UserSerializer.deserialize(json);
        // The id and username read back through getId and getUserId, from the pk and userId set
        // above.
        assertEquals("42", read.getId());
        assertEquals("ada", read.getUserId());
        assertEquals("Ada L", read.fullName);
        assertEquals(FollowStatus.FollowStatusFollowing, read.followStatus);
        assertEquals(PrivacyStatus.PrivacyStatusPrivate, read.privacyStatus);
        assertEquals(Integer.valueOf(7), read.followingPending);
        assertNull(read.mutualCount);
        assertEquals(Boolean.TRUE, read.isVerified);
        assertEquals(0.5f, read.ratio, 0f);
        assertEquals(true, read.isBusiness);
        assertEquals(user.reelAutoArchive, read.reelAutoArchive);
        assertEquals(2, read.nametagConfig.mode);
        assertEquals("*", read.nametagConfig.emoji);
    }

    @Test
    public void knownUserWinsAndNonObjectGivesNull() throws Exception {
        // followingPending is null after reading JSON that gives no value for it.
        User first = UserSerializer.deserialize("{\"id\":\"9\",\"username\":\"bo\",\"follower_count\":null}");
        assertNull(first.followingPending);
        // Same id as the user read just before, so that instance is returned and its username is
        // not replaced by the new one.
        assertSame(first, UserSerializer.deserialize("{\"id\":\"9\",\"username\":\"renamed\"}"));
        assertEquals("bo", first.getUserId());

        // parseFromJson is handed a parser already advanced to the array's start token, and for
        // anything but an object it returns null.
        JsonParser parser = JsonFactories.factory.createParser("[1]");
        parser.nextToken();
        assertNull(UserSerializer.parseFromJson(parser));
    }
}
