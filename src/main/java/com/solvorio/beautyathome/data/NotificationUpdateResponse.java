/*
 * Read-only serializable update notice: build type, data type, a date, a text and a list of
 * DataUpdate entries.
 */
package com.solvorio.beautyathome.data;

import com.solvorio.beautyathome.data.leafs.DataUpdate;

import java.io.Serializable;
import java.util.ArrayList;

public class NotificationUpdateResponse implements Serializable{
    private String build_type;
    private String data_type;
    /**
     * The getter returns this list itself, not a copy, and it is null unless populated.
     */
    private ArrayList<DataUpdate>update_data;
    private String update_date;
    private String update_text;

    public String getBuild_type() {
        return build_type;
    }

    public String getData_type() {
        return data_type;
    }

    public ArrayList<DataUpdate> getUpdate_data() {
        return update_data;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public String getUpdate_text() {
        return update_text;
    }
}
