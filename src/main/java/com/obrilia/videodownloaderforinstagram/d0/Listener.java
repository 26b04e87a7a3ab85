/*
 * Callback interface with one hook for a start event and one for a stop event.
 */
package com.obrilia.videodownloaderforinstagram.d0;

public interface Listener {
    void onStarted();
    void onStopped();
}
