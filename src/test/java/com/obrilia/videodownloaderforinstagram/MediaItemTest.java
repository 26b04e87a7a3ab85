/*
 * Writes a fully set MediaItem to a Parcel and reads it back through CREATOR. Name, path, type,
 * index and timestamp come back equal, while the thumbnail bitmap comes back null.
 */
package com.obrilia.videodownloaderforinstagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaItemTest {

    @Test
    public void survivesParcelRoundTripWithoutThumbnail() {
        MediaItem item = new MediaItem();
        item.setName("Instagram Video-3.mp4");
        item.setPath("/sdcard/Pictures/Instagram Video-3.mp4");
        item.setType(2);
        item.setIndex(5);
        item.setTimestamp(1234567890123L);
        // The thumbnail is set so the null on the copy shows it is left out of the parcel, not
        // merely unset.
        item.setThumbnail(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // After writing, the position sits at the end of the data; without rewinding to 0,
        // createFromParcel would read past what was written.
        parcel.setDataPosition(0);
        MediaItem copy = MediaItem.CREATOR.createFromParcel(parcel);

        assertEquals(item.getName(), copy.getName());
        assertEquals(item.getPath(), copy.getPath());
        assertEquals(2, copy.getType());
        assertEquals(5, copy.getIndex());
        assertEquals(1234567890123L, copy.getTimestamp());
        assertNull(copy.getThumbnail());
    }
}
