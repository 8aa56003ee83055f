/*
 * Draws a filled, anti-aliased triangle whose apex touches the top edge at posX and whose base
 * spans twice the view height along the bottom edge. setPosX moves the apex and asks for a redraw.
 */
package cn.dornerix.android.e3581475.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 弹出对话框的箭头：一个实心小三角，尖端朝向按下的按钮，中心落在 posX
 */
public class ArrowView extends View {

	private int posX;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ArrowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFF333333);
	}

	public void setPosX(int posX) {
		this.posX = posX;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int h = getHeight();
		Path path = new Path();
		// With height 10 and posX 50 the points are (50,0), (40,10) and (60,10).
		path.moveTo(posX, 0);
		path.lineTo(posX - h, h);
		path.lineTo(posX + h, h);
		path.close();
		canvas.drawPath(path, paint);
	}

}
