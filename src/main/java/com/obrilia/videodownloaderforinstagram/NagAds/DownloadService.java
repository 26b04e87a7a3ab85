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

/**
 * Receives the ads under "image_urls" and starts one thread per ad. Each thread downloads the image
 * at the ad's getImageUrl(), decodes it, and stores a copy of the ad with the bitmap. onHandleIntent returns as
 * soon as the threads are started.
 */
public class DownloadService extends IntentService {

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The extra must be present. If it is missing, ads is null and size() throws.
        List<AdItem> ads = (List<AdItem>) intent.getSerializableExtra("image_urls");
        Log.d("Errorrlistsize",ads.size()+"");
        for (AdItem ad : ads) {
            // download the image on a separate thread



            new ImageDownloader(ad).start();
            Log.d("Errorrlist","1: "+ad);
        }
    }

    public class ImageDownloader extends Thread {

        private AdItem ad;
        AdsRepository adRepository;

        public ImageDownloader(AdItem ad) {

            this.ad = ad;

            AdsDatabaseHelper databaseHelper = new AdsDatabaseHelper(getApplicationContext());
            adRepository = new AdsRepository();

        }

        @Override
        public void run() {
            super.run();
            try {
                URL url = null;

                url = new URL(ad.getImageUrl());


                // download the image and store the ad with it
                Bitmap bitmap;
                try (InputStream in = url.openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                // Data that is not an image decodes to null: no ad is stored without its image.
                if (bitmap == null) throw new IOException("not an image: " + url);
                // create out local ad item with image set
                AdItem adWithBitmap = new AdItem(ad.getAppName(), ad.getPackageName(), ad.getAppUrl(), bitmap, ad.getAdTypeUrl());

                adRepository.insertAppAd(getApplicationContext(), adWithBitmap);
                Log.d("Errorr","Sucess0 "+bitmap.getHeight()+bitmap.getWidth());


            } catch (Exception e) {

                Log.d("Errorr 0", e.getMessage());
            }
        }
    }
}
