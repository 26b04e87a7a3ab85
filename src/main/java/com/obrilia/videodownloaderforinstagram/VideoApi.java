package com.obrilia.videodownloaderforinstagram;

/**
 * Retrofit service created by ApiClient.getApiService(); it declares no endpoints.
 */
public interface VideoApi {
}
