/*
 * Builds and sends a YouTube Data API videos request. getStringList joins the ids, getURLCorrect
 * puts them into a URL together with the developer key, and getListVideo sends that URL.
 */
package com.solvorio.beautyathome.api;

import android.text.TextUtils;

import com.android.volley.Response;
import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.common.BeautyAtHomeApplication;
import com.solvorio.beautyathome.common.BeautyAtHomeServerConfig;
import com.solvorio.beautyathome.data.VideoListResponse;

import java.util.List;

/**
 * Reads the details of a set of videos from the YouTube Data API.
 */
public class YoutubeListVideoApi {

    public String getStringList(List<String> ids) {
        // For ids [a, b] the result is "a,b".
        return TextUtils.join(",", ids);
    }

    /**
     * For ids "a,b" the result is VIDEO_DETAIL + "?part=snippet&id=a,b&key=" followed by the key
     * string. The ids are inserted without URL encoding.
     */
    public String getURLCorrect(String ids) {
        return BeautyAtHomeServerConfig.VIDEO_DETAIL + "?part=snippet&id=" + ids + "&key="
                + BeautyAtHomeApplication.getApplication().getString(R.string.youtube_dev_key);
    }

    public void getListVideo(Response.Listener<VideoListResponse> listener, Response.ErrorListener errorListener, String url) {
        GsonRequest.get(url, VideoListResponse.class, listener, errorListener);
    }
}
