/*
 * Read-only serializable entry of an update list, holding data type, type, URL and video id
 * strings with getters only.
 */
package com.solvorio.beautyathome.data.leafs;

import java.io.Serializable;

public class DataUpdate implements Serializable{
    private String data_type;
    private String type;
    private String url;
    private String video_id;

    public String getData_type() {
        return data_type;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo_id() {
        return video_id;
    }
}
