/*
 * Shows one image from a URL in a zoomable view, with a progress bar until the image loader
 * finishes. The URL travels in the fragment arguments set by newInstance and is read in
 * onCreateView. The load starts in onActivityCreated, after the views have been found. Taps on the
 * image or its container go to the host activity, held from onAttach to onDetach. View fields are
 * cleared in onDestroyView, so the loader callbacks check them before touching anything.
 */
package com.solvorio.beautyathome.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.custominterface.OnEnlargedPhotoClickedListener;
import com.solvorio.beautyathome.customview.TouchImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Show the enlarged version of an image.
 * <p/>
 * It uses the {@link TouchImageView} to provide
 * the zoom behaviour.
 */

public class EnlargedPhotoScreenFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the image URL and onCreateView reads it back.
     */
    public static final String ARGS_ENLARGED_MAGE_URL = "ARGS_ENLARGED_MAGE_URL";

    private TouchImageView mImageView;
    private ProgressBar mLoadingView;

    private String mImageUrl;

    /**
     * Host activity, set only when it implements the interface and null otherwise, so every click
     * path checks it before calling.
     */
    private OnEnlargedPhotoClickedListener mOnEnlargedPhotoClickedListener;

    /**
     * Puts the URL in the arguments so it survives the framework recreating the fragment through
     * the empty constructor.
     */
    public static EnlargedPhotoScreenFragment newInstance(String imageUrl) {
        EnlargedPhotoScreenFragment fragment = new EnlargedPhotoScreenFragment();

        Bundle args = new Bundle();

        args.putString(ARGS_ENLARGED_MAGE_URL, imageUrl);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * No-argument constructor used when the framework recreates the fragment; its only input then
     * is the arguments bundle.
     */
    public EnlargedPhotoScreenFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Hosts without the interface are accepted; taps are then ignored.
        if (context instanceof OnEnlargedPhotoClickedListener) {
            mOnEnlargedPhotoClickedListener = (OnEnlargedPhotoClickedListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_enlarged_photo_screen, container, false);

        findViews(view);

        // A missing bundle or key gives an empty string rather than null, and that string is what
        // the image loader receives.
        mImageUrl = (getArguments() == null) ? "" : getArguments().getString(ARGS_ENLARGED_MAGE_URL, "");

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loading has to wait until here because setListener needs both the views and the URL that
        // onCreateView prepared.
        setListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clearing these lets a late loader callback see that the view hierarchy is gone and
        // return early.
        mImageView = null;
        mLoadingView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so a detached fragment no longer forwards taps to the old activity.
        mOnEnlargedPhotoClickedListener = null;
    }

    /**
     * Find main views.
     *
     * @param v The root view
     */
    private void findViews(View v) {
        mImageView = (TouchImageView) v.findViewById(R.id.enlarged_image);
        mLoadingView = (ProgressBar) v.findViewById(R.id.enlarged_progress);

        // Each newly inflated image starts at its default scale.
        mImageView.resetZoom();

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEnlargedPhotoClickedListener != null)
                    mOnEnlargedPhotoClickedListener.onEnlargedPhotoClicked();
            }
        });

        // The surrounding container forwards taps too, so a touch outside the image bounds acts
        // like a touch on the image.
        v.findViewById(R.id.enlarged_image_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEnlargedPhotoClickedListener != null)
                    mOnEnlargedPhotoClickedListener.onEnlargedPhotoClicked();
            }
        });
    }

    /**
     * Initialize listeners.
     */
    private void setListener() {
        // Returns without loading when the fragment is not attached to an activity.
        if (!isAdded() || getActivity() == null) return;

        // The spinner shows and the image stays hidden until a callback ends the load; INVISIBLE
        // keeps the image's layout space.
        mLoadingView.setVisibility(View.VISIBLE);
        mImageView.setVisibility(View.INVISIBLE);

        ImageLoader.getInstance().displayImage(
                mImageUrl, mImageView, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        //no-op
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // A load can end after detach or onDestroyView; these checks match the
                        // fields cleared there.
                        if (!isAdded() || getActivity() == null || mLoadingView == null || mImageView == null)
                            return;

                        // A failed load also hides the spinner and reveals the image view, so the
                        // progress bar does not remain.
                        mLoadingView.setVisibility(View.GONE);
                        mImageView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (!isAdded() || getActivity() == null || mLoadingView == null || mImageView == null)
                            return;

                        mLoadingView.setVisibility(View.GONE);
                        mImageView.setVisibility(View.VISIBLE);
                    }

                    // A cancelled load changes no visibility, so the spinner stays shown.
                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        //no-op
                    }
                }
        );
    }
}
