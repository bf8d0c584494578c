package com.solvorio.beautyathome.api;

import com.android.volley.Response;
import com.solvorio.beautyathome.data.TutorialResponse;

/**
 * Reads one hair tutorial: title, images and steps.
 */
public class TutorialAPI {
    public void getTutorial(Response.Listener<TutorialResponse> listener, Response.ErrorListener errorListener, String url) {
        GsonRequest.get(url, TutorialResponse.class, listener, errorListener);
    }
}
