/*
 * Serializable holder of a type string and a length, readable through getters with no setters.
 */
package com.solvorio.beautyathome.data;

import java.io.Serializable;

public class ImageAllResponse implements Serializable{
    private String type;
    private int length;
    public int getLength() {
        return length;
    }

    public String getType() {
        return type;
    }
}
