/*
 * Downloads the native ad images. The AppAdTwo list under "image_urls2" gets one thread per ad,
 * and each thread fetches the image at getImageUrl(), decodes it, and stores a new AppAdTwo
 * holding the bitmap through insertNativeAd. onHandleIntent returns as soon as the threads are
 * started, so the service can finish while the downloads continue.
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

public class DownloadService2 extends IntentService {

    public DownloadService2() {
        super("DownloadService2");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        List<AppAdTwo> ads = (List<AppAdTwo>) intent.getSerializableExtra("image_urls2");
        Log.d("Errorrlistsize",ads.size()+"");
        // The threads are not joined, so downloads run in parallel and their inserts may reach the
        // store in any order.
        for (AppAdTwo ad : ads) {
            // download the image on a separate thread

            new NativeImageDownloader(ad).start();
            Log.d("Errorrlist","2: "+ad.getImageUrl());
        }
    }

    public class NativeImageDownloader extends Thread {
        private AppAdTwo ad;

        AdsRepository adRepository;

        public NativeImageDownloader(AppAdTwo ad) {
            this.ad = ad;

            AdsDatabaseHelper databaseHelper = new AdsDatabaseHelper(getApplicationContext());
            adRepository = new AdsRepository();
            Log.d("errornativeee",ad.getImageUrl());
        }

        @Override
        public void run() {
            // The thread was built without a Runnable, so super.run() does nothing here.
            super.run();
            try {
                URL url = null;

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
                AppAdTwo adWithBitmap = new AppAdTwo(ad.getAppName(), ad.getPackageName(), ad.getAppUrl(), bitmap, ad.getAdTypeUrl());

                adRepository.insertNativeAd(getApplicationContext(), adWithBitmap);
                Log.d("Errorr","Sucess2 "+bitmap.getHeight()+bitmap.getWidth());


            } catch (Exception e) {

                // Any failure, from a malformed URL to a network error, skips the insert for this
                // ad only; the other threads carry on.
                Log.d("Errorr 2", e.getMessage());
            }
        }
    }
}
