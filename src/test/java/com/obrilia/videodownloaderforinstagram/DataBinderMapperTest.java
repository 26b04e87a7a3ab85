/*
 * Checks that DataBinderMapperImpl refuses a listed layout whose root has the wrong tag or no tag,
 * giving the exact messages. It also checks that the mapper returns null for a layout it does not
 * list.
 */
package com.obrilia.videodownloaderforinstagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mapper binds a layout only when its root carries the layout's "_0" tag. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

  @Test
  public void wrongOrMissingTagIsRefused() {
    DataBinderMapperImpl mapper = new DataBinderMapperImpl();
    View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
        .inflate(R.layout.items_file_view, null, false);
    // The "_1" suffix names the right layout but not the tag the mapper accepts.
    root.setTag("layout/items_file_view_1");
    try {
      mapper.getDataBinder(null, root, R.layout.items_file_view);
      fail("wrong tag accepted");
    } catch (IllegalArgumentException e) {
      assertEquals("The tag for items_file_view is invalid. Received: layout/items_file_view_1", e.getMessage());
    }
    // Clearing the tag reaches the separate missing-tag error. The catch is widened to
    // RuntimeException because only the message is pinned, not the exact type.
    root.setTag(null);
    try {
      mapper.getDataBinder(null, root, R.layout.items_file_view);
      fail("missing tag accepted");
    } catch (RuntimeException e) {
      assertEquals("view must have a tag", e.getMessage());
    }
    // A layout the mapper does not list is left to the other mappers.
    assertNull(mapper.getDataBinder(null, root, R.layout.slidingimages_layout));
  }
}
