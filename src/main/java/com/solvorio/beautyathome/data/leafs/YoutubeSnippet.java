package com.solvorio.beautyathome.data.leafs;

import java.io.Serializable;

/**
 * Title, description and thumbnails of one YouTube video.
 */
public class YoutubeSnippet implements Serializable {
    private String title;
    private String description;
    private YoutubeThumbnailsAll thumbnails;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
