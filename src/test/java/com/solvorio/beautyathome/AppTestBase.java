package com.solvorio.beautyathome;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvorio.beautyathome.activity.MainActivity;
import com.solvorio.beautyathome.common.FileManager;
import com.solvorio.beautyathome.common.SaveLocalManager;
import com.solvorio.beautyathome.fragment.BaseFragment;
import com.solvorio.beautyathome.stubs.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test help: the stand-in server, a fresh app state, starting the app, and running the main
 * looper (whose clock it moves on) until a condition holds, for at most 15 s of real time.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void freshState() throws Exception {
        StubServer.start();
        // The app keeps these in statics, which outlive one test's application.
        for (Class<?> manager : new Class<?>[]{FileManager.class, SaveLocalManager.class}) {
            Field instance = manager.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        BaseFragment.isShowedAlertDialog = false;
        BaseFragment.isShowedProgressDialog = false;
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app from the launcher, with the rate prompt already answered. */
    protected static MainActivity startMain() {
        app().getSharedPreferences("HairTipsPreferences", Context.MODE_PRIVATE).edit().putBoolean("IS_SHOW_RATE", true).commit();
        return startMain(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    protected static MainActivity startMain(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(600);
        return activity;
    }

    /** Taps a cell of the home grid. */
    protected static void clickGrid(MainActivity activity, int position) {
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.main_recycler_view);
        grid.scrollToPosition(position);
        until(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(600);
    }

    protected static Fragment content(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Taps the view with the given id in the row at a position of a list, once that row is there. */
    protected static void clickRow(RecyclerView list, int position, int viewId) {
        list.scrollToPosition(position);
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        idle(100);
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The text of the snackbar on screen, after its show animation. */
    protected static String snackbarText(MainActivity activity) {
        idle(1000);
        CoordinatorLayout root = (CoordinatorLayout) activity.findViewById(R.id.content).getParent();
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            if (root.getChildAt(i) instanceof Snackbar.SnackbarLayout) {
                return ((TextView) root.getChildAt(i).findViewById(R.id.snackbar_text)).getText().toString();
            }
        }
        return null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text that the stand-in player shows in a youtube_fragment container. */
    protected static String player(View container) {
        return ((TextView) ((ViewGroup) container).getChildAt(0)).getText().toString();
    }

    protected static void until(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
                idle(50);
                Thread.sleep(10);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for the given time of its clock. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
