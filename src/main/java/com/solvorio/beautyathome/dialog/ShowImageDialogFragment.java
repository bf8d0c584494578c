/*
 * Displays one image from a URL inside a TouchImageView in an untitled dialog. The URL travels as
 * an argument. onCreateView inflates the layout and finds the image view; onActivityCreated, which
 * runs after it, reads the URL, sets the window's animation and starts the load through Universal
 * Image Loader. If that load fails, a second attempt is made with "jpg" swapped for "png" in the
 * URL.
 */
package com.solvorio.beautyathome.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.customview.TouchImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * This dialog show single image
 */

public class ShowImageDialogFragment extends HairTipsBaseDialogFragment {

    private static final String ARGS_URL = "ARGS_URL";
    private String mUrl;
    private TouchImageView touchImageView;

    public static ShowImageDialogFragment newInstance(String url) {
        ShowImageDialogFragment fragment = new ShowImageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogDimTranslucentDim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_image_show, container, false);
        findViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A missing arguments bundle or key yields an empty string, which skips loading entirely
        // and leaves the image view as inflated.
        mUrl = getArguments() == null ? "" : getArguments().getString(ARGS_URL, "");

        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        if (!TextUtils.isEmpty(mUrl)) {
            ImageLoader.getInstance().displayImage(mUrl, touchImageView, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // Fallback load with every "jpg" in the URL replaced by "png", so ".../a.jpg"
                    // becomes ".../a.png". This second call has no listener, so a further failure
                    // is not retried.
                    ImageLoader.getInstance().displayImage(mUrl.replace("jpg", "png"), touchImageView);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }
    }

    /**
     * Runs from onCreateView, so touchImageView is set before onActivityCreated hands it to the
     * loader.
     */
    protected void findViews(View view) {
        touchImageView = (TouchImageView) view.findViewById(R.id.touchImageView);

    }


}
