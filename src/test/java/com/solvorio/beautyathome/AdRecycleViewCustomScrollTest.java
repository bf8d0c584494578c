/*
 * Checks the hide and show thresholds of AdRecycleViewCustomScroll by recording calls to its
 * overridden hide and show.
 */
package com.solvorio.beautyathome;

import com.solvorio.beautyathome.customview.AdRecycleViewCustomScroll;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

public class AdRecycleViewCustomScrollTest extends AppTestBase {

    /** Hides after more than 25 px down, shows after more than 25 px up. */
    @Test
    public void hidesAndShowsPastTwentyFivePixels() {
        final List<String> calls = new ArrayList<>();
        AdRecycleViewCustomScroll scroll = new AdRecycleViewCustomScroll() {
            @Override
            public void hide() {
                calls.add("hide");
            }

            @Override
            public void show() {
                calls.add("show");
            }
        };
        // 25 px down alone is not expected to hide, and the 40 px up while shown is not expected
        // to cancel that distance.
        scroll.onScrolled(null, 0, 25);
        scroll.onScrolled(null, 0, -40);
        scroll.onScrolled(null, 0, 0);
        assertEquals(0, calls.size());
        // One more pixel makes 26 px down, past the threshold, so hide is expected exactly once.
        scroll.onScrolled(null, 0, 1);
        scroll.onScrolled(null, 0, 0);
        assertEquals(asList("hide"), calls);
        // 26 px up after hiding is expected to bring show.
        scroll.onScrolled(null, 0, -26);
        scroll.onScrolled(null, 0, 0);
        assertEquals(asList("hide", "show"), calls);
    }
}
