/*
 * Timer task whose run, on the Timer's background thread, only posts a ClockTick to a Handler, so
 * clock updates happen on the thread that created this Clock.
 */
package com.CyneRex.Sudoku;

import android.os.Handler;

import java.text.NumberFormat;
import java.util.TimerTask;

class Clock extends TimerTask {
	Handler handler = new Handler();
	final GameView gameView;
	final NumberFormat format;

	Clock(GameView gameView, NumberFormat format) {
		this.gameView = gameView;
		this.format = format;
	}

	@Override
	public void run() {
		handler.post(new ClockTick(this));
	}
}
