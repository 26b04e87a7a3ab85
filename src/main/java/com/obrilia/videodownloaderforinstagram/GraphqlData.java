/*
 * Gson target for the object under shortcode_media inside a response's graphql section.
 */
package com.obrilia.videodownloaderforinstagram;

import java.io.Serializable;

public class GraphqlData implements Serializable {

  @com.google.gson.annotations.SerializedName("shortcode_media")
  private GraphqlPayload payload;

  public GraphqlPayload getPayload() {
    return payload;
  }

}
