package com.solvorio.beautyathome.api;

import android.text.TextUtils;

import com.android.volley.Response;
import com.solvorio.beautyathome.common.BeautyAtHomeServerConfig;
import com.solvorio.beautyathome.data.VideoLocalListResponse;

/**
 * Reads the video ids of one list. An empty url reads the default list.
 */
public class ListVideoLocalApi {
    public void getListVideo(Response.Listener<VideoLocalListResponse> listener, Response.ErrorListener errorListener, String url) {
        if (TextUtils.isEmpty(url)) {
            url = BeautyAtHomeServerConfig.VIDEO_LIST_LOCAL;
        }
        GsonRequest.get(url, VideoLocalListResponse.class, listener, errorListener);
    }
}
