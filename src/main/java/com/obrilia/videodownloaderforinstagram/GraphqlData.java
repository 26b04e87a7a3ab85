package com.obrilia.videodownloaderforinstagram;

import java.io.Serializable;

/**
 * Must stay Serializable because GraphqlResponse holds it in a field.
 */
public class GraphqlData implements Serializable {

  public GraphqlPayload getPayload() {
    throw null;
  }

}
