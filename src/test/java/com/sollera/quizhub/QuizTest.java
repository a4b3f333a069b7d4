/*
 * Plays games through ShowQuizActivity and EndgameActivity. Helpers put a GamePlay with known
 * answers into MyApplication and open a quiz screen for a TITLE category number. Other helpers
 * read texts, colours, the countdown and database rows. The game in MyApplication is shared: each
 * quiz screen draws the next question from it, so screens must be built in round order. Scores
 * count 10 per right answer and are stored per category as top scores. The tests cover answering,
 * the clock and the end screen.
 */
package com.sollera.quizhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * The three arrays line up by index, so option text i, button i and row i all stand for the
     * same choice, and a click on either button i or row i picks it.
     */
    static final int[] OPTIONS = {R.id.aView, R.id.bView, R.id.cView, R.id.dView};
    static final int[] BUTTONS = {R.id.aButton, R.id.bButton, R.id.cButton, R.id.dButton};
    static final int[] ROWS = {R.id.op1Layout, R.id.op2Layout, R.id.op3Layout, R.id.op4Layout};

    /** A game of the given rounds, stored in MyApplication as MainActivity does; question i's answer is "right i". */
    static GamePlay game(int rounds, int rightSoFar) {
        List<Question> questions = new ArrayList<Question>();
        for (int i = 0; i < rounds; i++) {
            Question q = new Question();
            q.setQuestion("Question " + i);
            q.setAnswer("right " + i);
            q.setOption1("one");
            q.setOption2("two");
            q.setOption3("three");
            questions.add(q);
        }
        GamePlay game = new GamePlay();
        game.setQuestions(questions);
        game.setNumRounds(rounds);
        for (int i = 0; i < rightSoFar; i++) game.incrementRightAnswers();
        ((MyApplication) RuntimeEnvironment.getApplication()).setCurrentGame(game);
        return game;
    }

    static ActivityController<ShowQuizActivity> quiz(int title) {
        // TITLE is the category's list position plus one: 1 is Cricket, 4 is Geography, 6 is
        // Mythology.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowQuizActivity.class).putExtra("TITLE", title);
        return Robolectric.buildActivity(ShowQuizActivity.class, intent).setup();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int color(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    /** The seconds that the countdown "00:SS" shows. */
    static int secondsLeft(Activity quiz) {
        String shown = text(quiz, R.id.tv_updateTime);
        // The shown text is the failure message, so a "CORRECT" or "TIME UP" in its place is
        // visible in the report.
        assertTrue(shown, shown.matches("00:\\d\\d"));
        return Integer.parseInt(shown.substring(3));
    }

    static int optionOf(Activity quiz, String answer) {
        // The screen capitalises options ("right 0" shows as "Right 0"), hence the case-blind
        // match; an answer missing from the four options fails the test.
        for (int i = 0; i < 4; i++) if (text(quiz, OPTIONS[i]).equalsIgnoreCase(answer)) return i;
        throw new AssertionError("answer not among the options: " + answer);
    }

    /** The answer and DIFFICULTY that the copied questionsdb holds for a question. */
    static String[] row(Context context, String question) {
        // Reads the database copy on the device path read-only, so the check does not alter the
        // game's data.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("questionsdb").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        Cursor c = db.rawQuery("SELECT answer, DIFFICULTY FROM quizhub WHERE question=?", new String[] {question});
        // A question missing from the quizhub table fails here rather than on a later getString.
        assertTrue(c.moveToFirst());
        String[] row = {c.getString(0), c.getString(1)};
        c.close();
        db.close();
        return row;
    }

    static String topScore(String category) throws IOException {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.createDataBase();
        db.openDataBase();
        Cursor c = db.getCurrentCategoryScore(category);
        // The moveToFirst result is not checked; a category never played yields null, as the last
        // tally test expects for History.
        c.moveToFirst();
        String score = c.getString(0);
        c.close();
        db.close();
        return score;
    }

    @Test
    public void wholeCricketGameFromTheListToTopScores() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) main.findViewById(R.id.listView1)).performItemClick(null, 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("TITLE", 0));
        GamePlay game = ((MyApplication) main.getApplication()).getCurrentGame();
        assertEquals(4, game.getNumRounds());

        HashSet<String> asked = new HashSet<String>();
        // Right, wrong, right, right gives 3 right and 1 wrong; a wrong pick uses (answer + 1) %
        // 4, which is always another option.
        for (boolean right : new boolean[] {true, false, true, true}) {
            assertEquals(ShowQuizActivity.class.getName(), next.getComponent().getClassName());
            ShowQuizActivity quiz = Robolectric.buildActivity(ShowQuizActivity.class, next).setup().get();
            // add returns false for a repeat, so no question may be asked twice in one game.
            assertTrue(asked.add(text(quiz, R.id.question)));
            String[] row = row(main, text(quiz, R.id.question));
            // Every Cricket question must come from DIFFICULTY "1".
            assertEquals("1", row[1]);
            int answer = optionOf(quiz, row[0]);
            quiz.findViewById(BUTTONS[right ? answer : (answer + 1) % 4]).performClick();
            // After the last answer the quiz screen starts EndgameActivity itself; in earlier
            // rounds Continue starts the next quiz screen.
            if (!game.isGameOver()) quiz.findViewById(R.id.continueButton).performClick();
            next = shadowOf(quiz).getNextStartedActivity();
        }
        assertEquals(EndgameActivity.class.getName(), next.getComponent().getClassName());
        EndgameActivity end = Robolectric.buildActivity(EndgameActivity.class, next).setup().get();
        // 4 questions, 3 right, 1 wrong, and a score of 3 × 10 = 30.
        assertEquals("4 3 1 Category : Cricket 30", text(end, R.id.questionNoView) + " " + text(end, R.id.correctAnsNoView)
                + " " + text(end, R.id.incorrectAnsNoView) + " " + text(end, R.id.categoryView) + " "
                + text(end, R.id.scoreDisplayView));

        main.findViewById(R.id.highscoreView).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(TopScoreActivity.class.getName(), next.getComponent().getClassName());
        TopScoreActivity top = Robolectric.buildActivity(TopScoreActivity.class, next).setup().get();
        TableLayout table = top.findViewById(R.id.scoretable);
        // Two leading children come before the seven category rows, which start at child 2.
        assertEquals(2 + 7, table.getChildCount());
        String[] expected = {"Cricket 30", "Common Sense 0", "History 0", "Geography 0", "General Knowledge 0",
                "Mythology 0", "Science 0"};
        for (int i = 0; i < 7; i++) {
            TableRow row = (TableRow) table.getChildAt(2 + i);
            assertEquals(expected[i], ((TextView) row.getChildAt(0)).getText() + " " + ((TextView) row.getChildAt(1)).getText());
        }
    }

    @Test
    public void savedRoundCountLimitsTheGameToTheTappedCategory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commit writes at once, so the tap that follows reads 2 rounds.
        main.getSharedPreferences(Constants.SETTINGS, Context.MODE_PRIVATE).edit().putInt(Constants.NUM_ROUNDS, 2).commit();
        ((ListView) main.findViewById(R.id.listView1)).performItemClick(null, 2, 2);
        assertEquals(3, shadowOf(main).getNextStartedActivity().getIntExtra("TITLE", 0));
        GamePlay game = ((MyApplication) main.getApplication()).getCurrentGame();
        assertEquals(2, game.getNumRounds());
        // Two draws use up both rounds, which is why isGameOver is true afterwards.
        String first = game.getNextQuestion().getQuestion();
        String second = game.getNextQuestion().getQuestion();
        assertFalse(first.equals(second));
        // Position 2 is History, whose questions must carry DIFFICULTY "3".
        assertEquals("3", row(main, first)[1]);
        assertEquals("3", row(main, second)[1]);
        assertTrue(game.isGameOver());
    }

    @Test
    public void questionScreenShowsCategoryScoreQuestionOptionsAndCountdown() {
        game(1, 2);
        ShowQuizActivity quiz = quiz(4).get();
        assertEquals("Geography", text(quiz, R.id.cat_id));
        assertEquals("Score: 20", text(quiz, R.id.score_id));
        assertEquals("Question 0", text(quiz, R.id.question));
        HashSet<String> options = new HashSet<String>();
        for (int id : OPTIONS) options.add(text(quiz, id));
        assertEquals(new HashSet<String>(Arrays.asList("Right 0", "One", "Two", "Three")), options);
        int left = secondsLeft(quiz);
        // 29 or 30, depending on whether a tick ran during setup.
        assertTrue(left == 29 || left == 30);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("00:" + (left - 1), text(quiz, R.id.tv_updateTime));
        // From left − 1, a further left − 8 seconds reaches 7; with 30, that is 29 and then 22
        // more.
        ShadowLooper.idleMainLooper(left - 8, TimeUnit.SECONDS);
        assertEquals("00:07", text(quiz, R.id.tv_updateTime));
        // At 7 seconds the countdown turns red.
        assertEquals(Color.RED, color(quiz, R.id.tv_updateTime));
    }

    @Test
    public void answersShowCorrectOrWrongLockTheOptionsAndStopTheClock() {
        GamePlay game = game(3, 0);
        ShowQuizActivity quiz = quiz(1).get();
        int right = optionOf(quiz, "right 0");
        // A click on the row, not the button, answers too.
        quiz.findViewById(ROWS[right]).performClick();
        assertEquals("CORRECT", text(quiz, R.id.tv_updateTime));
        assertEquals(Color.GREEN, color(quiz, OPTIONS[right]));
        assertEquals(1, game.getRight());
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.continueButton).getVisibility());
        for (int i = 0; i < 4; i++) {
            assertFalse(quiz.findViewById(ROWS[i]).isClickable());
            assertFalse(quiz.findViewById(BUTTONS[i]).isClickable());
        }
        // 31 seconds later the text still reads CORRECT, so the answer stopped the countdown.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertEquals("CORRECT", text(quiz, R.id.tv_updateTime));

        // A second screen takes question 1 from the same game; the wrong pick sits two places from
        // the right one.
        quiz = quiz(1).get();
        right = optionOf(quiz, "right 1");
        int wrong = (right + 2) % 4;
        quiz.findViewById(BUTTONS[wrong]).performClick();
        assertEquals("WRONG", text(quiz, R.id.tv_updateTime));
        assertEquals(Color.RED, color(quiz, OPTIONS[wrong]));
        // A wrong pick marks itself red and still shows the right option green.
        assertEquals(Color.GREEN, color(quiz, OPTIONS[right]));
        assertEquals(1, game.getWrong());
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.continueButton).getVisibility());
    }

    @Test
    public void timeUpThenContinueCountsWrongAndGoesOnToTheEnd() {
        GamePlay game = game(2, 0);
        ShowQuizActivity quiz = quiz(7).get();
        // Continue stays hidden until an answer is given or the time is up.
        assertEquals(View.GONE, quiz.findViewById(R.id.continueButton).getVisibility());
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals("TIME UP", text(quiz, R.id.tv_updateTime));
        assertEquals(Color.GREEN, color(quiz, OPTIONS[optionOf(quiz, "right 0")]));
        // Time up alone counts nothing; only Continue records the wrong answer, as the next check
        // shows.
        assertEquals(0, game.getWrong());
        quiz.findViewById(R.id.continueButton).performClick();
        assertEquals(1, game.getWrong());
        // Continue finishes this screen and starts another with the same TITLE.
        assertTrue(quiz.isFinishing());
        Intent next = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ShowQuizActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("TITLE", 0));

        quiz = Robolectric.buildActivity(ShowQuizActivity.class, next).setup().get();
        assertEquals("Question 1", text(quiz, R.id.question));
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        quiz.findViewById(R.id.continueButton).performClick();
        assertEquals(2, game.getWrong());
        // The second time up ends the last round, so Continue leads to the end screen instead.
        assertEquals(EndgameActivity.class.getName(), NavigationTest.started(quiz));
    }

    @Test
    public void pauseStopsTheCountdownAndResumeGoesOnFromTheSecondsLeft() {
        game(2, 0);
        ActivityController<ShowQuizActivity> controller = quiz(2);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        int left = secondsLeft(controller.get());
        // While paused, five seconds pass and the seconds shown may not change.
        controller.pause();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(left, secondsLeft(controller.get()));
        controller.resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int resumed = secondsLeft(controller.get());
        // After resume the count goes on from where it stopped, allowing one tick's difference.
        assertTrue(resumed == left - 1 || resumed == left - 2);

        controller.get().findViewById(ROWS[optionOf(controller.get(), "right 0")]).performClick();
        // Once answered, a pause and resume must not restart the clock.
        controller.pause().resume();
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertEquals("CORRECT", text(controller.get(), R.id.tv_updateTime));
    }

    @Test
    public void lastAnswerIsTalliedAndRaisesTheTopScoreOnly() throws IOException {
        // Each game is one round, so that one answer ends it and the score is saved.
        int[][] games = {{2, 1}, {1, 0}, {4, 1}}; // right answers before the last one, last one right (1) or not
        // Scores are 30, then 10, which is below 30 and so leaves 30, then 50; the top score
        // persists between games in the database.
        String[] saved = {"30", "30", "50"};
        for (int i = 0; i < games.length; i++) {
            GamePlay game = game(1, games[i][0]);
            ShowQuizActivity quiz = quiz(1).get();
            int right = optionOf(quiz, "right 0");
            quiz.findViewById(BUTTONS[games[i][1] == 1 ? right : (right + 1) % 4]).performClick();
            assertEquals(games[i][0] + games[i][1], game.getRight());
            assertEquals(1 - games[i][1], game.getWrong());
            assertEquals(saved[i], topScore("Cricket"));
            assertEquals(EndgameActivity.class.getName(), NavigationTest.started(quiz));
        }
        // No History game was played, so its stored score is null.
        assertEquals(null, topScore("History"));
    }

    @Test
    public void endScreenConsumesBackAndPlayAgainCloses() {
        game(1, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EndgameActivity.class).putExtra("TITLE", 6);
        EndgameActivity end = Robolectric.buildActivity(EndgameActivity.class, intent).setup().get();
        assertEquals("Category : Mythology", text(end, R.id.categoryView));
        // onKeyDown returns true for Back, meaning the key is consumed, and the screen does not
        // finish.
        assertTrue(end.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(end.isFinishing());
        // Play again closes the end screen.
        end.findViewById(R.id.playAgainButton).performClick();
        assertTrue(end.isFinishing());
    }
}
