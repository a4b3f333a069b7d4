/*
 * Checks two things against the bundled question database. DBHelper's two question queries should
 * filter by their first argument and cap the result at their second. Utility.getAnswers should
 * format an answer sheet. The database test must call createDataBase and then openDataBase before
 * any query, and close afterwards.
 */
package com.sollera.quizhub;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

    /**
     * A set compares answers without regard to order, since the query order is not fixed.
     */
    static HashSet<String> answers(List<Question> questions) {
        HashSet<String> answers = new HashSet<String>();
        for (Question q : questions) answers.add(q.getAnswer());
        return answers;
    }

    @Test
    public void wordAndPictureQuestionsComeByDifficultyUpToTheLimit() throws IOException {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.createDataBase();
        db.openDataBase();
        // Level 1 of the first set holds exactly two questions, so a cap of 5 returns both, and a
        // cap of 1 returns one.
        assertEquals(new HashSet<String>(Arrays.asList("necessary", "separate")), answers(db.getQuestionSet1(1, 5)));
        assertEquals(1, db.getQuestionSet1(1, 1).size());
        assertEquals(new HashSet<String>(Arrays.asList("eagle")), answers(db.getQuestionSet2(2, 5)));
        // An empty level gives an empty list rather than null, since size() is called on it.
        assertEquals(0, db.getQuestionSet2(3, 5).size());
        db.close();
    }

    @Test
    public void answerSheetListsEachQuestionWithItsAnswer() {
        List<Question> questions = new ArrayList<Question>();
        for (String[] qa : new String[][] {{"Capital of Japan", "tokyo"}, {"Largest ocean", "pacific"}}) {
            Question q = new Question();
            q.setQuestion(qa[0]);
            q.setAnswer(qa[1]);
            questions.add(q);
        }
        // Each entry reads "Q<n>) <question>? \nAnswer: <answer>\n\n", numbered from 1 in list
        // order.
        assertEquals("Q1) Capital of Japan? \nAnswer: tokyo\n\nQ2) Largest ocean? \nAnswer: pacific\n\n",
                Utility.getAnswers(questions));
        assertEquals("", Utility.getAnswers(new ArrayList<Question>()));
    }
}
