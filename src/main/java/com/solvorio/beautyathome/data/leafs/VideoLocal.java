/*
 * Holder for one saved video: thumbnail URL, title, description and YouTube id. Being
 * Serializable, it can be put in an intent or bundle extra.
 */
package com.solvorio.beautyathome.data.leafs;

import java.io.Serializable;

/**
 * One saved video: thumbnail url, title, description and the YouTube video id.
 */
public class VideoLocal implements Serializable {
    private String url;
    private String title;
    private String description;
    private String videoId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
