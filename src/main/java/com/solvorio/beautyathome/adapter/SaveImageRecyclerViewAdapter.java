package com.solvorio.beautyathome.adapter;

import android.content.Context;

import com.solvorio.beautyathome.custominterface.OnRecycleViewClickedListener;
import com.solvorio.beautyathome.data.leafs.ImageLocal;
import com.solvorio.beautyathome.data.leafs.VideoLocal;
import com.solvorio.beautyathome.utils.SaveUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved-images grid of the saved screen. The cells follow the saved-videos grid, which shows a
 * cell's url and title only, so each image is handed on as a VideoLocal with the same url and title.
 */
public class SaveImageRecyclerViewAdapter extends SaveVideoRecyclerViewAdapter {

    public SaveImageRecyclerViewAdapter(List<ImageLocal> data, OnRecycleViewClickedListener listener, Context context) {
        super(toCells(data), listener, context);
    }

    private static List<VideoLocal> toCells(List<ImageLocal> data) {
        List<VideoLocal> cells = new ArrayList<>();
        for (ImageLocal image : data) {
            cells.add(SaveUtil.getVideoLocal(image.getUrl(), image.getTitle(), null, null));
        }
        return cells;
    }
}
