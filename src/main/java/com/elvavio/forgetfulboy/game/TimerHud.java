/*
 * Round HUD that draws a shrinking time bar, an animated score number and a count-over-goal pair.
 * render adds its argument to the elapsed time and, once the bar runs out, sets done and draws
 * nothing. nextRound clears done and, after round 1, raises the goal; reset returns to a goal of
 * 3.
 */
package com.elvavio.forgetfulboy.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.elvavio.core.Assets;
import com.elvavio.core.Label;
import com.elvavio.core.SoundFx;

import java.util.ArrayList;
import java.util.List;

public final class TimerHud {

	// Bar boundaries
	private final int barStartX = 84;
	private final int barY = 426;
	private final int digitY = 428;

	private float elapsed = 0.0f;
	private float frameTimer = 0.0f;
	private float flashTimer = 0.0f;

	private Label counterFont = null;
	private int shownValue = 0;
	private int targetValue = 0;

	private int count = 0;
	private int goal = 3;
	private boolean done = false;


	public TimerHud() {
		counterFont = new Label(Assets.digitFrames);
		counterFont.align = 1;

		reset();
	}

	public int getTarget() {
		return targetValue;
	}

	public void setTarget(int target) {
		// The target is relative to the value now shown, not to the previous target.
		targetValue = shownValue + target;
	}


	public void render(Batch batch, float progress) {
		elapsed += progress;

		// Length falls 1.8 per unit of elapsed time from 225: at 50 it is 135, in the middle band;
		// it reaches 7, and done, after about 121.1 units.
		float displayLength = 225.0f - elapsed * 1.8f;


		if (displayLength <= 7.0f) {
			done = true;
			return ;
		}

		batch.begin();

		if (displayLength > 150.0f) {
			batch.draw(Assets.barHighLeft, barStartX, barY);
			// Middle tiles fill each pixel from 91, just past the left cap, up to the right cap's
			// x.
			for (int i = 91; i < barStartX + displayLength; i++)
				batch.draw(Assets.barHighMiddle, i, barY);
			batch.draw(Assets.barHighRight, barStartX + displayLength, barY);
		}
		else if(displayLength > 75.0f && displayLength <= 150.0f) {
			batch.draw(Assets.barMidLeft, barStartX, barY);
			for (int i = 91; i < barStartX + displayLength ; i++)
				batch.draw(Assets.barMidMiddle, i, barY);
			batch.draw(Assets.barMidRight, barStartX + displayLength, barY);
		}
		else if(displayLength <= 75.0f) {

			// In the low band the warning sound plays once per accumulated unit of time.
			flashTimer += progress;
			if (flashTimer >= 1.0f) {
				SoundFx.play(SoundFx.warningSound);
				flashTimer = 0.0f;
			}

			batch.draw(Assets.barLowLeft, barStartX, barY);
			for (int i = 91; i < barStartX + displayLength ; i++)
				batch.draw(Assets.barLowMiddle, i, barY);
			batch.draw(Assets.barLowRight, barStartX + displayLength, barY);
		}

		frameTimer += progress;
		counterFont.draw(batch, shownValue, 475, digitY);

		// Every 0.07 the shown number steps by 2 while it differs from the target.
		if (frameTimer >= 0.07f) {
			frameTimer = 0.0f;
			if(shownValue != targetValue)
				shownValue += 2;
		}

		List<Integer> countDigits = new ArrayList<Integer>();
		List<Integer> goalDigits = new ArrayList<Integer>();
		int currentCount = count;
		int currentGoal = goal;		

		// Digits are collected least significant first, with 0 giving a single 0; only the first
		// two digits are drawn.
		if (currentCount != 0) {
			while (currentCount > 0) {
				countDigits.add(currentCount % 10);
				currentCount /= 10;
			}
		} else {
			countDigits.add(0);
		}
		if (currentGoal != 0) {
			while (currentGoal > 0) {
				goalDigits.add(currentGoal % 10);
				currentGoal /= 10;
			}
		} else {
			goalDigits.add(0);
		}

		batch.draw(Assets.counterSlash,640,digitY);

		if (countDigits.size() == 1) 
			batch.draw(Assets.digitFrames[countDigits.get(0)], 620, digitY);
		else
		{
			batch.draw(Assets.digitFrames[countDigits.get(1)], 600, digitY);
			batch.draw(Assets.digitFrames[countDigits.get(0)], 620, digitY);
		}
		if (goalDigits.size() == 1) 
			batch.draw(Assets.digitFrames[goalDigits.get(0)], 660, digitY);
		else
		{
			// Goal digits go units at 680 and tens at 660, while count draws tens at 600 and units
			// at 620, around the slash at 640.
			batch.draw(Assets.digitFrames[goalDigits.get(0)], 680, digitY);
			batch.draw(Assets.digitFrames[goalDigits.get(1)], 660, digitY);
		}

		batch.end();

	}

	public void nextRound(int round) {
		done = false;
		// Round 1 keeps the state left by reset; later rounds clear count and timers and raise the
		// goal, so 3 becomes 5, then 7.
		if (round != 1)
		{
			count = 0;
			goal += 2;
			elapsed = 0.0f;
			flashTimer = 0.0f;
		}
	}

	public boolean isDone() {
		return done;
	}

	public boolean isGoalReached() {
		return count == goal;
	}

	public void increment() {
		count++;
	}

	public void reset() {
		shownValue = 0;
		frameTimer = 0;
		targetValue = 0;
		count = 0;
		goal = 3;
		done = false;
		elapsed = 0.0f;
	}

}
