/*
 * Serializable pair of lists, one of ImageLocal and one of VideoLocal. Each has a getter and
 * setter that pass the reference through without copying, and each is null until set.
 */
package com.solvorio.beautyathome.data.leafs;

import java.io.Serializable;
import java.util.ArrayList;

public class DataLocal implements Serializable{
    private ArrayList<ImageLocal> listImage;
    private ArrayList<VideoLocal> listVideo;

    public ArrayList<ImageLocal> getListImage() {
        return listImage;
    }

    public void setListImage(ArrayList<ImageLocal> listImage) {
        this.listImage = listImage;
    }

    public ArrayList<VideoLocal> getListVideo() {
        return listVideo;
    }

    public void setListVideo(ArrayList<VideoLocal> listVideo) {
        this.listVideo = listVideo;
    }
}
