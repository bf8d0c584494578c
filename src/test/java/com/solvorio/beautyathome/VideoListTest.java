/*
 * Checks the video list screens. The Video clips category (grid cell 9) loads ids in pages of 50,
 * and a tap cues the clip in ShowVideoDialogFragment. The save control stores a video once, and
 * failed or late requests give one alert or none. Requests are counted by a finished-listener on
 * the application's request queue. It is added after start, so start-up requests are not counted.
 */
package com.solvorio.beautyathome;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvorio.beautyathome.activity.MainActivity;
import com.solvorio.beautyathome.common.BeautyAtHomeApplication;
import com.solvorio.beautyathome.dialog.AlertDialogFragment;
import com.solvorio.beautyathome.dialog.ShowVideoDialogFragment;
import com.solvorio.beautyathome.fragment.BaseFragment;
import com.solvorio.beautyathome.fragment.VideoListFragment;
import com.solvorio.beautyathome.fragment.VideoListFragmentV2;
import com.solvorio.beautyathome.utils.SaveUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoListTest extends AppTestBase {

    private static RecyclerView videoClips(MainActivity activity) {
        // Cell 9 is Video clips. The list counts as ready once the first 50 rows are bound.
        clickGrid(activity, 9);
        assertEquals("Video clips", text(activity.findViewById(R.id.main_appbar), R.id.tv_main_title));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.video_list_recycler_view);
        until(() -> count(list) == 50);
        return list;
    }

    /**
     * Finds the video dialog by its TAG, idles so the player is set up, and returns what the
     * player reports.
     */
    private static String shownVideo(FragmentActivity activity) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ShowVideoDialogFragment.TAG);
        idle(100);
        return player(dialog.getView().findViewById(R.id.youtube_fragment));
    }

    @Test
    public void videoListShowsTheFirstPageAndATapCuesTheVideo() {
        MainActivity activity = startMain();
        RecyclerView list = videoClips(activity);
        assertEquals("Video clip 1", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_item_title));
        clickRow(list, 2, R.id.layer_clickable);
        assertEquals("Video clip0000003", shownVideo(activity));
    }

    /** Ids go in pages of 50: the rest loads at the end of the list, then nothing more is asked. */
    @Test
    public void idsLoadInPagesOfFifty() {
        MainActivity activity = startMain();
        AtomicInteger requests = new AtomicInteger();
        BeautyAtHomeApplication.getApplication().getRequestQueue().addRequestFinishedListener(request -> requests.incrementAndGet());
        RecyclerView list = videoClips(activity);
        // Opening the list and its first page of 50 takes two finished requests.
        assertEquals(2, requests.get());

        // Scrolling to row 49, the last of the first page, loads the remaining five, for 55 rows.
        list.scrollToPosition(49);
        until(() -> count(list) == 55);
        list.scrollToPosition(54);
        until(() -> list.findViewHolderForAdapterPosition(54) != null);
        assertEquals("Video clip 55", text(list.findViewHolderForAdapterPosition(54).itemView, R.id.tv_item_title));
        idle(1000);
        // After a further second the count is still 3, so reaching the true end asks for nothing
        // more.
        assertEquals(3, requests.get());
    }

    @Test
    public void pinningAVideoSavesItOnce() {
        MainActivity activity = startMain();
        RecyclerView list = videoClips(activity);
        // The first tap on row 0's save control stores clip0000001 and reports "Video saved".
        clickRow(list, 0, R.id.ll_save);
        assertEquals("Video saved", snackbarText(activity));
        assertEquals("clip0000001", SaveUtil.getVideoLocalList(activity).get(0).getVideoId());
        // A second tap on the same row gets a "Psst!" message, and the store still holds one
        // video.
        clickRow(list, 0, R.id.ll_save);
        assertTrue(snackbarText(activity).startsWith("Psst!"));
        assertEquals(1, SaveUtil.getVideoLocalList(activity).size());
    }

    @Test
    public void defaultVideoListLoadsTheLocalList() {
        MainActivity activity = startMain();
        // Built without a URL, VideoListFragment loads a list of three videos.
        VideoListFragment fragment = new VideoListFragment();
        fragment.setFragmentLevel(2);
        BaseFragment.setFragment(activity, fragment);
        idle(600);
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.video_list_recycler_view);
        until(() -> count(list) == 3);
        clickRow(list, 1, R.id.layer_clickable);
        assertEquals("Video clip0000002", shownVideo(activity));
    }

    private static VideoListFragmentV2 showList(MainActivity activity, String url) {
        VideoListFragmentV2 fragment = VideoListFragmentV2.newInstance(url);
        fragment.setFragmentLevel(2);
        BaseFragment.setFragment(activity, fragment);
        idle(600);
        return fragment;
    }

    @Test
    public void emptyIdListShowsTheEmptyView() {
        MainActivity activity = startMain();
        VideoListFragmentV2 fragment = showList(activity,
                "https://firebasestorage.googleapis.com/v0/b/p/o/AppData%2FVideoList%2Fempty.json?alt=media");
        until(() -> fragment.getView().findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, count((RecyclerView) fragment.getView().findViewById(R.id.video_list_recycler_view)));
    }

    private static int alerts(FragmentActivity activity) {
        // Counts every AlertDialogFragment in the manager, so a duplicate would show as 2 instead
        // of hiding behind one tag.
        int shown = 0;
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AlertDialogFragment) shown++;
        }
        return shown;
    }

    private static String alertText(FragmentActivity activity) {
        DialogFragment alert = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(AlertDialogFragment.TAG);
        return text(alert.getDialog().getWindow().getDecorView(), R.id.alert_dialog_content);
    }

    /** A failed request shows one error dialog and the reload view; offline it says so instead. */
    @Test
    public void failuresShowOneDialogAndTheReloadView() {
        String missing = "https://firebasestorage.googleapis.com/v0/b/p/o/AppData%2Fmissing.json?alt=media";
        MainActivity activity = startMain();
        VideoListFragmentV2 fragment = showList(activity, missing);
        // The failed load shows one generic alert and the empty view with its reload control.
        until(() -> alerts(activity) == 1);
        assertEquals("Something went wrong. Please try again.", alertText(activity));
        View reload = fragment.getView().findViewById(R.id.refresh_data);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.empty_view).getVisibility());

        // Reloading while the first alert is still up fails again, but the count stays at one.
        reload.performClick();
        until(() -> fragment.getView().findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        idle(500);
        assertEquals(1, alerts(activity));

        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(AlertDialogFragment.TAG)).dismiss();
        idle(100);
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the next reload report that there is no connection.
        shadowOf(network).setActiveNetworkInfo(null);
        reload.performClick();
        until(() -> alerts(activity) == 1);
        assertEquals("No internet connection. Check your network and try again.", alertText(activity));
    }

    /** An error that comes back after the screen has stopped shows no dialog and does not crash. */
    @Test
    public void errorAfterTheScreenStopsIsDropped() {
        // Marks the prompt answered so no dialog is shown at start.
        app().getSharedPreferences("HairTipsPreferences", Context.MODE_PRIVATE).edit().putBoolean("IS_SHOW_RATE", true).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(600);
        AtomicInteger requests = new AtomicInteger();
        BeautyAtHomeApplication.getApplication().getRequestQueue().addRequestFinishedListener(request -> requests.incrementAndGet());
        ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        BaseFragment.setFragment(controller.get(), VideoListFragmentV2.newInstance(
                "https://firebasestorage.googleapis.com/v0/b/p/o/AppData%2Fmissing.json?alt=media"));
        // Runs the transaction now, so the fragment sends its request before the activity pauses.
        controller.get().getSupportFragmentManager().executePendingTransactions();
        // Once the state is saved, committing a fragment dialog would throw IllegalStateException,
        // so the late error has to be dropped.
        controller.pause().stop().saveInstanceState(new Bundle());
        // Waits for the one request to finish before checking that no alert was added.
        until(() -> requests.get() == 1);
        assertEquals(0, alerts(controller.get()));
    }
}
