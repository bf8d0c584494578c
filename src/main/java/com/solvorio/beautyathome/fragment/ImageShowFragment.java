/*
 * Shows a vertical list of images for one category, chosen by an integer type passed to
 * newInstance. When nothing was restored, onActivityCreated calls getAPIImage, which asks
 * ImageAllApi for a JSON file whose URL getPathAPI builds from the type. A reply carrying a
 * non-zero count and a non-empty name prefix makes setListImage rebuild listData with one image
 * URL per index. listData is changed in place and each change is followed by notifyDataSetChanged
 * on the adapter. Type, count, prefix, title and list are saved with the instance state, so a
 * recreated fragment shows the old list without a new request.
 */
package com.solvorio.beautyathome.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.activity.MainActivity;
import com.solvorio.beautyathome.adapter.ImageShowRecyclerViewAdapterV2;
import com.solvorio.beautyathome.api.ImageAllApi;
import com.solvorio.beautyathome.custominterface.OnPinClickedListener;
import com.solvorio.beautyathome.custominterface.OnRecycleViewClickedListener;
import com.solvorio.beautyathome.customview.AdRecycleViewCustomScroll;
import com.solvorio.beautyathome.data.ImageAllResponse;
import com.solvorio.beautyathome.dialog.ShowImageDialogFragment;
import com.solvorio.beautyathome.utils.BeautyAtHomeLog;
import com.solvorio.beautyathome.utils.SaveUtil;
import com.solvorio.beautyathome.utils.SnackBarUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ImageShowFragment extends BaseFragment implements OnRecycleViewClickedListener, View.OnClickListener, OnPinClickedListener {

    /**
     * Keys shared by the arguments bundle and the saved-state bundle; ARG_TYPE is read from both.
     */
    private static final String ARG_TYPE = "ARG_TYPE";
    private static final String ARG_FILE_NAME = "ARG_FILE_NAME";
    private static final String ARG_SIZE = "ARG_SIZE";
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_DATA = "ARG_DATA";
    /**
     * Each type is matched twice, once in getPathAPI for the JSON location and once in
     * setListImage for the image folder, so a new type needs a case in both switches.
     */
    public static final int TYPE_BRAIDING = 1;
    public static final int TYPE_HAIR_STYLE_CUTE = 2;
    public static final int TYPE_HAIR_STYLE_PERSIONNAL = 3;
    public static final int TYPE_TIPS = 4;
    public static final int TYPE_NAILS = 5;
    public static final int TYPE_MAKE_UP = 6;
    public static final int TYPE_CARE_SKINS = 7;
    public static final int TYPE_YOGA = 8;
    public static final int TYPE_HAIR_SHORT_HAIR = 9;

    private RecyclerView mRecyclerViewMain;
    private ImageShowRecyclerViewAdapterV2 mImageShowRecyclerViewAdapter;
    private List<String> listData;
    private int mType;
    /**
     * Count and name prefix from the last accepted reply; setListImage turns them into URLs, and
     * they are saved with the instance state.
     */
    private int mSize;
    private String mFileName;
    private String mTitle;
    private View viewEmpty;
    private View viewReload;
    private View view;

    /**
     * Only the type goes into the arguments; onCreate falls back to TYPE_HAIR_STYLE_CUTE when the
     * arguments or the key are missing.
     */
    public static ImageShowFragment newInstance(int type) {
        ImageShowFragment fragment = new ImageShowFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            mType = getArguments() != null ? getArguments().getInt(ARG_TYPE, TYPE_HAIR_STYLE_CUTE) : TYPE_HAIR_STYLE_CUTE;
        } else {
            // A restored non-empty list lets onActivityCreated skip the network request.
            listData = (List<String>) savedInstanceState.getSerializable(ARG_DATA);
            mType = savedInstanceState.getInt(ARG_TYPE);
            mSize = savedInstanceState.getInt(ARG_SIZE);
            mFileName = savedInstanceState.getString(ARG_FILE_NAME);
            mTitle = savedInstanceState.getString(ARG_TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_image_show, container, false);
        findView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        view = null;
        mRecyclerViewMain = null;
        mImageShowRecyclerViewAdapter = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Every field that onCreate reads back in its restore branch is written here, under the
        // same keys.
        if (outState != null) {
            outState.putInt(ARG_TYPE, mType);
            outState.putInt(ARG_SIZE, mSize);
            outState.putString(ARG_FILE_NAME, mFileName);
            outState.putString(ARG_TITLE, mTitle);
            outState.putSerializable(ARG_DATA, (Serializable) listData);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing or empty list triggers a fetch, so an empty list saved after a failed request
        // is fetched again.
        if (listData == null || listData.size() == 0) {
            getAPIImage();
        }
    }

    private void findView(View view) {
        mRecyclerViewMain = (RecyclerView) view.findViewById(R.id.image_show_recycler_view);
        // mSwipeRefreshLayout is not declared in this class; it must be assigned here, before any
        // refresh is started or stopped.
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        viewEmpty = view.findViewById(R.id.empty_view);
        viewReload = view.findViewById(R.id.refresh_data);
        viewReload.setOnClickListener(this);
        // The empty view stays hidden until an error reply makes it visible.
        viewEmpty.setVisibility(View.GONE);
        // initAdapter needs mRecyclerViewMain, so the lookup above has to run first.
        initAdapter();

        // Scrolling calls show or hide; only show acts, asking the host to show its app bar when
        // that host is a MainActivity. hide only logs.
        AdRecycleViewCustomScroll scrollListener = new AdRecycleViewCustomScroll() {
            @Override
            public void show() {
                BeautyAtHomeLog.e("Sam", "show");
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showAppBar();
                }
            }

            @Override
            public void hide() {
                BeautyAtHomeLog.e("Sam", "hide");
            }
        };
        mRecyclerViewMain.addOnScrollListener(scrollListener);
    }

    private void initAdapter() {
        // Null only on a fresh creation; a list restored in onCreate is kept and shown at once.
        if (listData == null) {
            listData = new ArrayList<>();
        }
        mImageShowRecyclerViewAdapter = new ImageShowRecyclerViewAdapterV2(listData, this, getActivity());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mImageShowRecyclerViewAdapter.setPinOnClickListener(this);
        mRecyclerViewMain.setLayoutManager(layoutManager);
        mRecyclerViewMain.setAdapter(mImageShowRecyclerViewAdapter);
        mRecyclerViewMain.setHasFixedSize(true);
        // A null item animator turns off the animations for item changes.
        mRecyclerViewMain.setItemAnimator(null);
    }


    /**
     * Besides returning the URL, this sets mTitle, which onPinItemClicked later uses to save
     * images. Example: TYPE_YOGA gives "/Yoga/data/yoga.json", which encodes to
     * "%2FYoga%2Fdata%2Fyoga.json", so the result is the storage prefix ending in "AppData", then
     * that encoded path, then "?alt=media".
     */
    private String getPathAPI() {
        String path = "";
        switch (mType) {
            case TYPE_BRAIDING:
                path = "/Braiding/all_type.json";
                mTitle = "Braiding";
                break;
            case TYPE_HAIR_STYLE_CUTE:
                path = "/HairStyle/cute.json";
                mTitle = "HairStyle";
                break;
            case TYPE_HAIR_STYLE_PERSIONNAL:
                path = "/HairStyle/persional.json";
                mTitle = "HairStyle";
                break;
            case TYPE_TIPS:
                path = "/Tips/all_tips.json";
                mTitle = "Tips";
                break;
            case TYPE_NAILS:
                path = "/nails/data/nails.json";
                mTitle = "nails";
                break;
            case TYPE_MAKE_UP:
                path = "/makeup/data/makeup.json";
                mTitle = "makeup";
                break;
            case TYPE_CARE_SKINS:
                path = getString(R.string.url_image_careskin);
                mTitle = "careskin";
                break;
            case TYPE_YOGA:
                path = "/Yoga/data/yoga.json";
                mTitle = "Yoga";
                break;
            case TYPE_HAIR_SHORT_HAIR:
                path = "/HairStyle/shorthair.json";
                mTitle = "HairStyle";
                break;
        }
        String encodedPath;
        try {
            // URLEncoder turns each slash into %2F, so the whole relative path becomes a single
            // encoded segment after "AppData".
            encodedPath = URLEncoder.encode(path, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available in Java, so this fallback to the raw path does not happen
            // in practice.
            encodedPath = path;
        }
        // the care-skin resource is used as the full URL, unencoded
        if (mType != TYPE_CARE_SKINS) {
            path = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/AppData" + encodedPath + "?alt=media";
        }
        return path;
    }

    /**
     * Shows the ad loading state and locks rotation for the duration of the request. Both
     * callbacks release the lock. The progress bar is skipped while a pull-to-refresh is already
     * running. The activity is captured in context first because getActivity() may return null
     * when the reply arrives.
     */
    private void getAPIImage() {
        showADLoading();
        if (!isRefreshing) {
            showProgressBar();
        }
        disableRotate(getActivity());
        final Context context = getActivity();
        new ImageAllApi().getListImage(new Response.Listener<ImageAllResponse>() {
            @Override
            public void onResponse(ImageAllResponse response) {
                // The reply can arrive after the fragment has left its activity. Touching views or
                // resources then would fail, so only the rotation lock is released.
                if (getActivity() == null || !isAdded()) {
                    enableRotate(context);
                    return;
                }
                hiddenProgressBar();
                stopRefresh();
                // A reply is accepted only when its length is non-zero and its type is non-empty.
                // Otherwise the list is left unchanged and the empty view stays hidden.
                if (response != null && response.getLength() != 0 && !TextUtils.isEmpty(response.getType())) {
                    mSize = response.getLength();
                    mFileName = response.getType();
                    // The list is cleared before it is refilled, so a repeated reply replaces the
                    // entries instead of appending duplicates.
                    listData.clear();
                    setListImage(mSize, mFileName);
                    mImageShowRecyclerViewAdapter.notifyDataSetChanged();
                }
                enableRotate(getActivity());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null || !isAdded()) {
                    enableRotate(context);
                    return;
                }
                hiddenProgressBar();
                stopRefresh();
                handleError(error);
                // On failure the empty view is made visible, and its reload control leads to
                // onClick.
                viewEmpty.setVisibility(View.VISIBLE);
                enableRotate(getActivity());
            }
        }, getPathAPI());
    }

    /**
     * Builds one URL per index, numbered from 1. Example: TYPE_NAILS with size 3 and fileName
     * "nail" gives the folder "%2Fnails%2Fimage%2F", then "nail1.jpg" through "nail3.jpg", each
     * ending in "?alt=media". The fileName itself is not encoded.
     */
    private void setListImage(int size, String fileName) {
        for (int i = 0; i < size; i++) {
            String url = "";
            switch (mType) {
                case TYPE_BRAIDING:
                    url = "/Braiding/All/";
                    break;
                case TYPE_HAIR_STYLE_CUTE:
                    url = "/HairStyle/Cute/";
                    break;
                case TYPE_HAIR_STYLE_PERSIONNAL:
                    url = "/HairStyle/Personality/";
                    break;
                case TYPE_TIPS:
                    url = "/Tips/image/";
                    break;
                case TYPE_NAILS:
                    url = "/nails/image/";
                    break;
                case TYPE_MAKE_UP:
                    url = "/makeup/image/";
                    break;
                case TYPE_CARE_SKINS:
                    url = "/careskin/" + getString(R.string.url_image) + "/";
                    break;
                case TYPE_YOGA:
                    url = "/Yoga/image/";
                    break;
                case TYPE_HAIR_SHORT_HAIR:
                    url = "/HairStyle/ShortHair/";
                    break;
            }
            try {
                // If encoding fails, the empty catch keeps the folder unencoded.
                url = URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
            // Short-hair files carry an underscore before the number, e.g. "prefix_1.jpg", while
            // other types join prefix and number directly.
            if (mType == TYPE_HAIR_SHORT_HAIR) {
                url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/AppData" + url + fileName
                        + "_" + (i + 1) + ".jpg?alt=media";
            } else {
                url = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/AppData" + url + fileName + (i + 1) + ".jpg?alt=media";
            }
            listData.add(url);
        }
    }

    @Override
    public void onRecycleViewItemClicked(View v, int position) {
        // Positions outside the current list are ignored, such as -1 for no position, or a click
        // that arrives after a refresh has cleared the list.
        if (position < 0 || position >= listData.size()) {
            return;
        }
        // Opens the tapped image's URL in a ShowImageDialogFragment.
        ShowImageDialogFragment.newInstance(listData.get(position)).show(getFragmentManager(), ShowImageDialogFragment.TAG);
    }

    @Override
    public void onRecycleViewLongItemClicked(View v, int position) {

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Clears and redraws before fetching, so old images are not shown while the new request is
        // in progress.
        listData.clear();
        mImageShowRecyclerViewAdapter.notifyDataSetChanged();
        getAPIImage();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.refresh_data) {
            // Hides the empty view before retrying; a new error reply makes it visible again.
            viewEmpty.setVisibility(View.GONE);
            listData.clear();
            mImageShowRecyclerViewAdapter.notifyDataSetChanged();
            getAPIImage();
        }
    }

    @Override
    public void onPinItemClicked(View v, int position) {
        if (position < 0 || position >= listData.size()) {
            return;
        }
        // Saves the tapped URL locally, grouped under mTitle as set by getPathAPI or restored from
        // state. SUCCESS and DATA_EXIST each show a snackbar with a "go" action; any other status
        // shows nothing.
        SaveUtil.StatusSave status = SaveUtil.saveImageLocal(getActivity(), SaveUtil.getImageLocal(listData.get(position), mTitle));
        if (status == SaveUtil.StatusSave.SUCCESS) {
            SnackBarUtil.showSnackBar(v, getString(R.string.pin_image), getString(R.string.go), mSnackBarOnClickListener, getActivity());
        } else if (status == SaveUtil.StatusSave.DATA_EXIST) {
            SnackBarUtil.showSnackBar(v, SnackBarUtil.getSpannableStringBuilder(getString(R.string.psst)), getString(R.string.go), mSnackBarOnClickListener, getActivity());
        }
    }

    /**
     * The snackbar action calls the inherited moveToSaveLocal.
     */
    private View.OnClickListener mSnackBarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            moveToSaveLocal();
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Hides the progress dialog when the fragment pauses.
        hideProgressDialog();
    }


}
