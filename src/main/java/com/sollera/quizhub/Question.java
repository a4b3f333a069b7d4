/*
 * Holds one quiz question: its text, its answer, three other options and more fields that are set
 * but never read here. Only the question and the answer have getters. getQuestionOptions builds a
 * fresh list of the answer plus the three options, then shuffles it.
 */
package com.sollera.quizhub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One row of the question tables, as DBHelper reads it.
 */
public class Question {
	private String question;
	private String answer;
	private String option1, option2, option3;
	private String correctSpell;
	private String quesImg;
	private int rating;

	public String getQuestion() {
		return question;
	}
	public void setQuestion(String question) {
		this.question = question;
	}
	public String getAnswer() {
		return answer;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public void setOption1(String option1) {
		this.option1 = option1;
	}
	public void setOption2(String option2) {
		this.option2 = option2;
	}
	public void setOption3(String option3) {
		this.option3 = option3;
	}
	public void setCorrectSpell(String correctSpell) {
		this.correctSpell = correctSpell;
	}
	public void setQuesImg(String quesImg) {
		this.quesImg = quesImg;
	}
	public void setRating(int rating) {
		this.rating = rating;
	}

	/**
	 * The answer and its three options, in a new random order on each call.
	 */
	public List<String> getQuestionOptions() {
		// A new list on each call, so shuffling never changes a list handed out earlier.
		List<String> options = new ArrayList<String>();
		options.add(answer);
		options.add(option1);
		options.add(option2);
		options.add(option3);
		// Uses the default random source, so the order changes between calls and runs; tests find
		// the right option by its text, never by its position.
		Collections.shuffle(options);
		return options;
	}
}
