/*
 * Intent service that reads a serialized list of AdItem entries from the image_urls extra and
 * starts one thread per entry. Each thread fetches the entry's image from its URL, decodes it into
 * a Bitmap and saves a new AdItem with that bitmap through SaiAdsHelper.saveAd. A failure is
 * logged and affects only that entry.
 */
package com.obrilia.videodownloaderforinstagram.saiadds;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class DownloadService extends IntentService {
    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        ArrayList<AdItem> imageUrls = (ArrayList<AdItem>) intent.getSerializableExtra("image_urls");

        for (AdItem ad : imageUrls) {
            // Threads are started but not joined, so onHandleIntent returns while downloads may
            // still be running.
            new ImageDownloadThread(ad).start();
        }

    }

    public class ImageDownloadThread extends Thread {
        private AdItem ad;
        SaiAdsHelper adStore;

        public ImageDownloadThread(AdItem ad) {
            this.ad = ad;
            new SaiAdsLoader(getApplicationContext());
            this.adStore = new SaiAdsHelper();
        }

        @Override
        public void run() {
            super.run();
            try {
                Bitmap bitmap;
                try (InputStream in = new URL(ad.imageUrl).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                // decodeStream returns null for data it cannot decode; throwing sends that case
                // down the same logged path as a network error.
                if (bitmap == null) throw new IOException("not an image: " + ad.imageUrl);
                AdItem adItem = new AdItem(ad.getAppUrl(), ad.getPackageUrl(), ad.getClickUrl(), bitmap);
                // Several threads reach this call at once; saveAd lets them in one at a time under
                // a class-level lock.
                adStore.saveAd(DownloadService.this.getApplicationContext(), adItem);
            } catch (Exception ex) {
                Log.e("Error", ex.getMessage());
            }
        }
    }
}
