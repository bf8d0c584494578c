package com.solvorio.beautyathome.data.leafs;

import java.io.Serializable;

/**
 * One thumbnail of a YouTube video.
 */
public class YoutubeThumbnails implements Serializable {
    private String url;
}
