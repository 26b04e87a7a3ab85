/*
 * Empty interface that declares no methods, so implementing it adds no behaviour.
 */
package com.obrilia.videodownloaderforinstagram.r;

public interface Marker {
}
