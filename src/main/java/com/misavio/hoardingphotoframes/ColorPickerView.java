package com.misavio.hoardingphotoframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour palette for ColorPickerDialog: the hue runs across the width, and from white through the
 * full colour to black down the height. A touch picks the colour under the finger, and the band
 * at the bottom shows the chosen colour.
 */
public class ColorPickerView extends View {
	private int color;
	private Bitmap palette;
	private final Paint paint = new Paint();

	public ColorPickerView(Context context) {
		super(context);
	}

	public void setColor(int color) {
		this.color = color;
		invalidate();
	}

	public int getColor() {
		return color;
	}

	/**
	 * The palette fills the view but for the band at the bottom, an eighth of its height.
	 */
	private int paletteHeight() {
		// With a height of 256 the band is 256 / 8 = 32 rows, so the palette keeps 224; integer
		// division rounds the band down.
		return getHeight() - getHeight() / 8;
	}

	private int colorAt(float x, float y) {
		// Across the width the hue runs 0 to 360, so x = 90 on a 360-wide view is hue 90. Down the
		// palette, depth runs 0 to 2: saturation climbs to 1 by the middle and value falls from 1
		// to 0 below it. The top is white, the middle is full colour and the bottom edge is black.
		float hue = 360f * x / getWidth();
		float depth = 2f * y / paletteHeight();
		return Color.HSVToColor(new float[]{hue, Math.min(1f, depth), Math.min(1f, 2f - depth)});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The view asks for 256 dp square; resolveSize lets an exact or at-most parent spec
		// override it.
		int size = (int) (256 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		int ph = paletteHeight();
		// A zero size would give an empty pixel array and a division by zero in colorAt. The
		// palette stays null, and onDraw then draws only the band.
		if (w <= 0 || ph <= 0) {
			return;
		}
		// Rebuilt on every size change, one int per palette pixel.
		int[] pixels = new int[w * ph];
		for (int y = 0; y < ph; y++) {
			for (int x = 0; x < w; x++) {
				pixels[y * w + x] = colorAt(x, y);
			}
		}
		palette = Bitmap.createBitmap(pixels, w, ph, Bitmap.Config.ARGB_8888);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (palette != null) {
			canvas.drawBitmap(palette, 0, 0, null);
		}
		paint.setColor(color);
		canvas.drawRect(0, paletteHeight(), getWidth(), getHeight(), paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			// Touches outside the palette pick its nearest edge.
			float x = Math.max(0, Math.min(event.getX(), getWidth() - 1));
			// Clamping to paletteHeight() - 1 keeps depth below 2, so a touch on the band picks
			// the darkest palette row.
			float y = Math.max(0, Math.min(event.getY(), paletteHeight() - 1));
			setColor(colorAt(x, y));
		}
		// Returning true for every action keeps MOVE events coming after DOWN.
		return true;
	}
}
