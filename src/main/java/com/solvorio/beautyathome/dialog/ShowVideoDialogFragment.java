/*
 * Plays one YouTube video in an untitled dialog. The view lookup in onCreateView creates a YouTube
 * player fragment and starts its initialization with the developer key from string resources, with
 * this dialog as the listener. It then places the player in the layout's container through the
 * child fragment manager. onActivityCreated reads the video id from the arguments and sets the
 * window animation. The success callback cues that id, and the failure callback shows the
 * library's error dialog.
 */
package com.solvorio.beautyathome.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.utils.BeautyAtHomeLog;

/**
 * This dialog plays a single YouTube video
 */

public class ShowVideoDialogFragment extends HairTipsBaseDialogFragment implements YouTubePlayer.OnInitializedListener {
    private static final String ARGS_VIDEO_ID = "ARGS_VIDEO_ID";
    private YouTubePlayerSupportFragment mYouTubePlayerFragment;
    private String mVideoId;

    public static ShowVideoDialogFragment newInstance(String videoId) {
        ShowVideoDialogFragment fragment = new ShowVideoDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_VIDEO_ID, videoId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogDimTranslucent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_show_video, container, false);
        findViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the player fragment once this fragment is destroyed.
        mYouTubePlayerFragment = null;
    }

    protected void findViews(View view) {
        mYouTubePlayerFragment = new YouTubePlayerSupportFragment();
        // Initialization reports back through onInitializationSuccess or onInitializationFailure
        // on this fragment.
        mYouTubePlayerFragment.initialize(getString(R.string.youtube_dev_key), this);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace removes any fragment already in that container before adding the new player.
        transaction.replace(R.id.youtube_fragment, mYouTubePlayerFragment);
        transaction.commit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A missing arguments bundle or key gives an empty id, and the success callback then cues
        // nothing.
        mVideoId = getArguments() == null ? "" : getArguments().getString(ARGS_VIDEO_ID, "");

        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }


    /***
     * YouTube callback for Video
     */

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        BeautyAtHomeLog.e("Devon", "onInitializationSuccess mVideoId: " + mVideoId);
        BeautyAtHomeLog.e("Devon", "onInitializationSuccess: ");
        // cueVideo loads the video without starting playback. It is skipped when the player
        // restored its own state, so a restored video is not replaced.
        if (!wasRestored && !TextUtils.isEmpty(mVideoId)) {
            youTubePlayer.cueVideo(mVideoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        BeautyAtHomeLog.e("Devon", "onInitializationFailure: ");
        if (getActivity() != null && isAdded()) {
            try {
                // Request code 0 is passed to the error dialog; a NullPointerException from
                // building or showing it is swallowed.
                youTubeInitializationResult.getErrorDialog(getActivity(), 0).show();
            } catch (NullPointerException ignored) {
            }
        }
    }
}
