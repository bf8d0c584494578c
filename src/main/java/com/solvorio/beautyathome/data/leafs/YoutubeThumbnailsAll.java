/*
 * Serializable set of three YoutubeThumbnails entries, default, high and medium, each with a
 * getter and setter.
 */
package com.solvorio.beautyathome.data.leafs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class YoutubeThumbnailsAll implements Serializable{
    /**
     * Gson maps the JSON key "default" onto this field; that key is a Java keyword, so it cannot
     * be the field name itself.
     */
    @SerializedName("default")
    private YoutubeThumbnails Tdefault;
    private YoutubeThumbnails high;
    private YoutubeThumbnails medium;

    public YoutubeThumbnails getThumbnaildefault() {
        return Tdefault;
    }

    public void setThumbnaildefault(YoutubeThumbnails tdefault) {
        this.Tdefault = tdefault;
    }

    public YoutubeThumbnails getThumbnailHigh() {
        return high;
    }

    public void setThumbnailHigh(YoutubeThumbnails thumnailHigh) {
        this.high = thumnailHigh;
    }

    public YoutubeThumbnails getThumbnailMedium() {
        return medium;
    }

    public void setThumbnailMedium(YoutubeThumbnails thumbnailMedium) {
        this.medium = thumbnailMedium;
    }
}
