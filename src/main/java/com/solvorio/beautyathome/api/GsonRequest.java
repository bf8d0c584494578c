/*
 * Wraps Volley's Request so that the body of a GET is turned into an object of a given class with
 * Gson. The static get builds the request and queues it on the application's queue. Volley then
 * calls parseNetworkResponse off the main thread and deliverResponse on it.
 */
package com.solvorio.beautyathome.api;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solvorio.beautyathome.common.BeautyAtHomeApplication;

import java.nio.charset.StandardCharsets;

/**
 * A GET whose body is parsed with Gson into the given class.
 */
public class GsonRequest<T> extends Request<T> {
    private final Class<T> mClazz;
    private final Response.Listener<T> mListener;

    public GsonRequest(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        mClazz = clazz;
        mListener = listener;
    }

    /**
     * Sends one GET through the application's request queue.
     */
    public static <T> void get(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        BeautyAtHomeApplication.getApplication().getRequestQueue().add(new GsonRequest<>(url, clazz, listener, errorListener));
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is decoded as UTF-8, whatever charset the response headers name.
            String json = new String(response.data, StandardCharsets.UTF_8);
            // The parsed cache headers let the queue's cache reuse this response under the
            // server's cache rules.
            return Response.success(new Gson().fromJson(json, mClazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonSyntaxException e) {
            // Malformed JSON reaches the error listener as a ParseError instead of reaching the
            // success listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }
}
