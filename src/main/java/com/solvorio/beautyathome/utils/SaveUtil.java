/*
 * Keeps the user's saved image and video entries in one DataLocal object, read from and written
 * back through the SaveLocalManager singleton. Each save reads the current object, creates an
 * empty one if none exists, changes its image or video list and hands it back with setObject.
 * Deletes instead return -1 when nothing is stored. Images are keyed by URL and videos by video
 * id: single-item saves refuse duplicates with DATA_EXIST, while list saves replace the whole
 * list. Reads return the stored list or its first pageSize entries, or null when the context or
 * stored object is missing.
 */
package com.solvorio.beautyathome.utils;

import android.content.Context;
import android.text.TextUtils;

import com.solvorio.beautyathome.common.SaveLocalManager;
import com.solvorio.beautyathome.data.leafs.DataLocal;
import com.solvorio.beautyathome.data.leafs.ImageLocal;
import com.solvorio.beautyathome.data.leafs.VideoLocal;

import java.util.ArrayList;

public class SaveUtil {

    /**
     * Result of a save call; each constant carries a fixed int (1, 2 or 3) exposed by getValue.
     */
    public enum StatusSave{
        CONTEXT_NULL(1),
        DATA_EXIST(2),
        SUCCESS(3);

        private final int value;

        private StatusSave(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


    /**
     * Replaces the stored image list with the given entries. An existing list is cleared and
     * refilled in place, so its previous contents are discarded before the object is written back.
     */
    public static StatusSave saveImageLocal(Context context, ArrayList<ImageLocal> imageLocals)
    {
        if (context == null) return StatusSave.CONTEXT_NULL;
        DataLocal dataLocal = SaveLocalManager.getInstance(context).getObject();
        if (dataLocal == null) dataLocal = new DataLocal();
        ArrayList<ImageLocal> list = dataLocal.getListImage();
        if(list == null)
        {
            list = new ArrayList<>();
        }
        else
        {
            list.clear();
        }
        list.addAll(imageLocals);
        dataLocal.setListImage(list);
        SaveLocalManager.getInstance(context).setObject(dataLocal);
        return StatusSave.SUCCESS;
    }


    /**
     * Appends one image unless an entry with the same URL is already stored; in that case nothing
     * is written and DATA_EXIST is returned.
     */
    public static StatusSave saveImageLocal(Context context, ImageLocal imageLocal)
    {
        if(context == null) return StatusSave.CONTEXT_NULL;
        DataLocal dataLocal = SaveLocalManager.getInstance(context).getObject();
        if(dataLocal == null) dataLocal = new DataLocal();
        ArrayList<ImageLocal> list = dataLocal.getListImage();
        if(list == null)
        {
            list = new ArrayList<>();
        }
        // When the image's URL is null or empty, checkImageLocalExits returns -1, so such an image
        // is appended every time.
        int index = checkImageLocalExits(list,imageLocal.getUrl());
        if (index == -1) {
            list.add(imageLocal);
        }else
        {
            return StatusSave.DATA_EXIST;
        }
        dataLocal.setListImage(list);
        SaveLocalManager.getInstance(context).setObject(dataLocal);
        return StatusSave.SUCCESS;
    }

    /**
     * Same replace-all behaviour as the image list save, applied to the video list.
     */
    public static StatusSave saveVideoLocal(Context context,ArrayList<VideoLocal> videoLocals)
    {
        if (context == null) return StatusSave.CONTEXT_NULL;
        DataLocal dataLocal = SaveLocalManager.getInstance(context).getObject();
        if (dataLocal == null) dataLocal = new DataLocal();
        ArrayList<VideoLocal> list = dataLocal.getListVideo();
        if(list == null)
        {
            list = new ArrayList<>();
        }
        else
        {
            list.clear();
        }
        list.addAll(videoLocals);
        dataLocal.setListVideo(list);
        SaveLocalManager.getInstance(context).setObject(dataLocal);
        return StatusSave.SUCCESS;
    }


    /**
     * Appends one video unless its video id is already stored; the duplicate check runs only when
     * a list already exists, since a new list holds no entries.
     */
    public static StatusSave saveVideoLocal(Context context,VideoLocal videoLocal)
    {
        if(context == null) return StatusSave.CONTEXT_NULL;
        DataLocal dataLocal = SaveLocalManager.getInstance(context).getObject();
        if(dataLocal == null) dataLocal = new DataLocal();
        ArrayList<VideoLocal> list = dataLocal.getListVideo();
        if(list == null)
        {
            list = new ArrayList<>();
        }
        else
        {
            int index = checkVideoLocalExits(list,videoLocal.getVideoId());
            if(index != -1)
            {
                return StatusSave.DATA_EXIST;
            }
        }
        list.add(videoLocal);
        dataLocal.setListVideo(list);
        SaveLocalManager.getInstance(context).setObject(dataLocal);
        return StatusSave.SUCCESS;
    }


    /**
     * Returns the stored list itself, so changes to it affect the held DataLocal. Returns null
     * when context is null, when nothing has been saved, or when the stored object has no image
     * list.
     */
    public static ArrayList<ImageLocal> getImageLocalList(Context context)
    {
        if (context == null)
        {
            return null;
        }
        if (SaveLocalManager.getInstance(context).getObject() == null)
        {
            return null;
        }
        return SaveLocalManager.getInstance(context).getObject().getListImage();
    }


    /**
     * Copies the first pageSize entries, in stored order, into a new list. With 3 stored items and
     * pageSize 5 it returns all 3; a pageSize of 0 or less returns an empty list.
     */
    public static ArrayList<ImageLocal> getImageLocalList(Context context,int pageSize)
    {
        if (context == null)
        {
            return null;
        }
        if (SaveLocalManager.getInstance(context).getObject() == null) { return null; }
        ArrayList<ImageLocal> listLocalAll = SaveLocalManager.getInstance(context).getObject().getListImage();
        ArrayList<ImageLocal> listLocalRes = new ArrayList<>();
        for(int i = 0; i < pageSize; i++)
        {
            if(i < listLocalAll.size())
            listLocalRes.add(listLocalAll.get(i));
        }
        return listLocalRes;
    }

    public static ArrayList<VideoLocal> getVideoLocalList(Context context)
    {
        if (context == null) return null;
        if (SaveLocalManager.getInstance(context).getObject() == null) return null;
        return SaveLocalManager.getInstance(context).getObject().getListVideo();
    }

    /**
     * Video counterpart of the paged image read, with the same bounds.
     */
    public static ArrayList<VideoLocal> getVideoLocalList(Context context,int pageSize)
    {
        if (context == null) return null;
        if (SaveLocalManager.getInstance(context).getObject() == null) return null;
        ArrayList<VideoLocal> listLocalAll = SaveLocalManager.getInstance(context).getObject().getListVideo();
        ArrayList<VideoLocal> listLocalResult = new ArrayList<>();
        for(int i = 0; i < pageSize ; i++)
        {
            if(i < listLocalAll.size())
            listLocalResult.add(listLocalAll.get(i));
        }
        return listLocalResult;
    }



    /**
     * Builds an unsaved ImageLocal with only title and URL set; pass it to saveImageLocal to store
     * it.
     */
    public static ImageLocal getImageLocal(String url,String title)
    {
        ImageLocal  imageLocal = new ImageLocal();
        imageLocal.setTitle(title);
        imageLocal.setUrl(url);
        return imageLocal;
    }


    /**
     * Returns the index of the first entry whose URL equals url exactly, or -1 when none matches
     * or url is null or empty.
     */
    public static int checkImageLocalExits(ArrayList<ImageLocal> list,String url)
    {
        int index = -1;
        if (TextUtils.isEmpty(url)) { return index; }
        for(int i = 0; i < list.size(); i++){
            if(list.get(i).getUrl().equals(url)){
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Removes the first image whose URL matches, writes the object back and returns the removed
     * position. It returns -1 for a null context, nothing stored or no match, and in those cases
     * nothing is written.
     */
    public static int deleteImageLocal(Context context,String url)
    {
        if (context == null) {return -1;}
        DataLocal dataLocal = SaveLocalManager.getInstance(context).getObject();
        if(dataLocal == null){return -1; }
        ArrayList<ImageLocal> list = dataLocal.getListImage();
        if(list == null){return -1; }
        int index = checkImageLocalExits(list,url);
        if(index == -1)
        {
            return index;
        }
        else
        {
            if((list.size() > 0) && (index < list.size()))
            {
                list.remove(index);
            }
        }
        dataLocal.setListImage(list);
        SaveLocalManager.getInstance(context).setObject(dataLocal);
        return index;
    }

    /**
     * Builds an unsaved VideoLocal from the four given fields.
     */
    public static VideoLocal getVideoLocal(String url,String title,String description,String videoId)
    {
        VideoLocal videoLocal = new VideoLocal();
        videoLocal.setTitle(title);
        videoLocal.setUrl(url);
        videoLocal.setDescription(description);
        videoLocal.setVideoId(videoId);
        return videoLocal;
    }

    /**
     * Same lookup as checkImageLocalExits, but matching by video id.
     */
    public static int checkVideoLocalExits(ArrayList<VideoLocal> list,String videoId)
    {
        int index = -1;
        if (TextUtils.isEmpty(videoId)) {return index; }

        for(int i = 0; i < list.size(); i++){
            if(list.get(i).getVideoId().equals(videoId)){
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Video counterpart of deleteImageLocal; the string argument is a video id, matched with
     * checkVideoLocalExits.
     */
    public static int deleteVideoLocal(Context context,String video)
    {
        if(context == null) return -1;
        DataLocal dataLocal = SaveLocalManager.getInstance(context).getObject();
        if(dataLocal == null) return -1;
        ArrayList<VideoLocal> list = dataLocal.getListVideo();
        if(list == null) return -1;
        int index = checkVideoLocalExits(list,video);
        if(index == -1)
        {
            return index;
        }
        else
        {
            if((list.size() > 0) && (index < list.size()))
            {
                list.remove(index);
            }
        }
        dataLocal.setListVideo(list);
        SaveLocalManager.getInstance(context).setObject(dataLocal);
        return index;
    }


}
