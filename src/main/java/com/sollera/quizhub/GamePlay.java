package com.sollera.quizhub;

import java.util.List;

/**
 * One game: its questions, how many rounds it has and the right and wrong answers so far.
 */
public class GamePlay {
	private List<Question> questions;
	private int numRounds;
	private int round;
	private int right;
	private int wrong;

	public void setQuestions(List<Question> questions) {
		this.questions = questions;
	}
	public int getNumRounds() {
		return numRounds;
	}
	public void setNumRounds(int numRounds) {
		this.numRounds = numRounds;
	}
	public int getRight() {
		return right;
	}
	public int getWrong() {
		return wrong;
	}
	public void incrementRightAnswers() {
		right++;
	}
	public void incrementWrongAnswers() {
		wrong++;
	}

	/**
	 * Hands out the questions in order, one round each.
	 */
	public Question getNextQuestion() {
		return questions.get(round++);
	}

	/**
	 * True once the last round's question has been handed out.
	 */
	public boolean isGameOver() {
		return round >= numRounds;
	}
}
