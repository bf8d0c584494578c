/*
 * Stand-in for the YouTube Android Player API's player fragment, which needs the YouTube app and
 * which no package registry here serves. Once its view is created it reports to the listener given
 * to initialize: a failure for an empty key, else a player that shows the cued video id as text.
 */
package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private String mKey;
    private YouTubePlayer.OnInitializedListener mListener;

    public void initialize(String key, YouTubePlayer.OnInitializedListener listener) {
        mKey = key;
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView screen = new TextView(inflater.getContext());
        screen.setGravity(Gravity.CENTER);
        screen.setMinHeight(200);
        screen.setTextColor(Color.WHITE);
        screen.setBackgroundColor(Color.BLACK);
        return screen;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mListener == null) return;
        if (TextUtils.isEmpty(mKey)) {
            mListener.onInitializationFailure(this, YouTubeInitializationResult.INVALID_DEVELOPER_KEY);
        } else {
            mListener.onInitializationSuccess(this, new Player((TextView) view), false);
        }
    }

    private static class Player implements YouTubePlayer {
        private final TextView mScreen;

        Player(TextView screen) {
            mScreen = screen;
        }

        @Override
        public void cueVideo(String videoId) {
            mScreen.setText("Video " + videoId);
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
        }
    }
}
