/*
 * Declares no fields, so Gson reads none of the matched object's members.
 */
package com.obrilia.videodownloaderforinstagram;

import java.io.Serializable;

public class GraphqlPayload implements Serializable {
}
