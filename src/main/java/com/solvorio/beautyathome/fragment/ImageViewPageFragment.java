/*
 * Shows one image in a pager page, loaded by Universal Image Loader from a URL passed through
 * newInstance along with the page position. onCreateView looks up the views and reads the position
 * in findView, then starts the load in setData. The progress bar is hidden when loading ends. A
 * tap on the image passes the position to the host activity, but only if that host implements
 * OnPhotoClickedListener; the link is made in onAttach and dropped in onDetach.
 */
package com.solvorio.beautyathome.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.utils.ViewUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageViewPageFragment extends BaseFragment {

    private static final String ARG_URL = "ARG_URL";
    /**
     * Public key, so other code can read a page's position from its arguments.
     */
    public static final String ARGS_IMAGE_POSITION = "ARGS_IMAGE_POSITION";
    private String mUrl;
    private ImageView imageView;
    private ProgressBar progressBar;
    private int mPosition;
    private int mType;

    private OnPhotoClickedListener mOnPhotoClickedListener;

    public static ImageViewPageFragment newInstance(String url, int position) {
        ImageViewPageFragment fragment = new ImageViewPageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putInt(ARGS_IMAGE_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves the listener null, and taps are then
        // ignored.
        if (context instanceof OnPhotoClickedListener) {
            mOnPhotoClickedListener = (OnPhotoClickedListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mOnPhotoClickedListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        imageView = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_viewpager, container, false);
        findView(view);
        setData();
        return view;
    }

    private void findView(View view) {
        imageView = (ImageView) view.findViewById(R.id.iv_vp_adapter);
        progressBar = (ProgressBar) view.findViewById(R.id.pb_vp_adapter);
        ViewUtil.setProgressBar(progressBar);
        // The position defaults to 0 when the arguments or the key are missing.
        mPosition = getArguments() != null ? getArguments().getInt(ARGS_IMAGE_POSITION, 0) : 0;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnPhotoClickedListener != null){
                    mOnPhotoClickedListener.onPhotoClicked(mPosition);
                }
            }
        });
    }

    private void setData() {
        // Null arguments give a null URL and a missing key gives an empty one. In both cases
        // isEmpty holds, no load is started and the progress bar is left as it is.
        mUrl = getArguments() == null ? null : getArguments().getString(ARG_URL, "");
        if (!TextUtils.isEmpty(mUrl)) {
            ImageLoader.getInstance().displayImage(mUrl, imageView, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // A failed load only hides the progress bar; no error image is set here.
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The progress bar is hidden when loading ends, whether it succeeds, fails or
                    // is cancelled.
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    progressBar.setVisibility(View.GONE);
                }
            });
        }

    }

    /**
     * Implemented by the host activity to learn which page position was tapped.
     */
    public interface OnPhotoClickedListener{
        void onPhotoClicked(int position);
    }
}
