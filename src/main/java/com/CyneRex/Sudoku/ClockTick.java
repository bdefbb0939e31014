/*
 * Applied once per Clock run: unless GameView is paused, adds one second and turns 60 seconds into
 * a new minute, then redraws the text, so 4:59 becomes "05:00".
 */
package com.CyneRex.Sudoku;

class ClockTick implements Runnable {
	final Clock clock;

	ClockTick(Clock clock) {
		this.clock = clock;
	}

	@Override
	public void run() {
		if (!clock.gameView.paused) {
			clock.gameView.seconds++;
			if (clock.gameView.seconds == 60) {
				clock.gameView.seconds = 0;
				clock.gameView.minutes++;
			}

		}
		clock.gameView.timerView.setText(clock.format.format(clock.gameView.minutes) + ":" + clock.format.format(clock.gameView.seconds));
	}
}
