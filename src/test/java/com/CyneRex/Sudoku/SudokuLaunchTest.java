/*
 * Launches the main menu activity and checks that the manifest's application class GoogleAnayltics
 * is in use, that the six menu buttons carry their labels, and that the bottom layout's first
 * child is an h.
 */
package com.CyneRex.Sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.LinearLayout;

import com.CyneRex.Utility.GoogleAnayltics;
import com.google.android.gms.ads.h;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SudokuLaunchTest {

    @Test
    public void launcherOpensMainMenuUnderTheManifestApplication() {
        Sudoku menu = Robolectric.setupActivity(Sudoku.class);

        // Robolectric builds the application declared in the manifest, so this shows which class
        // the app starts with.
        assertTrue(menu.getApplication() instanceof GoogleAnayltics);
        int[] ids = {R.id.btnPlay, R.id.btnScore, R.id.btnHelp, R.id.btnAbout, R.id.btnMore, R.id.btnRemoveAds};
        String[] labels = {"Play", "Scores", "Help", "About", "More Games", "Remove Ads"};
        for (int n = 0; n < ids.length; n++) {
            assertEquals(labels[n], ((Button) menu.findViewById(ids[n])).getText().toString());
        }
        LinearLayout bottom = menu.findViewById(R.id.LinearLayoutBottom);
        assertTrue(bottom.getChildAt(0) instanceof h);
    }
}
