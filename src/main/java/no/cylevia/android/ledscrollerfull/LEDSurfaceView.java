/*
 * Abstract SurfaceView that drives a render loop on its own thread. surfaceCreated starts a fresh
 * AndroidThread that calls doDraw() repeatedly. Each call locks the canvas, lets the subclass
 * paint, posts the result and sleeps so a frame lasts about 16 ms plus pauseTime. surfaceDestroyed
 * stops the loop and waits for the thread to end.
 */
package no.cylevia.android.ledscrollerfull;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public abstract class LEDSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	SurfaceHolder holder;
	AndroidThread thread;
	long frameTime, sleepTime, start, end, pauseTime ;
	Canvas c;

	protected abstract void doDraw(Canvas canvas);
	
	
	
	public LEDSurfaceView(Context context, AttributeSet attrs) {
		super(context.getApplicationContext(), attrs);
		holder = getHolder();
		holder.addCallback(this);				
		
		thread = new AndroidThread();
	}

	public void doDraw() {
	
		start = System.currentTimeMillis();
		
		try {
			// Drawing happens under the holder's lock, and the canvas is posted only if lockCanvas
			// returned one.
			synchronized (holder) {
				c = holder.lockCanvas();
				doDraw(c);
			}
		} catch (Exception e) {
		} finally {
			if (c != null)
				holder.unlockCanvasAndPost(c);
		}
		end = System.currentTimeMillis();
		frameTime = end-start;
		
		// Example: a 5 ms frame with pauseTime 50 sleeps 61 ms, and a frame slower than 16 +
		// pauseTime sleeps 0.
		sleepTime = 16 - frameTime + pauseTime;
		
		try {
			Thread.sleep(sleepTime < 0 ? 0 : sleepTime);
		} catch (InterruptedException e) {
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		thread = new AndroidThread();
		thread.start();		
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {			
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		thread.requestExitAndWait();
		thread = null;
	}



	class AndroidThread extends Thread {

		/**
		 * Volatile, so the false written by requestExitAndWait from another thread is seen by the
		 * loop.
		 */
		private volatile boolean running = true;
		
		public AndroidThread() {			
		}			

		public void run() {
			while (running) {
				doDraw();
			}
		}
		
		public void requestExitAndWait() {
		    // Get rid of the thread
		    running = false;
		    try {
		        this.join();
		    } catch (InterruptedException ex) {
		    }
		}
	}

}
