/*
 * Drives the Sudoku screens under Robolectric: the menu's six play buttons, and GameView's grid,
 * number pad, hint, error check, clock, pause, skip and back handling, plus the per-mode level
 * progress in the GameSettings preferences. Helpers start GameView with type and mode extras, read
 * puzzle strings from the level string arrays, and find cells and pad keys by id or position. They
 * also replace the real timer with direct runs of timerTask, so clock values are exact. Dialog
 * answers and timer updates are checked only after the main looper is idled.
 */
package com.CyneRex.Sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameViewTest {

    /**
     * setup() takes the activity through create, start and resume, so GameView has loaded its
     * level before the test touches it.
     */
    private static GameView start(String type, String mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameView.class)
                .putExtra("GAME_TYPE", type).putExtra("GAME_MODE", mode);
        return Robolectric.buildActivity(GameView.class, intent).setup().get();
    }

    /** Field 2 (given) or 3 (solution) of the level entry at index. */
    private static String level(int arrayId, int index, int field) {
        Context context = RuntimeEnvironment.getApplication();
        // Each array item is a comma-separated record; an index or field out of range throws
        // instead of returning a value.
        return context.getResources().getStringArray(arrayId)[index].split(",")[field];
    }

    private static Button cell(GameView game, int n) {
        // Cell n of the 81-character puzzle string has id 1001 + n, so cell 0 is 1001 and cell 80
        // is 1081.
        return game.findViewById(1001 + n);
    }

    /** Pad key for a digit 1-9, or X for 0. */
    private static Button key(GameView game, char digit) {
        LinearLayout pad = game.findViewById(R.id.NumberLayout);
        // Keys 1 to 9 are the pad's first nine children and X is the tenth: '1' gives child 0, '9'
        // gives child 8, and '0' gives child 9.
        return (Button) pad.getChildAt(digit == '0' ? 9 : digit - '1');
    }

    private static void enter(GameView game, int n, char digit) {
        // The cell must be tapped first; a key press writes only into the selected cell, as
        // padEntersOnlyIntoATappedCellAndXClears checks.
        cell(game, n).performClick();
        key(game, digit).performClick();
    }

    /** Stops the real timer and runs its clock task instead, once a second passed. */
    private static void tick(GameView game, int seconds) {
        // Stopping first means no background tick can add to the count, so the number of seconds
        // passed equals the clock's advance.
        game.stopTimer();
        for (int n = 0; n < seconds; n++) {
            game.timerTask.run();
        }
        // Idling runs whatever the task queued on the main thread, so the clock text is current
        // when it is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(GameView game) {
        return ((TextView) game.findViewById(R.id.tvMsg)).getText().toString();
    }

    private static void answer(String expectedMessage, int button) {
        // The newest dialog's message is checked before clicking, so a wrong dialog fails the test
        // instead of being answered.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(expectedMessage, shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills every empty cell from the pad with the digit that pick gives for the solution's. */
    private static void fill(GameView game, String given, String solution, boolean wrong) {
        for (int n = 0; n < 81; n++) {
            if (given.charAt(n) == '0') {
                char right = solution.charAt(n);
                // A wrong digit is the solution's digit plus one, wrapping 9 to 1: '3' gives '1' +
                // (2 + 1) % 9 = '4', and '9' gives '1' + 9 % 9 = '1'. It is never '0', so it never
                // clears a cell.
                enter(game, n, wrong ? (char) ('1' + (right - '1' + 1) % 9) : right);
            }
        }
    }

    @Test
    public void eachChoiceOpensGameViewWithItsTypeAndMode() {
        int[] buttons = {R.id.btnPlayNumberEasy, R.id.btnPlayNumberMedium, R.id.btnPlayNumberHard,
                R.id.btnPlayAlphabetEasy, R.id.btnPlayAlphabetMedium, R.id.btnPlayAlphabetHard};
        String[][] expected = {{"Number", "Easy"}, {"Number", "Medium"}, {"Number", "Hard"},
                {"Alphabet", "Easy"}, {"Alphabet", "Medium"}, {"Alphabet", "Hard"}};
        for (int n = 0; n < buttons.length; n++) {
            // A fresh menu is built for each button, since a click finishes the menu, as the
            // assertion below shows.
            GameLayout menu = Robolectric.setupActivity(GameLayout.class);
            menu.findViewById(buttons[n]).performClick();
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(GameView.class.getName(), started.getComponent().getClassName());
            assertEquals(expected[n][0], started.getStringExtra("GAME_TYPE"));
            assertEquals(expected[n][1], started.getStringExtra("GAME_MODE"));
            assertTrue(menu.isFinishing());
        }
    }

    @Test
    public void numberPuzzleFilledFromThePadOpensGameOver() {
        GameView game = start("Number", "Easy");
        // One second on the stopped clock makes the finished game's time exactly 00:01.
        tick(game, 1);
        fill(game, level(R.array.LevelConfig_Easy, 0, 2), level(R.array.LevelConfig_Easy, 0, 3), false);

        Intent over = shadowOf(game).getNextStartedActivity();
        assertEquals(GameOver.class.getName(), over.getComponent().getClassName());
        assertEquals("Congratulations!", over.getStringExtra("GAME_RESULT"));
        assertEquals("00:01", over.getStringExtra("GAME_TIME"));
        // The default of -1 tells a missing GAME_HINTS extra apart from a recorded zero.
        assertEquals(0, over.getIntExtra("GAME_HINTS", -1));
        assertEquals("Number", over.getStringExtra("GAME_TYPE"));
        assertEquals("Easy", over.getStringExtra("GAME_MODE"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void alphabetPuzzleShowsLettersAndCompletesWithThem() {
        GameView game = start("Alphabet", "Hard");
        String given = level(R.array.LevelConfig_Hard, 0, 2);
        String solution = level(R.array.LevelConfig_Hard, 0, 3);
        String[] pad = new String[10];
        for (int n = 0; n < 10; n++) {
            pad[n] = ((Button) ((LinearLayout) game.findViewById(R.id.NumberLayout)).getChildAt(n)).getText().toString();
        }
        assertEquals(Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "X"), Arrays.asList(pad));
        for (int n = 0; n < 81; n++) {
            // Given digits show as letters: digit d becomes char d + 64, so '1' shows as 'A' (65)
            // and '9' as 'I' (73). Empty cells show nothing, and only they stay enabled.
            String expected = given.charAt(n) == '0' ? "" : String.valueOf((char) (given.charAt(n) - '0' + 64));
            assertEquals(expected, cell(game, n).getText().toString());
            assertEquals(given.charAt(n) == '0', cell(game, n).isEnabled());
        }

        fill(game, given, solution, false);
        assertEquals("Congratulations!", shadowOf(game).getNextStartedActivity().getStringExtra("GAME_RESULT"));
    }

    @Test
    public void padEntersOnlyIntoATappedCellAndXClears() {
        GameView game = start("Number", "Medium");
        // Index of the first empty cell in the level that a fresh start plays.
        int empty = level(R.array.LevelConfig_Medium, 0, 2).indexOf('0');

        // No cell is selected yet, so this key press must leave the grid untouched.
        key(game, '5').performClick();
        assertEquals("", cell(game, empty).getText().toString());
        enter(game, empty, '5');
        assertEquals("5", cell(game, empty).getText().toString());
        key(game, '0').performClick();
        assertEquals("", cell(game, empty).getText().toString());
    }

    @Test
    public void hintAsksThenFillsOneCellFromTheSolutionAndCountsIt() {
        GameView game = start("Number", "Easy");
        String given = level(R.array.LevelConfig_Easy, 0, 2);
        String solution = level(R.array.LevelConfig_Easy, 0, 3);

        game.findViewById(R.id.btnHint).performClick();
        answer("Show hint?", AlertDialog.BUTTON_POSITIVE);

        int filled = 0;
        for (int n = 0; n < 81; n++) {
            String text = cell(game, n).getText().toString();
            // Only cells that started empty are counted, so given digits cannot inflate the count,
            // which must be exactly one hinted cell.
            if (given.charAt(n) == '0' && !text.isEmpty()) {
                assertEquals(String.valueOf(solution.charAt(n)), text);
                filled++;
            }
        }
        assertEquals(1, filled);
        assertEquals("Hint given, Total hints used : 1", message(game));
    }

    @Test
    public void fullWrongGridDoesNotCompleteAndGetsNoHint() {
        GameView game = start("Number", "Easy");
        // Every empty cell gets a wrong digit, so the grid is full but unsolved: no GameOver
        // starts, and the hint is refused.
        fill(game, level(R.array.LevelConfig_Easy, 0, 2), level(R.array.LevelConfig_Easy, 0, 3), true);
        assertEquals(null, shadowOf(game).getNextStartedActivity());

        game.findViewById(R.id.btnHint).performClick();
        answer("Show hint?", AlertDialog.BUTTON_POSITIVE);
        assertEquals("Cannot give hint,Grid is full", message(game));
    }

    @Test
    public void checkCountsAndColoursOnlyWrongEntries() {
        GameView game = start("Number", "Easy");
        String given = level(R.array.LevelConfig_Easy, 0, 2);
        String solution = level(R.array.LevelConfig_Easy, 0, 3);
        // The first three empty cells: one is filled correctly, then two are filled wrongly, one
        // at a time.
        int first = given.indexOf('0');
        int second = given.indexOf('0', first + 1);
        int third = given.indexOf('0', second + 1);
        int errorColour = game.getResources().getColor(R.color.gameCheckErrorTextColor);

        enter(game, third, solution.charAt(third));
        game.findViewById(R.id.btnCheckErrors).performClick();
        assertEquals("No errors found", message(game));

        // Any digit other than the solution's: '1', or '2' when the solution is '1'.
        enter(game, first, solution.charAt(first) == '1' ? '2' : '1');
        game.findViewById(R.id.btnCheckErrors).performClick();
        assertEquals("1 error found", message(game));
        assertEquals(errorColour, cell(game, first).getCurrentTextColor());
        assertFalse(cell(game, third).getCurrentTextColor() == errorColour);

        enter(game, second, solution.charAt(second) == '1' ? '2' : '1');
        game.findViewById(R.id.btnCheckErrors).performClick();
        assertEquals("2 errors found", message(game));
    }

    @Test
    public void clockCountsSecondsIntoMinutesButNotWhilePaused() {
        GameView game = start("Number", "Easy");
        TextView clock = game.findViewById(R.id.tvTime);

        tick(game, 1);
        assertEquals("00:01", clock.getText().toString());
        // 1 + 59 = 60 seconds, shown as minutes and seconds.
        tick(game, 59);
        assertEquals("01:00", clock.getText().toString());

        Button pause = game.findViewById(R.id.btnPlayPause);
        pause.performClick();
        assertEquals(View.INVISIBLE, game.findViewById(R.id.GameLayout).getVisibility());
        assertFalse(game.findViewById(R.id.btnHint).isEnabled());
        assertFalse(game.findViewById(R.id.btnCheckErrors).isEnabled());
        // Ticks while paused, and a pause/resume cycle of the activity, must leave the clock at
        // 01:00.
        tick(game, 1);
        game.onPause();
        game.onResume();
        tick(game, 1);
        assertEquals("01:00", clock.getText().toString());

        pause.performClick();
        assertEquals(View.VISIBLE, game.findViewById(R.id.GameLayout).getVisibility());
        assertTrue(game.findViewById(R.id.btnHint).isEnabled());
        assertTrue(game.findViewById(R.id.btnCheckErrors).isEnabled());
        tick(game, 1);
        assertEquals("01:01", clock.getText().toString());
    }

    /**
     * The test passes only if startTimer throws IllegalStateException after onDestroy, so the
     * timer cannot be restarted once destroyed.
     */
    @Test(expected = IllegalStateException.class)
    public void destroyEndsTheClocksTimerThread() {
        GameView game = start("Number", "Easy");
        game.onDestroy();
        game.startTimer();
    }

    @Test
    public void skipLoadsTheNextLevelWithTheClockAtZero() {
        GameView game = start("Number", "Easy");
        // The clock is made non-zero, so the 00:00 after skipping proves the reset.
        tick(game, 1);

        game.findViewById(R.id.btnSkip).performClick();
        answer("Do you want to load new game?", AlertDialog.BUTTON_POSITIVE);

        assertEquals("00:00", ((TextView) game.findViewById(R.id.tvTime)).getText().toString());
        assertEquals("New game loaded", message(game));
        String given = level(R.array.LevelConfig_Easy, 1, 2);
        for (int n = 0; n < 81; n++) {
            assertEquals(given.charAt(n) == '0' ? "" : String.valueOf(given.charAt(n)), cell(game, n).getText().toString());
        }
        // Each level loaded advances Level_Easy by one: the start loads level 0 and stores 1, and
        // the skip loads level 1 and stores 2.
        assertEquals(2, game.getSharedPreferences("GameSettings", 0).getInt("Level_Easy", 0));
    }

    @Test
    public void backAsksThenLeaves() {
        GameView game = start("Number", "Easy");
        // onKeyDown returning true means the back key is consumed; the screen finishes only after
        // the exit dialog is confirmed.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(game.isFinishing());
        answer("Do you want to exit game?", AlertDialog.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
    }

    @Test
    public void progressIsKeptPerModeAndWrapsIntoTheShuffledList() {
        Context context = RuntimeEnvironment.getApplication();
        start("Number", "Easy");
        // Number and Alphabet share the Level_Easy counter: two Easy starts give 2, while
        // Level_Hard stays unset.
        start("Alphabet", "Easy");
        assertEquals(2, context.getSharedPreferences("GameSettings", 0).getInt("Level_Easy", 0));
        assertEquals(0, context.getSharedPreferences("GameSettings", 0).getInt("Level_Hard", 0));

        int count = context.getResources().getStringArray(R.array.LevelConfig_Medium).length;
        // The stored counter is set to the number of levels, one past the last index, to force the
        // wrap-around path.
        context.getSharedPreferences("GameSettings", 0).edit().putInt("Level_Medium", count).commit();
        GameView game = start("Number", "Medium");
        StringBuilder shown = new StringBuilder();
        for (int n = 0; n < 81; n++) {
            String text = cell(game, n).getText().toString();
            shown.append(text.isEmpty() ? "0" : text);
        }
        boolean known = false;
        for (int index = 0; index < count; index++) {
            // The shown grid, with blanks as '0', must equal the given string of some stored
            // level, whichever one the shuffle picked.
            known |= level(R.array.LevelConfig_Medium, index, 2).contentEquals(shown);
        }
        assertTrue("a stored level is played", known);
        // After wrapping, the counter is left at count.
        assertEquals(count, context.getSharedPreferences("GameSettings", 0).getInt("Level_Medium", 0));
    }
}
