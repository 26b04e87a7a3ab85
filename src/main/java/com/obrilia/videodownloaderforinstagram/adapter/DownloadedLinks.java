package com.obrilia.videodownloaderforinstagram.adapter;

import java.util.ArrayList;

/**
 * The links whose downloads are enqueued and not yet finished. Every instance reads the same
 * process-wide list: Pastelink adds a link when it enqueues it, DownloadReceiver removes it when
 * DownloadManager reports the download done.
 */
public class DownloadedLinks {

    private static final ArrayList<String> downloadLinks = new ArrayList<>();

    /**
     * Returns the shared list itself, not a copy. Changes made through it are seen by every
     * instance.
     */
    public ArrayList<String> getDownloadLinks() {
        return downloadLinks;
    }
}
