/*
 * Draws a compass-style dial on a SurfaceView: a cross through the centre labelled N, S, W and E,
 * a circle of `radius`, and a red arc whose bulge follows the tilt and whose rotation follows the
 * heading. Tilt and heading are static, so setOrientation changes what every Panel draws on its
 * next onDraw. A single static RenderThread is built from the holder and this panel.
 * surfaceCreated starts it. surfaceDestroyed stops it, joins it and sets it to null, so the next
 * surfaceCreated builds a fresh one. onSizeChanged recomputes the radius from the width.
 */
package es.brinora.geostation_trial.data;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import unnamed.GeoMath;
import unnamed.RenderThread;

public class Panel extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * Shared by all Panel instances: the first constructor always replaces it, while the attribute
	 * constructor creates one only when none exists.
	 */
	private static RenderThread renderThread;
	
	// Color de fondo
	int backgroundColor = Color.WHITE;
	// Color de la línea
	int lineColor = Color.BLACK;

	/**
	 * Tilt in degrees, read in onDraw as a fraction of 90; heading is a rotation in degrees about
	 * the centre.
	 */
	static double tilt = 0;
	static double heading = 0;
	int sizeLevel = 4;
	int padding = 10;
	int offset = 0;
	int gridStep = 5;
	int labelGap = 5;
	int frameCount = 0;
	int interval = 10;
	double tiltStep = 0.01;
	float radius = 50;
	Paint basePaint = new Paint();
	
	boolean sizeDirty = true;
	int surfaceId = getResources().getIdentifier("SurfaceView01", "id", "es.brinora.rmr_rock.data");
	View surfaceView = findViewById(surfaceId);
	public Panel(Context context) {
		super(context);
		// Notify the SurfaceHolder that you'd like to receive
		// SurfaceHolder callbacks.
		getHolder().addCallback(this);

		// Create the thread
		renderThread = new RenderThread(getHolder(), this);

		// Make the panel focusable so it can handle events
		setFocusable(true);
	}
	
	public Panel(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Notify the SurfaceHolder that you'd like to receive
		// SurfaceHolder callbacks.
		getHolder().addCallback(this);

		// Create the thread
		if (renderThread == null)
			renderThread = new RenderThread(getHolder(), this);
		Log.e("Thread+"," "+renderThread.isAlive());

		// Make the panel focusable so it can handle events
		setFocusable(true);
	}
	
	public static void setOrientation(double tilt, double heading) {
		Panel.tilt = tilt;
		Panel.heading = heading;
	}

	/**
	 * Scales a size by view width against a 480-pixel base, times 1.5; at width 480, scale(10) is
	 * 15, and at width 960 it is 30.
	 */
	private float scale(float p) {
		return 1.5f * (p * (this.getWidth()/480f));
	}
	
	@Override
	public void onDraw(Canvas c) {
		float cx = this.getWidth()/2f;
		float cy = this.getHeight()/2f;
		// Height of the arc's top point above centre: tilt 0 gives ny = radius, so the three
		// points lie on the dial and the arc is its upper half; tilt 45 gives radius/2; tilt 90
		// gives 0, making the points collinear.
		float ny = (float) ((1.0-tilt/90.0)*this.radius);

		float[] pLeft = {cx-this.radius, cy};
		float[] pTop = {cx, cy-ny};
		float[] pRight = {cx+this.radius, cy};
		// The fitted circle is read as centre x, centre y and radius at indexes 0 to 2, and the
		// angles as start and sweep, matching the drawArc call below.
		float[] circle = GeoMath.fitCircle(pLeft, pTop, pRight);
		float[] angles = GeoMath.computeDipAngles(pLeft, pRight, circle);
		
		// Borramos el anterior print
		c.drawColor(backgroundColor);
		
		/* 
		 * Lineas
		 */
		Paint pLineHor = new Paint(this.basePaint);
		pLineHor.setColor(this.lineColor);
		
		// Extends the cross lines past the dial by a width-scaled amount; labels are placed beyond
		// these ends.
		float lineExt = this.scale(10f);
		// Vertical line
		c.drawLine((this.getWidth() / 2f), (this.getHeight() / 2f) - radius - lineExt, (this.getWidth() / 2f), (this.getHeight() / 2f) + radius + lineExt, pLineHor);
		// Horizontal line
		c.drawLine((this.getWidth() / 2f) - radius - lineExt, (this.getHeight() / 2f), (this.getWidth() / 2f) + radius + lineExt, (this.getHeight() / 2f), pLineHor);

		/* 
		 * Labels
		 */
		Paint pLabel = new Paint();
		// Set label color
		pLabel.setColor(this.lineColor); 
		// Enable anti aliasing (recommended) 
		pLabel.setAntiAlias(true); 
		// Set line width in Pixels 
		pLabel.setStrokeWidth(2f);
		// Centred text lets N and S share the vertical line's x; N's baseline is lifted by descent
		// so the glyph sits above the line end, and S's baseline is lowered by -ascent (ascent is
		// negative) so the glyph starts below it.
		pLabel.setTextAlign(Paint.Align.CENTER);
		pLabel.setTextSize(this.scale(16));

		//N 
		c.drawText("N", this.getWidth() / 2f, (this.getHeight() / 2f) - radius - lineExt - pLabel.descent(), pLabel);
		//S 
		c.drawText("S", this.getWidth() / 2f, (this.getHeight() / 2f) + radius + lineExt - pLabel.ascent(), pLabel);
		//W 
		c.drawText("W", (this.getWidth() / 2f) - radius - lineExt - this.scale(10f), this.getHeight() / 2f + pLabel.descent(), pLabel);
		//E 
		c.drawText("E", (this.getWidth() / 2f) + radius + lineExt + this.scale(10f), this.getHeight() / 2f + pLabel.descent(), pLabel);
		
		/* 
		 * Dial
		 */
		Paint pCircle = new Paint(this.basePaint);
		pCircle.setColor(this.lineColor);
		pCircle.setAntiAlias(true);
		pCircle.setStyle(Paint.Style.STROKE);
		c.drawCircle(cx, cy, radius, pCircle);

		/* 
		 * Orientation
		 */
		pCircle.setStrokeWidth(2f);
		pCircle.setColor(Color.RED);
		
		// The rotation stays on the canvas for the rest of this method, so only the dip line turns
		// with heading; the cross, labels and circle were drawn before it.
		c.rotate((float) this.heading, this.getWidth()/2f, this.getHeight()/2f);
		// Near-vertical dip: draw a straight line instead of an arc
		if (this.tilt >= 89.89) {
			// Near 90 degrees ny is almost zero, the fitted circle's radius grows without bound,
			// so a chord between the side points replaces the arc.
			c.drawLine(pLeft[0], pLeft[1], pRight[0], pRight[1], pCircle);
		} else {
			// Bounding box of the fitted circle; the arc is drawn unfilled, with useCenter false.
			c.drawArc(new RectF(circle[0]-circle[2], circle[1]-circle[2], circle[0]+circle[2], circle[1]+circle[2]),angles[0],angles[1],false, pCircle);
		}
	}


	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		this.sizeLevel = 6;
		// Until the first size change the radius stays at its default of 50; a 1000-pixel-wide
		// view gets radius 400.
		this.radius = this.getWidth()/2.5f;
		this.sizeDirty = true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Constructors usually leave a thread here; after surfaceDestroyed has cleared it, a new
		// one is created and started instead.
		if (renderThread != null){

			Log.e("sys", "surfaceCreated was called.");
			renderThread.setRunning(true);
			renderThread.start();
			
		}
		else{
			// Create the thread
			renderThread = new RenderThread(getHolder(), this);
			
			renderThread.setRunning(true);
			renderThread.start();
			Log.e("sys", "started thread");
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Stop the RenderThread
		renderThread.setRunning(false);
		
		// Joins repeatedly, ignoring interruptions, so the reference is cleared only after the
		// thread has ended.
		boolean retry = true;
		while(retry) {
			try {
				renderThread.join();
				retry = false;
			}
			catch (InterruptedException e) {}
		}
		renderThread = null;
	}
	
}
