/*
 * Runs one start-up pass that prints and renders the home screen rather than asserting on it. It
 * waits for the 14-cell grid, writes the title and each category label to standard output, then
 * draws the window's decor view into an ARGB_8888 bitmap. NATIVE graphics mode makes that drawing
 * produce real pixels.
 */
package com.solvorio.beautyathome;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvorio.beautyathome.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does, with the stand-in server answering, prints what the home
 * screen shows and saves it as target/home.png. Run it with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity activity = startMain(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.main_recycler_view);
        until(() -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() == 14);
        // An extra second lets images in the cells finish loading before the screen is drawn.
        idle(1000);

        System.out.println("Title: " + text(activity.getWindow().getDecorView(), R.id.tv_main_title));
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("Category " + (i + 1) + ": " + text(grid.getChildAt(i), R.id.tv_main_item));
        }
        View screen = activity.getWindow().getDecorView();
        // The decor view has to be laid out first, because createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory has to exist, or FileOutputStream throws. try-with-resources closes
        // the file even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }
}
