/*
 * Builds the home grid of categories from two parallel string-array resources and turns taps on it
 * into navigation. During onCreateView, findView calls initData, which fills listData, attaches
 * the adapter and a staggered grid, and keeps the grid hidden behind a progress bar for half a
 * second. Once the activity exists, onActivityCreated sets the toolbar title, checks the launching
 * intent for an update to show in a dialog, and then clears that intent. Grid positions and
 * notification type strings lead to the same move methods, which either start TutorialActivity or
 * swap in a child fragment one level deeper.
 */
package com.solvorio.beautyathome.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.activity.MainActivity;
import com.solvorio.beautyathome.activity.TutorialActivity;
import com.solvorio.beautyathome.adapter.MainRecyclerViewAdapter;
import com.solvorio.beautyathome.custominterface.OnRecycleViewClickedListener;
import com.solvorio.beautyathome.customview.AdRecycleViewCustomScroll;
import com.solvorio.beautyathome.data.MainCategory;
import com.solvorio.beautyathome.data.NotificationUpdateResponse;
import com.solvorio.beautyathome.dialog.NotificationUpdateDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own item-click listener, so the adapter reports taps straight to
 * onRecycleViewItemClicked.
 */
public class MainFragment extends BaseFragment implements OnRecycleViewClickedListener {
    private View view;
    private RecyclerView mRecyclerViewMain;
    private MainRecyclerViewAdapter mMainRecyclerViewAdapter;
    /**
     * Category models handed to the adapter; a model's index here matches its index in the
     * resource arrays and in the click mapping.
     */
    private List<MainCategory> listData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_main, container, false);
        // findView also runs initData, so the adapter and layout manager are in place before the
        // view is returned.
        findView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view, grid, list and adapter once the fragment itself is destroyed; after
        // onDestroyView alone they keep the old objects until initData replaces them.
        view = null;
        mRecyclerViewMain = null;
        listData = null;
        mMainRecyclerViewAdapter = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the title first, then runs the notification check; both use the host activity,
        // which is available from this callback on.
        setDataHeader();
        checkNotification();
    }

    private void findView(View view) {
        mRecyclerViewMain = (RecyclerView) view.findViewById(R.id.main_recycler_view);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Assumes the host is MainActivity; the cast fails under any other activity.
     */
    private void setDataHeader(){
        ((MainActivity)getActivity()).setTitleMain(getString(R.string.app_name));
    }

    private void initData() {
        listData = new ArrayList<>();
        // This local shadows the field, so the loop reads names from the local list and adds
        // models to this.listData.
        ArrayList<String> listData = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.main_category_type)));
        // Read by the same index as the names, so the image array needs at least as many entries
        // as the type array or get(i) throws.
        ArrayList<String> listImage = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.main_category_image)));
        for (int i = 0; i < listData.size(); i++) {
            MainCategory mainCategory = new MainCategory();
            mainCategory.setId(i);
            mainCategory.setName(listData.get(i));
            mainCategory.setUrlImage(listImage.get(i));
            // getCategoryType returns its argument, so each model's type equals its index.
            mainCategory.setType(getCategoryType(i));
            this.listData.add(mainCategory);
        }

        mMainRecyclerViewAdapter = new MainRecyclerViewAdapter(this.listData, this);
        // Uses two columns by default; the device_is_tablet10_land resource switches it to three.
        int span = 2;
        if (getResources().getBoolean(R.bool.device_is_tablet10_land)) {
            span = 3;
        }
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(span, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerViewMain.setLayoutManager(layoutManager);
        mRecyclerViewMain.setAdapter(mMainRecyclerViewAdapter);

        // Keeps the grid invisible with the progress bar up for 500 ms after setup; the runnable
        // then reveals it unless the fragment has been detached meanwhile.
        mRecyclerViewMain.setVisibility(View.INVISIBLE);
        showProgressBar();
        // Created on the thread running onCreateView, the main thread, so the delayed runnable
        // touches views on that thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay can outlive the fragment; this check stops hiddenProgressBar and the
                // visibility change from running against a detached fragment.
                if (getActivity() == null || !MainFragment.this.isAdded()) {
                    return;
                }
                mRecyclerViewMain.setVisibility(View.VISIBLE);
                hiddenProgressBar();
            }
        }, 500);

        // When the scroll listener calls show(), a MainActivity host brings the app bar back;
        // hide() is empty, so nothing here hides the app bar.
        AdRecycleViewCustomScroll scrollListener = new AdRecycleViewCustomScroll() {
            @Override
            public void show() {
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity)getActivity()).showAppBar();
                }
            }

            @Override
            public void hide() {

            }
        };
        mRecyclerViewMain.addOnScrollListener(scrollListener);
    }

    /**
     * Sets the video title, then opens the list for the url_video_clip resource as a child
     * fragment one level deeper.
     */
    private void moveToVideoFragment(){
        ((MainActivity)getActivity()).setTitleMain(getString(R.string.video_clips));
        VideoListFragmentV2 fragment = VideoListFragmentV2.newInstance(getString(R.string.url_video_clip));
        fragment.setFragmentLevel(getFragmentLevel() + 1);
        setFragment(getActivity(), fragment);
    }

    private void moveToTutorialFragment(int type) {
        // Starts TutorialActivity rather than swapping fragments; the tutorial type travels under
        // TutorialVideoFragment.ARG_TYPE.
        Intent intent = new Intent(getActivity(), TutorialActivity.class);
        intent.putExtra(TutorialVideoFragment.ARG_TYPE, type);
        getActivity().startActivity(intent);
    }

    /**
     * Unlike most of the other moves, this one sets no title before switching.
     */
    private void moveToDetailFragment(int type) {
        DetailFragment fragment = DetailFragment.newInstance(type);
        fragment.setFragmentLevel(getFragmentLevel() + 1);
        setFragment(getActivity(), fragment);
    }

    /**
     * Sets the tips title, then opens the image list with ImageShowFragment.TYPE_TIPS.
     */
    private void moveToImageFragment() {
        ((MainActivity)getActivity()).setTitleMain(getString(R.string.tips));
        ImageShowFragment fragment = ImageShowFragment.newInstance(ImageShowFragment.TYPE_TIPS);
        fragment.setFragmentLevel(getFragmentLevel() + 1);
        setFragment(getActivity(), fragment);
    }

    /**
     * Same as moveToDetailFragment, except callers pass TYPE_YOGA. No title is set before
     * switching.
     */
    private void moveToYogaFragment(int type) {
        DetailFragment fragment = DetailFragment.newInstance(type);
        fragment.setFragmentLevel(getFragmentLevel() + 1);
        setFragment(getActivity(), fragment);
    }
    /**
     * Zumba, abs and self-massage each follow the moveToVideoFragment pattern, with their own
     * title and URL resource.
     */
    private void moveToZumBaFragment(){
        ((MainActivity)getActivity()).setTitleMain(getString(R.string.zumba));
        VideoListFragmentV2 fragment = VideoListFragmentV2.newInstance(getString(R.string.url_zumba));
        fragment.setFragmentLevel(getFragmentLevel() + 1);
        setFragment(getActivity(), fragment);
    }

    private void moveToAbsWorkoutsFragment(){
        ((MainActivity)getActivity()).setTitleMain(getString(R.string.abs));
        VideoListFragmentV2 fragment = VideoListFragmentV2.newInstance(getString(R.string.url_abs));
        fragment.setFragmentLevel(getFragmentLevel() + 1);
        setFragment(getActivity(), fragment);
    }

    private void moveToSeftMassageFragment(){
        ((MainActivity)getActivity()).setTitleMain(getString(R.string.self_massage));
        VideoListFragmentV2 fragment = VideoListFragmentV2.newInstance(getString(R.string.url_seft_massage));
        fragment.setFragmentLevel(getFragmentLevel() + 1);
        setFragment(getActivity(), fragment);
    }

    /**
     * Maps grid positions to destinations: 0 to 2 open tutorials; 3, 4, 6, 7 and 8 open detail
     * lists; 5 opens tips images; 9 opens video clips; 10 zumba, 11 yoga, 12 abs and 13
     * self-massage. Any other position does nothing. For example, a tap on position 9 reaches
     * moveToVideoFragment, even though its branch sits between those for 4 and 5.
     */
    @Override
    public void onRecycleViewItemClicked(View view, int position) {
        if (position == 0) {
            moveToTutorialFragment(TutorialVideoFragment.TYPE_PERM);
        } else if (position == 1) {
            moveToTutorialFragment(TutorialVideoFragment.TYPE_STRAIGHTEN);
        } else if (position == 2) {
            moveToTutorialFragment(TutorialVideoFragment.TYPE_DYE);
        } else if (position == 3) {
            moveToDetailFragment(DetailFragment.TYPE_BRAIDING);
        } else if (position == 4) {
            moveToDetailFragment(DetailFragment.TYPE_HAIR_STYLE);
        } else if(position == 9) {
            moveToVideoFragment();
        } else if (position == 5){
            moveToImageFragment();
        } else if(position == 6){
            moveToDetailFragment(DetailFragment.TYPE_NAILS);
        } else if (position == 7) {
            moveToDetailFragment(DetailFragment.TYPE_MAKE_UP);
        }  else if(position == 8){
            moveToDetailFragment(DetailFragment.TYPE_CARE_SKINS);
        }  else if(position == 10) {
            moveToZumBaFragment();
        }  else if(position == 11){
            moveToYogaFragment(DetailFragment.TYPE_YOGA);
        }  else if(position == 12){
            moveToAbsWorkoutsFragment();
        }  else if(position == 13){
            moveToSeftMassageFragment();
        }

    }

    /**
     * Long presses are ignored.
     */
    @Override
    public void onRecycleViewLongItemClicked(View view, int position) {

    }

    /**
     * Opens a mail composer through a mailto URI, with the app name in the subject; if no app can
     * handle it, the exception is swallowed and nothing happens.
     */
    private void sentMail(){
        try {
            Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example"));
            i.putExtra(Intent.EXTRA_SUBJECT, "[" + getString(R.string.app_name) + "] Feedback");
            startActivity(i);
        }catch (ActivityNotFoundException e){

        }
    }

    /**
     * Resolves a notification type string to the same destinations as the grid by comparing it
     * with string resources; equals is called on the resource, so a null or unknown type matches
     * nothing and no navigation happens.
     */
    public void moveToFragmentNotification(String type) {

        //hair tutorial
        if (getString(R.string.perm_type).equals(type)) {
            moveToTutorialFragment(TutorialVideoFragment.TYPE_PERM);

        } else if (getString(R.string.straighten_type).equals(type)) {
            moveToTutorialFragment(TutorialVideoFragment.TYPE_STRAIGHTEN);

        } else if (getString(R.string.dye_type).equals(type)) {
            moveToTutorialFragment(TutorialVideoFragment.TYPE_DYE);

        } else if (getString(R.string.braiding_type).equals(type)) {
            moveToDetailFragment(DetailFragment.TYPE_BRAIDING);

        } else if (getString(R.string.styles_type).equals(type)) {
            moveToDetailFragment(DetailFragment.TYPE_HAIR_STYLE);

        } else if(getString(R.string.video_clips_type).equals(type)) {
            moveToVideoFragment();

        } else if (getString(R.string.tips_type).equals(type)) {
            moveToImageFragment();

        } else if (getString(R.string.nails_type).equals(type)) {
            moveToDetailFragment(DetailFragment.TYPE_NAILS);

        } else if (getString(R.string.care_skin).equals(type)) {
            // care_skin goes to the care-skin detail and makeup to the make-up detail, the same as
            // grid positions 8 and 7.
            moveToDetailFragment(DetailFragment.TYPE_CARE_SKINS);

        }  else if (getString(R.string.makeup_type).equals(type)) {
            moveToDetailFragment(DetailFragment.TYPE_MAKE_UP);

        }
    }

    /**
     * Shows the update dialog only when the launching intent has ARG_IS_NEW set to true and a
     * serializable ARG_DATA; it then sets the activity's intent to null, so later calls return at
     * the first check and the dialog does not appear again.
     */
    private void checkNotification() {
        if (getActivity().getIntent() == null) {
            return;
        }
        boolean argIsnew = getActivity().getIntent().getBooleanExtra("ARG_IS_NEW", false);
        NotificationUpdateResponse notificationUpdateResponse = (NotificationUpdateResponse)
                getActivity().getIntent().getSerializableExtra("ARG_DATA");

        if(argIsnew && notificationUpdateResponse != null){
            NotificationUpdateDialogFragment.newInstance(notificationUpdateResponse).show(getFragmentManager(),
                    NotificationUpdateDialogFragment.TAG);
        }
        getActivity().setIntent(null);
    }

    /**
     * Returns its argument for every input: cases 0 to 13 return the same number and the fallback
     * returns position, so 5 gives 5 and 20 gives 20.
     */
    private int getCategoryType(int position){
        switch (position){
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case 9:
                return 9;
            case 10:
                return 10;
            case 11:
                return 11;
            case 12:
                return 12;
            case 13:
                return 13;
        }
        return position;
    }
}
