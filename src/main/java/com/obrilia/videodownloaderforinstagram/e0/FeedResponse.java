/*
 * Gson model for a JSON response whose reel_feed object is read into a ReelFeed and returned by
 * its only getter.
 */
package com.obrilia.videodownloaderforinstagram.e0;

import java.io.Serializable;

public class FeedResponse implements Serializable
{
    @com.google.gson.annotations.SerializedName("reel_feed")
    private ReelFeed reelFeed;
    public ReelFeed getReelFeed() {
        return reelFeed;
    }
}
