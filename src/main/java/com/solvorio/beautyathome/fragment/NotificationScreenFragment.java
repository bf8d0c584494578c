/*
 * Shows a single update item, a picture or a video thumbnail, built from the DataUpdate passed in
 * its arguments. onCreateView finds the views and picks the image URL and layout from the item's
 * data type. onActivityCreated then sets the caption, loads the image behind a progress spinner
 * and wires the click. A tap reports the item's type to the host activity when the host implements
 * OnNotificationItemClickedListener.
 */
package com.solvorio.beautyathome.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.custominterface.OnNotificationItemClickedListener;
import com.solvorio.beautyathome.data.leafs.DataUpdate;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class NotificationScreenFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the serializable DataUpdate and initData reads it
     * back.
     */
    public static final String ARGS_DATA_UPDATE = "ARGS_DATA_UPDATE";
    /**
     * Data type value that selects the full-size image layout; any other value is treated as a
     * video.
     */
    public static final String DATA_TYPE_IMAGE = "image";

    private ImageView mImageView;
    private ProgressBar mLoadingView;
    private View mViewPlay;
    private TextView mTextView;

    /**
     * Set in onAttach only if the host context implements the interface and cleared in onDetach;
     * clicks are dropped while it is null.
     */
    private OnNotificationItemClickedListener mOnNotificationItemClickedListener;

    private String mImageUrl;
    private DataUpdate mDataUpdate;

    public static NotificationScreenFragment newInstance(DataUpdate dataUpdate) {

        NotificationScreenFragment fragment = new NotificationScreenFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGS_DATA_UPDATE, dataUpdate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnNotificationItemClickedListener) {
            mOnNotificationItemClickedListener = (OnNotificationItemClickedListener) context;
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_notification_screen, container, false);
        findViews(view);
        // Runs after findViews because it changes the image and play views.
        initData();
        return view;
    }

    private void initData() {
        // Uses a fresh DataUpdate instead of reading the bundle when the fragment has no
        // arguments.
        mDataUpdate = getArguments() == null ? new DataUpdate() : (DataUpdate) getArguments().getSerializable(ARGS_DATA_UPDATE);
        if (mDataUpdate.getData_type().equals(DATA_TYPE_IMAGE)) {
            //image notification
            mImageUrl = mDataUpdate.getUrl();
            mViewPlay.setVisibility(View.GONE);
            // Picture items fill the parent and crop to it, with the play icon hidden.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mImageView.setLayoutParams(params);
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            //video notification
            mImageUrl = "http://img.youtube.com/vi/" + mDataUpdate.getVideo_id() + "/mqdefault.jpg";
            mImageView.setAdjustViewBounds(true);
            mViewPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Deferred to this callback so that the views from onCreateView and the attached activity
        // both exist.
        setListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulling these lets the loader callbacks detect a destroyed view through their null
        // checks.
        mImageView = null;
        mLoadingView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mOnNotificationItemClickedListener = null;
    }

    private void findViews(View view) {
        mImageView = (ImageView) view.findViewById(R.id.enlarged_image);
        mLoadingView = (ProgressBar) view.findViewById(R.id.enlarged_progress);
        mViewPlay = view.findViewById(R.id.icon_play);
        mTextView = (TextView) view.findViewById(R.id.enlarged_text);
    }

    private void setListener() {
        if (!isAdded() || getActivity() == null) {
            return;
        }

        // The caption keeps its layout text when the type is empty or null.
        if (!TextUtils.isEmpty(mDataUpdate.getType())) {
            mTextView.setText(mDataUpdate.getType());
        }
        // Shows the spinner and hides the image until a loader callback swaps them.
        mLoadingView.setVisibility(View.VISIBLE);
        mImageView.setVisibility(View.INVISIBLE);

        ImageLoader.getInstance().displayImage(mImageUrl, mImageView, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {}

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // The load can finish after the view is gone; this returns early instead of
                // touching null views.
                if (!isAdded() || getActivity() == null || mLoadingView == null || mImageView == null) {
                    return;
                }

                // A failed load still hides the spinner and shows the image view, so the spinner
                // does not stay up.
                mLoadingView.setVisibility(View.GONE);
                mImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (!isAdded() || getActivity() == null || mLoadingView == null || mImageView == null) {
                    return;
                }

                mLoadingView.setVisibility(View.GONE);
                mImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {}
        });

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNotificationItemClickedListener != null) {
                    // Passes the item's type string, the same value shown in the caption.
                    mOnNotificationItemClickedListener.onNotificationItemClicked(mDataUpdate.getType());
                }
            }
        });
    }

}
