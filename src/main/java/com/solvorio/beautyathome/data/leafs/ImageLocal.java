package com.solvorio.beautyathome.data.leafs;

import java.io.Serializable;

/**
 * One saved image: its url and the category title it was pinned from.
 */
public class ImageLocal implements Serializable {
    private String url;
    private String title;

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
}
