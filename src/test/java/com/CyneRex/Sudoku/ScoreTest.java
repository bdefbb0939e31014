/*
 * Tests the end-of-game flow and score storage: GameOver's result text and save dialog, its
 * navigation buttons, the ranked Score table, and ScoreDatabase's schema upgrade. Helpers open
 * GameOver with fixed extras, answer the profile-name dialog, count stored rows through
 * ScoreDatabase, and build the Score screen with its background work forced inline. Row counts
 * assume the database starts empty in each test.
 */
package com.CyneRex.Sudoku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.CyneRex.Utility.ScoreDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScoreTest {

    /** GameOver as GameView.finishGame opens it. */
    private static GameOver gameOver() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameOver.class)
                .putExtra("GAME_TYPE", "Alphabet").putExtra("GAME_MODE", "Hard").putExtra("GAME_TIME", "03:07")
                .putExtra("GAME_HINTS", 2).putExtra("GAME_RESULT", "Congratulations!");
        return Robolectric.buildActivity(GameOver.class, intent).setup().get();
    }

    private static void save(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Fails at once if the latest dialog is not the name prompt; the name goes into the
        // dialog's EditText before the positive button is pressed.
        assertEquals("Please enter profile name", shadowOf(dialog).getMessage().toString());
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the main-thread work queued by the click before the caller looks at toasts
        // or rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int storedRows() {
        ScoreDatabase db = new ScoreDatabase(RuntimeEnvironment.getApplication()).open();
        // All rows, ordered by _id ascending, which follows insertion order for these inserts.
        Cursor cursor = db.queryScores(null, "_id", "asc");
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    private static TableLayout scoreTable() {
        // Runs the Score screen's AsyncTask work on the calling thread, so the table is filled
        // once the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Score score = Robolectric.setupActivity(Score.class);
        shadowOf(Looper.getMainLooper()).idle();
        return score.findViewById(R.id.TableLayout);
    }

    private static String cellText(TableLayout table, int row, int column) {
        return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    @Test
    public void gameOverShowsTheResultAndSavesANamedScore() {
        GameOver over = gameOver();
        assertEquals("Congratulations!", ((TextView) over.findViewById(R.id.tvMsg)).getText().toString());
        // The score text combines GAME_HINTS and GAME_TIME: 2 hints and 03:07 from the extras.
        assertEquals("Total Hints used : 2\n\nTime Taken : 03:07 mins",
                ((TextView) over.findViewById(R.id.tvScore)).getText().toString());

        save("Ann");
        assertEquals("Score has been saved", ShadowToast.getTextOfLatestToast());

        ScoreDatabase db = new ScoreDatabase(over).open();
        Cursor cursor = db.queryScores(null, "_id", "asc");
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        // Columns 1 to 5 hold the name, type, mode, time and hint count; column 0 is _id.
        assertEquals("Ann Alphabet Hard 03:07 2", cursor.getString(1) + " " + cursor.getString(2) + " "
                + cursor.getString(3) + " " + cursor.getString(4) + " " + cursor.getInt(5));
        cursor.close();
        db.close();
    }

    @Test
    public void blankNameSavesNothing() {
        gameOver();
        // A whitespace-only name counts as blank, so no row is written.
        save("   ");
        assertEquals(0, storedRows());
    }

    @Test
    public void gameOverButtonsGoOnFromThere() {
        GameOver over = gameOver();
        over.findViewById(R.id.btnPlayAgain).performClick();
        Intent again = shadowOf(over).getNextStartedActivity();
        assertEquals(GameView.class.getName(), again.getComponent().getClassName());
        assertEquals("Alphabet", again.getStringExtra("GAME_TYPE"));
        assertEquals("Hard", again.getStringExtra("GAME_MODE"));
        assertTrue(over.isFinishing());

        // Each button finishes its GameOver, so a fresh one is built before the next click.
        over = gameOver();
        over.findViewById(R.id.btnScore).performClick();
        assertEquals(Score.class.getName(), shadowOf(over).getNextStartedActivity().getComponent().getClassName());
        assertTrue(over.isFinishing());

        over = gameOver();
        over.findViewById(R.id.btnMainMenu).performClick();
        assertTrue(over.isFinishing());

        over = gameOver();
        over.onBackPressed();
        assertTrue(over.isFinishing());
    }

    @Test
    public void scoresAreRankedByHintsThenTime() {
        ScoreDatabase db = new ScoreDatabase(RuntimeEnvironment.getApplication()).open();
        db.insertScore("Cy", "Number", "Easy", "01:00", 2);
        db.insertScore("Bo", "Number", "Medium", "05:00", 0);
        db.insertScore("Al", "Alphabet", "Hard", "02:30", 0);
        db.close();

        TableLayout table = scoreTable();
        assertEquals(3, table.getChildCount());
        // Rows are ranked by fewest hints, then shortest time: Al (0 hints, 02:30) beats Bo (0,
        // 05:00), and Cy is last with 2 hints despite the fastest time of 01:00. Column 0 is the
        // rank.
        String[] expected = {"1 Al Alphabet Hard 02:30 0", "2 Bo Number Medium 05:00 0", "3 Cy Number Easy 01:00 2"};
        for (int row = 0; row < 3; row++) {
            StringBuilder line = new StringBuilder(cellText(table, row, 0));
            for (int column = 1; column < 6; column++) {
                line.append(' ').append(cellText(table, row, column));
            }
            assertEquals(expected[row], line.toString());
        }
    }

    @Test
    public void emptyScoreTableShowsNoRows() {
        // With no stored scores the table has no rows, not even a header.
        assertEquals(0, scoreTable().getChildCount());
    }

    @Test
    public void olderDatabaseIsRebuiltOnUpgrade() {
        Context context = RuntimeEnvironment.getApplication();
        // Creates a version-1 database named sudoku with an older two-column score table and one
        // row.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("sudoku"), null);
        old.execSQL("create table score (_id integer primary key, name text)");
        old.execSQL("insert into score (name) values ('old')");
        old.setVersion(1);
        old.close();

        // Opening through ScoreDatabase upgrades the database and drops the old row; the new
        // columns then accept an insert, which returns a positive row id.
        assertEquals(0, storedRows());
        ScoreDatabase db = new ScoreDatabase(context).open();
        assertTrue(db.insertScore("New", "Number", "Easy", "00:10", 1) > 0);
        db.close();
    }
}
