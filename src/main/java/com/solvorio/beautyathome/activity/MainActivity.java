/*
 * Single-activity shell that shows screen fragments in R.id.content under a custom header with a
 * title, back and info icons, and a progress bar. onCreate inflates the layout, looks up the
 * views, wires the icons and then shows MainFragment, so the view fields are set before the public
 * header and app-bar methods can be used. Activity results, photo taps and notification taps go to
 * whichever fragment is in R.id.content. A rate prompt keeps running until a stored preference
 * records a Yes or No answer.
 */
package com.solvorio.beautyathome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvorio.beautyathome.R;
import com.solvorio.beautyathome.common.BeautyAtHomeApplication;
import com.solvorio.beautyathome.common.SharePreferenceConstant;
import com.solvorio.beautyathome.custominterface.OnNotificationItemClickedListener;
import com.solvorio.beautyathome.dialog.NotificationUpdateDialogFragment;
import com.solvorio.beautyathome.fragment.BaseFragment;
import com.solvorio.beautyathome.fragment.ImageViewPageFragment;
import com.solvorio.beautyathome.fragment.MainFragment;
import com.solvorio.beautyathome.fragment.SaveImageFragment;
import com.solvorio.beautyathome.fragment.TutorialFragment;
import com.solvorio.beautyathome.utils.BeautyAtHomeLog;
import com.solvorio.beautyathome.utils.ViewUtil;
import com.kobakei.ratethisapp.RateThisApp;

public class MainActivity extends BaseActivity implements View.OnClickListener, ImageViewPageFragment.OnPhotoClickedListener,OnNotificationItemClickedListener {
    private static final String TAG = "MainActivity";
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 989;

    private AppBarLayout appBarLayout;
    private TextView tvTitle;
    private View iconInfo;
    private View iconBack;
    private View viewHeader;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Must run before setListener, which uses iconInfo and iconBack found here.
        findView();

        setListener();

        BaseFragment.setFragment(this, new MainFragment());

        // Config(3, 5) passes the library's install-day and launch-count criteria, and the dialog
        // is shown here directly. Yes and No store IS_SHOW_RATE, so neither onCreate nor onStart
        // prompts again. Cancel stores nothing, so the prompt can return.
        if(!isShowRate()) {
            RateThisApp.init(new RateThisApp.Config(3, 5));

            RateThisApp.showRateDialog(this);

            RateThisApp.setCallback(new RateThisApp.Callback() {
                @Override
                public void onYesClicked() {
                    BeautyAtHomeApplication.getApplication().getSharePreferenceHelper().setBoolean(
                            SharePreferenceConstant.IS_SHOW_RATE, true);
                }

                @Override
                public void onNoClicked() {
                    BeautyAtHomeApplication.getApplication().getSharePreferenceHelper().setBoolean(
                            SharePreferenceConstant.IS_SHOW_RATE, true);
                }

                @Override
                public void onCancelClicked() {
                    BeautyAtHomeLog.e("Dev", "onCancelClicked");
                }
            });
        }

        BeautyAtHomeLog.e("Dev", "onCreate");
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void findView() {
        tvTitle = (TextView) findViewById(R.id.tv_main_title);
        iconInfo = findViewById(R.id.icon_main_info);
        iconBack = findViewById(R.id.icon_main_back);
        viewHeader = findViewById(R.id.main_top_bar);
        appBarLayout = (AppBarLayout) findViewById(R.id.main_appbar);
        progressBar = (ProgressBar) findViewById(R.id.pb_main);
        ViewUtil.setProgressBar(progressBar);

        modifyActionBar();
    }

    /**
     * Zeroes the toolbar's start and end content insets so the custom header can span its full
     * width. It expects a Toolbar with id toolbar inside the app bar.
     */
    private void modifyActionBar() {
        if (appBarLayout != null) {
            Toolbar toolbar = (Toolbar) appBarLayout.findViewById(R.id.toolbar);
            toolbar.setContentInsetsAbsolute(0, 0);
        }
    }

    public void setTitleMain(String title) {
        tvTitle.setText(title);
    }

    /**
     * False uses GONE, so the hidden icon takes no room in the header.
     */
    public void setVisibilityBack(boolean value) {
        if (value)
            iconBack.setVisibility(View.VISIBLE);
        else
            iconBack.setVisibility(View.GONE);
    }


    public ProgressBar getProgressbar() {
        return progressBar;
    }

    /**
     * setExpanded(true) expands the app bar and hiddenAppBar collapses it with false. Both do
     * nothing when the layout has no app bar.
     */
    public void showAppBar() {
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true);
        }
    }

    public void hiddenAppBar() {
        if (appBarLayout != null) {
            appBarLayout.setExpanded(false);
        }
    }

    /**
     * Shows the app bar and gives the content view ScrollingViewBehavior, which places it below
     * the bar and ties their scrolling. The parent of R.id.content must be a CoordinatorLayout for
     * the cast to hold.
     */
    public void addAppBar() {
        if (appBarLayout != null) {
            appBarLayout.setVisibility(View.VISIBLE);
            View view = findViewById(R.id.content);
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
            lp.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        }
    }

    /**
     * Hides the app bar and drops the behavior, so the content view is no longer offset below the
     * bar.
     */
    public void removeAppBar() {
        if (appBarLayout != null) {
            appBarLayout.setVisibility(View.GONE);
            View view = findViewById(R.id.content);
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
            lp.setBehavior(null);
        }
    }

    private void setListener() {
        iconInfo.setOnClickListener(this);
        iconBack.setOnClickListener(this);
    }

    /**
     * With one back-stack entry the activity finishes. With two or more entries, or zero while a
     * fragment is shown, the current BaseFragment handles it through back(). With an empty
     * container the activity finishes.
     */
    private void eventBack() {
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment != null) {
            int count = getSupportFragmentManager().getBackStackEntryCount();
            if (count == 1)
                finish();
            else
                fragment.back();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_main_back:
                eventBack();
                break;
            case R.id.icon_main_info:
                moveToSaveLocal();
                break;
        }
    }

    /**
     * Pushes a SaveImageFragment one level deeper than the current fragment, so level 2 becomes 3.
     * Nothing happens when the saved-image screen is already showing, so repeated info taps add no
     * duplicates. With an empty container it is added without a level.
     */
    private void moveToSaveLocal() {
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment != null) {
            BaseFragment fra = new SaveImageFragment();
            fra.setFragmentLevel(fragment.getFragmentLevel() + 1);
            if(!(fragment instanceof SaveImageFragment)) {
                BaseFragment.setFragment(this, fra);
            }
        } else
            BaseFragment.setFragment(this, new SaveImageFragment());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result, whatever its request code, is passed on to the fragment in R.id.content.
        // Nothing is forwarded when the container is empty.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if(fragment != null){
            fragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onPhotoClicked(int index) {
        // Acts only while the tutorial screen is on top, opening its enlarged view at the tapped
        // index. Taps that arrive while another fragment is shown are ignored.
        if (getSupportFragmentManager().findFragmentById(R.id.content) instanceof TutorialFragment) {
            TutorialFragment fragment = (TutorialFragment) getSupportFragmentManager().findFragmentById(R.id.content);
            if (fragment != null) {
                fragment.showEnlargedScreenPhoto(index);
            }
        }
    }

    @Override
    public void onNotificationItemClicked(String id) {
        // The notification with this id opens only when MainFragment is on top.
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment != null && fragment instanceof MainFragment) {
            ((MainFragment) fragment).moveToFragmentNotification(id);
        }
        // Either way, the update dialog is found by its TAG and dismissed if it is attached.
        NotificationUpdateDialogFragment fragNot = (NotificationUpdateDialogFragment) getSupportFragmentManager().findFragmentByTag(NotificationUpdateDialogFragment.TAG);
        if (fragNot != null && fragNot.isAdded()) {
            fragNot.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Same gate as in onCreate: once IS_SHOW_RATE is true, the library is neither told about
        // the start nor asked for the dialog.
        if(!isShowRate()){
            RateThisApp.onStart(this);

            // If the criteria is satisfied, "Rate this app" dialog will be shown
            RateThisApp.showRateDialogIfNeeded(this);
        }

    }

    /**
     * True once the user pressed Yes or No on the rate dialog. It defaults to false when the key
     * was never stored.
     */
    private boolean isShowRate(){
        return BeautyAtHomeApplication.getApplication().getSharePreferenceHelper().getBoolean(SharePreferenceConstant.IS_SHOW_RATE,false);
    }

}
