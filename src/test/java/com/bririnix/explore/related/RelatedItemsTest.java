package com.bririnix.explore.related;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Parcel;

import com.bririnix.discovery.related.model.RelatedItem;
import com.bririnix.discovery.related.model.RelatedItemType;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The related hashtags, places and people of a discovery page: how they are named to the server
 * (hashtags by name, the rest by id), shown, and handed to the next screen in a parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class RelatedItemsTest {
    @Test
    public void itemsAreSentWithHashtagsByNameAndOthersById() {
        RelatedItem tag = new RelatedItem("17841", "sunset", RelatedItemType.HASHTAG);
        RelatedItem place = new RelatedItem("2131", "Lisbon", RelatedItemType.LOCATION);
        assertEquals("[{\"id\":\"sunset\",\"type\":\"hashtag\"},{\"id\":\"2131\",\"type\":\"location\"}]",
                RelatedItemsJsonWriter.toJson(Arrays.asList(tag, place)));
        assertEquals("[\"hashtag\",\"user\"]",
                RelatedItemsJsonWriter.toJson((Iterable<RelatedItemType>) Arrays.asList(RelatedItemType.HASHTAG, RelatedItemType.USER)));
        assertEquals("#sunset", tag.getDisplayText());
        assertEquals("Lisbon", place.getDisplayText());
    }

    @Test
    public void anItemKeepsItsTypeThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        new RelatedItem("2131", "Lisbon", RelatedItemType.LOCATION).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        RelatedItem read = RelatedItem.CREATOR.createFromParcel(parcel);
        assertEquals("2131", read.itemId);
        assertEquals("Lisbon", read.name);
        assertSame(RelatedItemType.LOCATION, read.getType());
    }
}
