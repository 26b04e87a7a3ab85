/*
 * Places one image and one video in AppStorage.downloadDirectory, opens FullViewActivity on them
 * through DownloadsListTest's helpers, and taps the play control on the video's page. The captured
 * intent is then used to build VideoPlayerActivity. Its VideoView must hold that file's path and
 * be in the START state, so the test covers both the hand-off and the player reading it.
 */
package com.obrilia.videodownloaderforinstagram;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

/** Play on a video page opens VideoPlayerActivity, which plays that file. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

  @Test
  public void playOpensPlayerOnTheFilesPath() throws Exception {
    File dir = AppStorage.downloadDirectory;
    dir.mkdirs();
    File image = DownloadsListTest.file(dir, "Instagram Image-1.jpg");
    File video = DownloadsListTest.file(dir, "Instagram Video-2.mp4");
    FullViewActivity full = DownloadsListTest.fullView(image, video);

    DownloadsListTest.videoPage((ViewPager) full.findViewById(R.id.view_pager))
        .findViewById(R.id.im_vpPlay).performClick();
    Intent play = shadowOf(full).getNextStartedActivity();
    assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());

    // Building from the captured intent keeps every extra FullViewActivity put in it, exactly as a
    // real launch would.
    VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
    VideoView videoView = player.findViewById(R.id.video_view);
    assertEquals(video.getPath(), shadowOf(videoView).getVideoPath());
    assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());
  }
}
