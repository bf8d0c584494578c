/*
 * Shows previews of saved images and saved videos in two three-column grids, each always holding
 * six tiles. On every onResume it reloads both lists from SaveUtil, treats a null list as empty,
 * builds the six-tile preview, attaches a fresh adapter and shows the total count in the heading.
 * With six or more saved items, the preview takes the last six in reverse order; with fewer, it
 * keeps them in order and pads with placeholder tiles. Tapping any tile opens the full image or
 * video list one level deeper, but only when at least one item of that kind is saved.
 */
package com.solvorio.beautyathome.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.adapter.SaveImageRecyclerViewAdapter;
import com.solvorio.beautyathome.adapter.SaveVideoRecyclerViewAdapter;
import com.solvorio.beautyathome.custominterface.OnRecycleViewClickedListener;
import com.solvorio.beautyathome.data.leafs.ImageLocal;
import com.solvorio.beautyathome.data.leafs.VideoLocal;
import com.solvorio.beautyathome.utils.SaveUtil;

import java.util.ArrayList;

public class SaveImageFragment extends BaseLocalFragment {
    private RecyclerView mRecyclerViewImage;
    private RecyclerView mRecyclerViewVideo;
    private SaveImageRecyclerViewAdapter mSaveImageRecyclerViewAdapter;
    private SaveVideoRecyclerViewAdapter mSaveVideoRecyclerViewAdapter;

    /**
     * Preview list handed to the adapter, holding exactly IMAGE_MAX entries; listImageLocalsAll
     * holds everything SaveUtil returned.
     */
    private ArrayList<ImageLocal> listImageLocals;
    private ArrayList<ImageLocal> listImageLocalsAll;

    private ArrayList<VideoLocal> listVideoLocal;
    private ArrayList<VideoLocal> listVideoLocalAll;

    private TextView mTvImage;
    private TextView mTvVideo;

    /**
     * Tile count per preview grid; with three columns this gives two rows.
     */
    private final int IMAGE_MAX = 6;
    private final int VIDEO_MAX = 6;
    /**
     * Number of saved items, not of tiles; it decides the preview branch, the heading text and
     * whether taps navigate.
     */
    private int imageSize;
    private int videoSize;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_save_local, container, false);
        findView(view);
        return view;
    }

    private void findView(View view){
        mRecyclerViewImage = (RecyclerView) view.findViewById(R.id.rv_save_image);
        mRecyclerViewVideo = (RecyclerView)view.findViewById(R.id.rv_save_video);
        mTvImage = (TextView)view.findViewById(R.id.tv_save_image);
        mTvVideo = (TextView)view.findViewById(R.id.tv_save_video);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on each resume so that items saved or removed elsewhere show up on return.
        setData();
    }

    private void setData(){
        setImageData();
        setVideoData();
    }

    private void setImageData(){
        listImageLocals = new ArrayList<>();
        // A null result from SaveUtil is treated as an empty list.
        listImageLocalsAll = SaveUtil.getImageLocalList(getActivity());
        if(listImageLocalsAll == null){
            listImageLocalsAll = new ArrayList<>();
            imageSize = 0;
        }else{
            imageSize = listImageLocalsAll.size();
        }
        // The preview list must be filled before the adapter is built from it.
        generalImageVirturalView();
        initImageLocalAdapter();
        // The heading counts every saved image, so it can read 8 while only six tiles show.
        mTvImage.setText(imageSize + " " + getString(R.string.image));
    }

    private void setVideoData(){
        listVideoLocal = new ArrayList<>();
        listVideoLocalAll = SaveUtil.getVideoLocalList(getActivity());
        if(listVideoLocalAll == null){
            listVideoLocalAll = new ArrayList<>();
            videoSize = 0;
        }else{
            videoSize = listVideoLocalAll.size();
        }
        generalVideoVirturalView();
        initVideoLocalAdapter();
        mTvVideo.setText(videoSize + " " + getString(R.string.video_clips));
    }

    /**
     * Fills listImageLocals to IMAGE_MAX tiles. With imageSize 8 it takes indexes 7, 6, 5, 4, 3
     * and 2, last first. With imageSize 2 it takes indexes 0 and 1 in order, then adds four
     * placeholders with an empty title and the bundled default asset image.
     */
    private void generalImageVirturalView(){
        if(imageSize >= IMAGE_MAX){
            for (int i = 0; i < IMAGE_MAX; i++) {
                listImageLocals.add(listImageLocalsAll.get(imageSize - (i + 1)));
            }
        } else {
            for (int i = 0; i < imageSize; i++) {
                listImageLocals.add(listImageLocalsAll.get(i));
            }
            for (int i = 0; i < (IMAGE_MAX - imageSize); i++) {
                ImageLocal imageData = new ImageLocal();
                imageData.setTitle("");
                imageData.setUrl("assets://Image/Main/default.jpg");
                listImageLocals.add(imageData);
            }
        }
    }

    /**
     * Applies the same rule to videos; the placeholders reuse the default image asset rather than
     * a video.
     */
    private void generalVideoVirturalView(){
        if(videoSize >= VIDEO_MAX){
            for (int i = 0; i < VIDEO_MAX; i++) {
                listVideoLocal.add(listVideoLocalAll.get(videoSize - (i + 1)));
            }
        }else{
            for (int i = 0; i < videoSize; i++) {
                listVideoLocal.add(listVideoLocalAll.get(i));
            }
            for (int i = 0; i < VIDEO_MAX - videoSize; i++) {
                VideoLocal videoData = new VideoLocal();
                videoData.setTitle("");
                videoData.setUrl("assets://Image/Main/default.jpg");
                listVideoLocal.add(videoData);
            }
        }
    }

    private void initImageLocalAdapter() {
        // Ignores the tapped position: any tile, placeholders included, opens the full list once
        // at least one image is saved, and nothing happens when none are.
        mSaveImageRecyclerViewAdapter = new SaveImageRecyclerViewAdapter(listImageLocals, new OnRecycleViewClickedListener() {
            @Override
            public void onRecycleViewItemClicked(View view, int position) {
                if(imageSize > 0)
                    moveToImageLocal();
            }

            @Override
            public void onRecycleViewLongItemClicked(View view, int position) {

            }
        },getActivity());
        // Three columns, so the six preview tiles form two rows of three.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerViewImage.setLayoutManager(layoutManager);
        mRecyclerViewImage.setAdapter(mSaveImageRecyclerViewAdapter);

    }

    private void initVideoLocalAdapter() {
        mSaveVideoRecyclerViewAdapter = new SaveVideoRecyclerViewAdapter(listVideoLocal, new OnRecycleViewClickedListener() {
            @Override
            public void onRecycleViewItemClicked(View view, int position) {
                if(videoSize > 0)
                    moveToVideoLocal();
            }

            @Override
            public void onRecycleViewLongItemClicked(View view, int position) {

            }
        },getActivity());
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerViewVideo.setLayoutManager(layoutManager);
        mRecyclerViewVideo.setAdapter(mSaveVideoRecyclerViewAdapter);
    }


    /**
     * Opens the full saved-image list one level below this fragment's mFragmentLevel.
     */
    private void moveToImageLocal(){
        ImageLocalFragment fragment = new ImageLocalFragment();
        fragment.setFragmentLevel(mFragmentLevel + 1);
        setFragment(getActivity(),fragment);
    }

    /**
     * Video counterpart of moveToImageLocal, opening the saved-video list one level deeper.
     */
    private void moveToVideoLocal(){
        VideoLocalFragmentV2 fragment = new VideoLocalFragmentV2();
        fragment.setFragmentLevel(mFragmentLevel + 1);
        setFragment(getActivity(),fragment);
    }
}
