package com.solvorio.beautyathome.data.leafs;

import java.io.Serializable;

/**
 * One item of the YouTube Data API videos answer: the video id and its snippet.
 */
public class YoutubeItemVideo implements Serializable {
    private String id;
    private YoutubeSnippet snippet;

    public String getId() {
        return id;
    }

    public YoutubeSnippet getSnippet() {
        return snippet;
    }
}
