/*
 * Drives MainActivity under Robolectric to check the home grid, the rate prompt, the update notice
 * dialog, back navigation across fragment levels and the loading dialog. Each test starts the
 * activity through the base class's startMain. It then reads the result from views, from the
 * fragment manager's back stack and tags, and from ShadowDialog's record of shown dialogs. The
 * rate prompt's answer lives in the HairTipsPreferences file under IS_SHOW_RATE. Tests about other
 * dialogs set that flag first, so the prompt stays away. The static assertArrows is also used by
 * TutorialTest for the image viewer's arrows.
 */
package com.solvorio.beautyathome;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.solvorio.beautyathome.activity.MainActivity;
import com.solvorio.beautyathome.data.NotificationUpdateResponse;
import com.solvorio.beautyathome.dialog.NotificationUpdateDialogFragment;
import com.solvorio.beautyathome.dialog.ProgressDialogFrament;
import com.solvorio.beautyathome.fragment.BaseFragment;
import com.solvorio.beautyathome.fragment.DetailFragment;
import com.solvorio.beautyathome.fragment.MainFragment;
import com.solvorio.beautyathome.fragment.SaveImageFragment;
import com.solvorio.beautyathome.fragment.VideoListFragmentV2;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestBase {

    /**
     * Shared launch intent. startWithNotice copies it with new Intent(LAUNCHER) before adding
     * extras, so the shared instance never carries notice data into other tests.
     */
    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    /**
     * False until the prompt's Yes or No button stores an answer, and also false when the
     * preference file is new.
     */
    private static boolean rateAnswered() {
        return app().getSharedPreferences("HairTipsPreferences", Context.MODE_PRIVATE).getBoolean("IS_SHOW_RATE", false);
    }

    /** A fresh start shows the title, the 14 categories and the rate prompt; its answer stops it. */
    private void answerRatePrompt(int button) {
        MainActivity activity = startMain(LAUNCHER);
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.main_recycler_view);
        // The grid fills after start, so the check waits for all 14 children before it reads the
        // last cell at index 13.
        until(() -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() == 14);
        assertEquals("Beauty at Home", text(grid.getRootView(), R.id.tv_main_title));
        assertEquals("Self-massage", text(grid.getChildAt(13), R.id.tv_main_item));

        // The rate prompt is taken to be the most recent dialog, since nothing else is shown on a
        // plain launcher start.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(button).performClick();
        idle(100);
        assertTrue(rateAnswered());

        // Counts the dialogs shown so far. A second start that adds none proves the stored answer
        // suppresses the prompt.
        int shown = ShadowDialog.getShownDialogs().size();
        startMain(LAUNCHER);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void startShowsHomeAndRatePromptWhichYesStops() {
        // The positive button stores the answer, and the helper checks that no prompt follows.
        answerRatePrompt(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void rateNoAlsoStopsThePrompt() {
        // The negative button also stores an answer, so it stops the prompt just as Yes does.
        answerRatePrompt(DialogInterface.BUTTON_NEGATIVE);
    }

    @Test
    public void laterKeepsAskingOnTheNextStart() {
        // BUTTON_NEUTRAL is the "later" answer, which must leave IS_SHOW_RATE false.
        startMain(LAUNCHER);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(100);
        assertFalse(rateAnswered());
        Dialog first = ShadowDialog.getLatestDialog();
        startMain(LAUNCHER);
        // A distinct, showing dialog after the second start means the prompt was built again, not
        // left over from the first start.
        assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tabbedCategoryShowsItsTabs() {
        MainActivity activity = startMain();
        // Cell 3 of the home grid is Braiding. It opens a DetailFragment whose title bar shows the
        // category and whose TabLayout has exactly an Image and a Video tab.
        clickGrid(activity, 3);
        assertTrue(content(activity) instanceof DetailFragment);
        assertEquals("Braiding", text(activity.findViewById(R.id.main_appbar), R.id.tv_main_title));
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Image", tabs.getTabAt(0).getText().toString());
        assertEquals("Video", tabs.getTabAt(1).getText().toString());
    }

    /**
     * Gson turns json into a NotificationUpdateResponse, which goes in as the ARG_DATA extra with
     * ARG_IS_NEW set true. MainActivity then shows NotificationUpdateDialogFragment under its TAG.
     */
    private static MainActivity startWithNotice(String json) {
        Intent intent = new Intent(LAUNCHER).putExtra("ARG_IS_NEW", true)
                .putExtra("ARG_DATA", new Gson().fromJson(json, NotificationUpdateResponse.class));
        return startMain(intent);
    }

    /**
     * Three update items, one image and two videos, so the notice pager has pages 0 to 2. The
     * first item is a Braiding image, which the tap test relies on.
     */
    private static final String NOTICE = "{\"data_type\":\"image\",\"update_data\":["
            + "{\"data_type\":\"image\",\"type\":\"Braiding\",\"url\":\"https://firebasestorage.googleapis.com/v0/b/p/o/AppData%2FBraiding%2FAll%2Fbraid1.jpg?alt=media\"},"
            + "{\"data_type\":\"video\",\"type\":\"Video clips\",\"video_id\":\"clip0000001\"},"
            + "{\"data_type\":\"video\",\"type\":\"Yoga\",\"video_id\":\"yoga0000001\"}]}";

    @Test
    public void updateNoticeOpensTheTappedCategory() {
        // Marks the rate prompt as answered, so the notice is the only dialog on start.
        app().getSharedPreferences("HairTipsPreferences", Context.MODE_PRIVATE).edit().putBoolean("IS_SHOW_RATE", true).commit();
        MainActivity activity = startWithNotice(NOTICE);
        DialogFragment notice = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(NotificationUpdateDialogFragment.TAG);
        View page = notice.getView();
        // The first page's image becomes visible only once it has loaded, so the test waits before
        // reading its caption.
        until(() -> page.findViewById(R.id.enlarged_image).getVisibility() == View.VISIBLE);
        assertEquals("Braiding", text(page, R.id.enlarged_text));

        // Tapping the image opens that item's category, and the notice is dismissed, so its tag no
        // longer resolves.
        page.findViewById(R.id.enlarged_image).performClick();
        idle(600);
        assertTrue(content(activity) instanceof DetailFragment);
        assertEquals("Braiding", text(activity.findViewById(R.id.main_appbar), R.id.tv_main_title));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(NotificationUpdateDialogFragment.TAG));
    }

    @Test
    public void updateNoticeArrowsFollowThePage() {
        app().getSharedPreferences("HairTipsPreferences", Context.MODE_PRIVATE).edit().putBoolean("IS_SHOW_RATE", true).commit();
        View dialog = startWithNotice(NOTICE).getSupportFragmentManager()
                .findFragmentByTag(NotificationUpdateDialogFragment.TAG).getView();
        // On page 0 of 3 only the right arrow shows. After one step both show. At index 2, the
        // last page, only the left arrow remains.
        assertArrows(dialog, View.GONE, View.VISIBLE);
        dialog.findViewById(R.id.item_enlarged_screen_right).performClick();
        idle(500);
        assertArrows(dialog, View.VISIBLE, View.VISIBLE);
        dialog.findViewById(R.id.item_enlarged_screen_right).performClick();
        idle(500);
        assertEquals(2, ((ViewPager) dialog.findViewById(R.id.vp_notification)).getCurrentItem());
        assertArrows(dialog, View.VISIBLE, View.GONE);

        // A notice with one item has no page to move to, so both arrows stay GONE.
        View single = startWithNotice("{\"update_data\":[{\"data_type\":\"video\",\"type\":\"Yoga\",\"video_id\":\"yoga0000001\"}]}")
                .getSupportFragmentManager().findFragmentByTag(NotificationUpdateDialogFragment.TAG).getView();
        assertArrows(single, View.GONE, View.GONE);

        // A notice with no data closes itself.
        MainActivity activity = startMain();
        // With null data the dialog removes itself, so after idle(100) its "empty" tag resolves to
        // null.
        NotificationUpdateDialogFragment.newInstance(null).show(activity.getSupportFragmentManager(), "empty");
        idle(100);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("empty"));
    }

    /**
     * Checks the visibility of the left and right arrows under root. Both the notice dialog and
     * the enlarged image viewer use the same two ids.
     */
    static void assertArrows(View root, int left, int right) {
        assertEquals(left, root.findViewById(R.id.item_enlarged_screen_left).getVisibility());
        assertEquals(right, root.findViewById(R.id.item_enlarged_screen_right).getVisibility());
    }

    /** Home, then Braiding, then the saved screen. */
    private static MainActivity threeLevels() {
        // Home, then cell 3 (Braiding), then the info icon. This gives three back-stack entries,
        // as newFragmentAtALevelPopsThatLevelAndAbove checks.
        MainActivity activity = startMain();
        clickGrid(activity, 3);
        activity.findViewById(R.id.icon_main_info).performClick();
        idle(600);
        return activity;
    }

    /** The top-bar back icon and the back key go down the fragment levels, then end the app. */
    @Test
    public void backNavigationGoesDownTheLevels() {
        MainActivity activity = threeLevels();
        assertTrue(content(activity) instanceof SaveImageFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.icon_main_back).getVisibility());

        // The top-bar back icon pops one level, from the saved screen back to Braiding.
        activity.findViewById(R.id.icon_main_back).performClick();
        idle(600);
        assertTrue(content(activity) instanceof DetailFragment);

        // The back key pops Braiding. At home level the back icon is hidden and the activity keeps
        // running, and one more back finishes it.
        pressBack(activity);
        assertTrue(content(activity) instanceof MainFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.icon_main_back).getVisibility());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    private static void pressBack(MainActivity activity) {
        // Activity tracks the back key from its down event and acts on the up event, so both
        // events are sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(600);
    }

    /** A fragment set at level N replaces what stood at level N and above. */
    @Test
    public void newFragmentAtALevelPopsThatLevelAndAbove() {
        MainActivity activity = threeLevels();
        assertEquals(3, activity.getSupportFragmentManager().getBackStackEntryCount());

        SaveImageFragment saved = new SaveImageFragment();
        // Level 2 is where DetailFragment stood, so setting saved there pops Detail and the old
        // saved screen. The stack goes from 3 to 2 entries, and one back step then reaches home.
        saved.setFragmentLevel(2);
        BaseFragment.setFragment(activity, saved);
        idle(600);
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertSame(saved, content(activity));
        activity.findViewById(R.id.icon_main_back).performClick();
        idle(600);
        assertTrue(content(activity) instanceof MainFragment);
    }

    /** backToFragment goes down any number of levels; backTo stops when the stack is empty. */
    @Test
    public void backToGoesDownToTheGivenScreen() {
        MainActivity activity = threeLevels();
        SaveImageFragment top = new SaveImageFragment();
        // Level 4 stacks above the three existing levels, giving four entries.
        top.setFragmentLevel(4);
        BaseFragment.setFragment(activity, top);
        idle(600);
        assertEquals(4, activity.getSupportFragmentManager().getBackStackEntryCount());

        // backToFragment pops as many levels as it takes to bring MainFragment to the top, here
        // three.
        top.backToFragment(MainFragment.class);
        assertTrue(content(activity) instanceof MainFragment);

        clickGrid(activity, 3);
        ((BaseFragment) content(activity)).backTo(SaveImageFragment.class);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    /** The loading dialog shows its ad box and closes itself after 4 s. */
    @Test
    public void loadingDialogShowsItsAdAndCloses() {
        MainActivity activity = startMain();
        // Setting a video list fragment shows ProgressDialogFrament, tagged with its class name,
        // while the list loads.
        VideoListFragmentV2 list = VideoListFragmentV2.newInstance(app().getString(R.string.url_zumba));
        list.setFragmentLevel(2);
        BaseFragment.setFragment(activity, list);
        idle(100);
        DialogFragment loading = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ProgressDialogFrament.class.getName());
        assertEquals("Ad", text(loading.getDialog().getWindow().getDecorView(), R.id.adView));
        // isShowedProgressDialog is a static flag on BaseFragment, shared by all fragments. It is
        // true while the dialog is up and false once it closes.
        assertTrue(BaseFragment.isShowedProgressDialog);

        // 4100 ms is just past the dialog's 4 s auto-close.
        idle(4100);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ProgressDialogFrament.class.getName()));
        assertFalse(BaseFragment.isShowedProgressDialog);
    }
}
