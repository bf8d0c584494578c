/*
 * Plain holder for one home-grid cell: its id, display name, image URL and type. Being
 * Serializable, it can be put in an intent or bundle extra.
 */
package com.solvorio.beautyathome.data;

import java.io.Serializable;

/**
 * One cell of the home grid.
 */
public class MainCategory implements Serializable {
    private int id;
    private String name;
    private String urlImage;
    private int type;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public void setType(int type) {
        this.type = type;
    }
}
