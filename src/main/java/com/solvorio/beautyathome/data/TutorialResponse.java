/*
 * Read-only serializable tutorial: a title, a list of image strings and a list of title-and-body
 * text sections. The getters return the stored lists directly.
 */
package com.solvorio.beautyathome.data;

import com.solvorio.beautyathome.data.leafs.TutorialText;

import java.io.Serializable;
import java.util.ArrayList;

public class TutorialResponse implements Serializable{
    private String title;
    private ArrayList<String>arr_image;
    private ArrayList<TutorialText>arr_data;

    public ArrayList<TutorialText> getArr_data() {
        return arr_data;
    }

    public ArrayList<String> getArr_image() {
        return arr_image;
    }

    public String getTitle() {
        return title;
    }
}
