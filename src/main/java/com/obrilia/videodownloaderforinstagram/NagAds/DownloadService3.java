/*
 * Downloads the banner ad images. The AppAdThree list under "image_urls3" gets one thread per ad,
 * and each thread fetches the image at getImageUrl(), decodes it, and stores a new AppAdThree
 * holding the bitmap through insertBannerAd. onHandleIntent returns once the threads are started,
 * so the service can finish while the downloads continue.
 */
package com.obrilia.videodownloaderforinstagram.NagAds;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class DownloadService3 extends IntentService {

    public DownloadService3() {
        super("DownloadService3");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        List<AppAdThree> ads = (List<AppAdThree>) intent.getSerializableExtra("image_urls3");
        Log.d("Errorrlistsize",ads.size()+"");
        // The threads are not joined, so downloads run in parallel and finish in no fixed order.
        for (AppAdThree ad : ads) {
            // download the image on a separate thread

            new BannerImageDownloader(ad).start();
            Log.d("Errorrlist","3: "+ad.getImageUrl());
        }
    }

    public class BannerImageDownloader extends Thread {
        private AppAdThree ad;

        AdsRepository adRepository;

        public BannerImageDownloader(AppAdThree ad) {
            this.ad = ad;

            AdsDatabaseHelper databaseHelper = new AdsDatabaseHelper(getApplicationContext());
            adRepository = new AdsRepository();

            // The constructor runs on the service's worker thread while run() executes on the new
            // thread, so logs 4 and 5 for one ad come from different threads.
            Log.d("Errorrlist","4: "+ad.getImageUrl());
        }

        @Override
        public void run() {
            super.run();
            try {
                URL url = null;

                Log.d("Errorrlist","5: "+ad.getImageUrl());

                url = new URL(ad.getImageUrl());


                // download the image and store the ad with it
                Bitmap bitmap;
                // try-with-resources closes the stream whether or not decoding succeeds.
                try (InputStream in = url.openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                // Data that is not an image decodes to null: no ad is stored without its image.
                if (bitmap == null) throw new IOException("not an image: " + url);
                // create out local ad item with image set
                AppAdThree adWithBitmap = new AppAdThree(ad.getAppName(), ad.getPackageName(), ad.getAppUrl(), bitmap, ad.getAdTypeUrl());

                adRepository.insertBannerAd(getApplicationContext(), adWithBitmap);
                Log.d("Errorr","Sucess3 "+bitmap.getHeight()+bitmap.getWidth());


            } catch (Exception e) {

                // Any failure, from a malformed URL to a network error, skips the insert for this
                // ad only; the other threads carry on.
                Log.d("Errorr 3", e.getMessage());
            }
        }
    }
}
