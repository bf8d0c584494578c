/*
 * Serializable wrapper around a list of YoutubeItemVideo items. The getter and setter pass the
 * list reference through without copying.
 */
package com.solvorio.beautyathome.data;

import com.solvorio.beautyathome.data.leafs.YoutubeItemVideo;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoListResponse implements Serializable{
    private ArrayList<YoutubeItemVideo>items;

    public ArrayList<YoutubeItemVideo> getItems() {
        return items;
    }

    public void setItems(ArrayList<YoutubeItemVideo> items) {
        this.items = items;
    }
}
