/*
 * Static text helpers: one upper-cases the first character of a string, the other numbers
 * questions from 1 and formats each with its answer.
 */
package com.sollera.quizhub;

import java.util.List;

public class Utility {

    /**
     * Null and empty input are returned unchanged; "quiz" becomes "Quiz".
     */
    public static String capitalise(String text) {
        if (text != null && text.length() != 0) {
            return text.substring(0, 1).toUpperCase() + text.substring(1);
        } else {
            return text;
        }
    }

    /**
     * Two questions give "Q1) <question>? \nAnswer: <answer>\n\n" followed by "Q2) ..."; an empty
     * list gives an empty string.
     */
    public static String getAnswers(List<Question> questions){

        StringBuffer answers = new StringBuffer();
        int num = 1;
        for (Question question: questions){

            answers.append("Q");
            answers.append(num);
            answers.append(") ");
            answers.append(question.getQuestion());
            answers.append("? \n");
            answers.append("Answer: ");
            answers.append(question.getAnswer());
            answers.append("\n\n");
            num++;

        }

        return answers.toString();

    }


}
