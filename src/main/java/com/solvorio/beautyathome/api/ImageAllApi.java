package com.solvorio.beautyathome.api;

import com.android.volley.Response;
import com.solvorio.beautyathome.data.ImageAllResponse;

/**
 * Reads a category's image list: the file name prefix and the number of images.
 */
public class ImageAllApi {
    public void getListImage(Response.Listener<ImageAllResponse> listener, Response.ErrorListener errorListener, String url) {
        GsonRequest.get(url, ImageAllResponse.class, listener, errorListener);
    }
}
