/*
 * Plays an animated GIF decoded into a Movie, loaded either from the gifSrc attribute at inflation
 * or from setImgBackGround. Each onDraw picks the frame from elapsed uptime modulo the movie
 * length and draws it centered under a density-based scale. It then calls invalidate, so frames
 * keep coming while a movie is loaded.
 */
package cn.dornerix.android.e3581475.discount.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import cn.dornerix.android.e3581475.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * 用于显示gif的view
 */
public class GIFView extends View {
	
	InputStream is = null;
	/**
	 * Null when no resource was given or decoding failed; onDraw then draws nothing.
	 */
	Movie movie;
	/**
	 * Zero means the animation has not started. It is set on the first draw and never reset, so a
	 * movie swapped in later continues on the same clock.
	 */
	long moviestart;
	private float mScale;	// 缩放比例
	
	private Context mContext;

	public GIFView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		mContext = context;
		TypedArray a = context.obtainStyledAttributes(attrs, 
				R.styleable.GIFView);
		int backGroundId = a.getResourceId(R.styleable.GIFView_gifSrc, 0);
		if (backGroundId != 0) {
			is = context.getResources().openRawResource(backGroundId);
			movie = Movie.decodeStream(is);
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Example: density 3.0 gives a scale of 1.5, and density 2.0 draws at natural size.
		mScale = getContext().getResources().getDisplayMetrics().density / 2;
		
		a.recycle();
	}

	/**
	 * The new movie appears on the next onDraw; the stream is closed as soon as it is decoded.
	 */
	public void setImgBackGround(int resId) {
		is = mContext.getResources().openRawResource(resId);
		movie = Movie.decodeStream(is);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);

		canvas.scale(mScale, mScale);
		
		long now = SystemClock.uptimeMillis();

		if (moviestart == 0) {
			moviestart = now;
		}
		if (movie != null) {
			int dur = movie.duration();
			// A zero duration would make the modulo below divide by zero, so one second is used
			// instead.
			if (dur == 0) {
				dur = 1000;
			}
			
			int relTime = (int) ((now - moviestart) % dur);
			
			movie.setTime(relTime);
			// Coordinates are in scaled units: a width of 300 px at scale 1.5 is 200 units, so a
			// movie 100 units wide starts at x 50.
			movie.draw(canvas, 
					(getWidth() / mScale - movie.width()) / 2,
					(getHeight() / mScale - movie.height()) / 2);
			invalidate();
		}
	}

	

}
