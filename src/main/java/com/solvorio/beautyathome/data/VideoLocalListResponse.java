package com.solvorio.beautyathome.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The video ids of one list.
 */
public class VideoLocalListResponse implements Serializable {
    private ArrayList<String> array;

    public ArrayList<String> getArray() {
        return array;
    }
}
