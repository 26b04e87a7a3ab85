/*
 * Retrofit endpoint: a GET to postback.php relative to the client's base address, with the given
 * value sent as the id query parameter.
 */
package com.obrilia.videodownloaderforinstagram.refer;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PostbackApi {

    @GET("postback.php")
    retrofit2.Call<String> postback(@Query("id") String tab);

}
