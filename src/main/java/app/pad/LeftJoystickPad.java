/*
 * Analog stick pad that turns one tracked finger into a two-axis value and sends it to the session
 * as a controller motion event. bindView adds a second view behind the pad, and layout sizes that
 * view to a quarter of the pad and centers it. moveKnob clamps the finger offset to a circle,
 * stores it per axis in the range -1 to 1, and shifts a shrunk pad image with a matrix. onTouch
 * captures, follows and releases one pointer, then publishes the value. bindView must run before
 * layout, and layout must run before any touch.
 */
package app.pad;

import android.content.res.Resources;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melbero.cgxlib.CGXSession;

import gamepad.VirtualPad;

public final class LeftJoystickPad extends BasePad
{
	public int centerX;

	public int centerY;

	/**
	 * Last stick value, each axis from -1 to 1; set to zero on release and on reset.
	 */
	public PointF centerPoint;

	/**
	 * Matrix translation that centers the 75% image while the stick is at rest.
	 */
	public float offsetX;

	public float offsetY;

	/**
	 * Scale that stretches the drawable to fill the pad; moveKnob applies 75% of it.
	 */
	public float scaleX;

	public float scaleY;

	/**
	 * Finger distance beyond which the stick no longer moves further; the smaller of the two
	 * half-sides.
	 */
	public int radius;

	public Matrix matrix;

	public ImageView knobView;

	/**
	 * Reused pointer properties and coordinates from which each outgoing motion event is built.
	 */
	public VirtualPad.PointerBuffer event;

	public float knobX;

	public float knobY;

	public LeftJoystickPad(CGXSession session, String type, double width, double height, int posX, int posY)
	{
		super(session, type, width, height, posX, posY);
	}

	@Override
	public final void bindView(View view, String screenSizeFolder)
	{
		super.bindView(view, screenSizeFolder);
		CGXSession cgxSession = session;
		knobView = new ImageView(cgxSession.context);
		final Resources resources = cgxSession.context.getResources();
		final String packageName = cgxSession.context.getPackageName();
		int resId = resources.getIdentifier("cgxlib_virtualpad_pad_lr_back", "drawable",packageName);
		final Drawable drawable = resources.getDrawable(resId);
		knobView.setScaleType(ImageView.ScaleType.FIT_XY);
		knobView.setImageDrawable(drawable);
		resId = resources.getIdentifier("cgxlib_rlVirtualpadRoot", "id", packageName);
		final RelativeLayout root = view.findViewById(resId);
		root.addView(knobView);
		// Raises the pad above the view just added, so the added view shows behind it.
		imageView.bringToFront();
	}

	@Override
	public final void resetState()
	{
		activePointer = -1;
		ImageView imageView = this.imageView;
		// FIT_XY makes the image ignore its matrix, so the pad image returns to full size.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		PointF centerPoint = this.centerPoint;
		centerPoint.set(0.0F, 0.0F);
	}

	@Override
	public final void layout(boolean isLeftUI, double scaleW, double scaleH, int spacings, int containerHeight)
	{
		super.layout(isLeftUI, scaleW, scaleH, spacings, containerHeight);
		// Example: width 200 at scaleW 1.5 gives 300 px, so centerX is 150; height 160 gives 240
		// and centerY 120, making radius 120.
		centerX = (int) (width * scaleW) / 2;
		centerY = (int) (height * scaleH) / 2;
		radius = Math.min(centerX, centerY);
		// A quarter of the center, 37 for centerX 150, is the margin that centers the image once
		// it is scaled to 75%: (300 - 225) / 2 = 37.5.
		offsetX = (int) (centerX * 0.25F);
		offsetY = (int) (centerY * 0.25F);
		ImageView padView = imageView;
		padView.setScaleType(ImageView.ScaleType.FIT_XY);
		scaleX = (float) (width * scaleW / padView.getDrawable().getIntrinsicWidth());
		scaleY = (float) (height * scaleH / padView.getDrawable().getIntrinsicHeight());

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) padView.getLayoutParams();
		int padWidth = layoutParams.width;
		// The added view gets a quarter of the pad: a width of 300 gives 75, and knobX = (300 -
		// 75) / 2 = 112, which centers it.
		int paddingX = (int) (padWidth / 4.0);
		int padHeight = layoutParams.height;
		int padding = (int) (padHeight / 4.0);
		knobX = (int) ((padWidth - paddingX) / 2.0);
		knobY = (int) ((padHeight - padding) / 2.0);
		ImageView knob = knobView;
		RelativeLayout.LayoutParams knobParams = (RelativeLayout.LayoutParams) knob.getLayoutParams();
		// Negative sizes are MATCH_PARENT or WRAP_CONTENT, as on a newly added view; those views
		// get new params pinned top-left so setX and setY place them.
		if(knobParams.width >= 0 && knobParams.height >= 0)
		{
			knobParams.width = paddingX;
			knobParams.height = padding;
		}
		else
		{
			RelativeLayout.LayoutParams newParams;
			newParams = new RelativeLayout.LayoutParams(paddingX, padding);
			newParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			newParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			knob.setLayoutParams(newParams);
		}

		knob.setX((float)(posX + knobX));
		knob.setY((float)(posY + knobY));
		knob.setAlpha(alpha);
	}

	@Override
	public final void setVisible(int visibility)
	{
		ImageView knob;
		super.setVisible(visibility);
		knob = knobView;
		// Copies the pad's resulting visibility rather than the argument, so the added view
		// matches whatever the base class decided.
		visibility = imageView.getVisibility();
		knob.setVisibility(visibility);
	}

	/**
	 * Example with centerX 150, centerY 120 and radius 120: a touch at (300, 120) is 150 to the
	 * right, beyond 120, so it is scaled down to 120, giving (1, 0). The translation becomes 150 *
	 * 0.25 * 1 + 37 = 74.5, which puts the right edge of the 225-wide image at the pad's edge.
	 */
	public final void moveKnob(float touchX, float touchY)
	{
		Matrix matrix = this.matrix;
		float vectorX = touchX - centerX;
		float vectorY = touchY - centerY;
		float vectorWeight = (float) Math.sqrt(vectorY * vectorY + vectorX * vectorX);
		int radius = this.radius;
		// Clamp the knob to the pad's radius
		if(vectorWeight > radius)
		{
			float ratio = vectorWeight / radius;
			vectorX /= ratio;
			vectorY /= ratio;
		}

		float normalizedX = vectorX / radius;
		float normalizedY = vectorY / radius;
		final PointF centerPoint = this.centerPoint;
		centerPoint.set(normalizedX, normalizedY);
		ImageView imageView = this.imageView;
		// setImageMatrix only takes effect in MATRIX mode; reset and release switch the image back
		// to FIT_XY.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		matrix.reset();
		matrix.postScale(scaleX * 0.75F, scaleY * 0.75F);
		float translateX = centerX * 0.25F * normalizedX + offsetX;
		matrix.postTranslate(translateX, centerY * 0.25F * normalizedY + offsetY);
		imageView.setImageMatrix(matrix);
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent)
	{
		VirtualPad.PointerBuffer buffer = this.event;
		PointF point = this.centerPoint;
		int action = motionEvent.getActionMasked();
		int pointer = activePointer;
		boolean pointerEvent;
		// Only a DOWN while no pointer is tracked starts tracking; every other event is checked
		// against the tracked pointer id.
		if(pointer != -1 || action != 0)
		{
			int idx = motionEvent.findPointerIndex(pointer);
			if(idx != -1)
			{
				int actionIndex = motionEvent.getActionIndex();
				// Tracking ends on UP or POINTER_UP of the tracked finger, or on CANCEL. The
				// zeroed point is still sent below, so the axes report center.
				if((action == 1 || action == 6) && idx == actionIndex || action == 3)
				{
					activePointer = -1;
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					point.set(0.0F, 0.0F);
					imageView.clearColorFilter();
					pointerEvent = true;
				}
				else if(action == 2)
				{
					// A MOVE carries all pointers; only the tracked pointer's coordinates move the
					// stick.
					moveKnob(motionEvent.getX(idx), motionEvent.getY(idx));
					pointerEvent = true;
				}
				else
				{
					// Other actions, such as a second finger landing, are left unhandled and send
					// nothing.
					pointerEvent = false;
				}
			}
			else
			{
				pointerEvent = false;
			}
		}
		else
		{
			// Keeps the first finger's id so later multi-touch events can be matched to it.
			activePointer = motionEvent.getPointerId(0);
			moveKnob(motionEvent.getX(0), motionEvent.getY(0));
			// Tints the pad while it is held; the release path clears the tint.
			imageView.setColorFilter(new LightingColorFilter(-1, -16777216));
			pointerEvent = true;
		}

		if(pointerEvent)
		{
			// Tag -2 drives the X/Y axes, tag -3 the Z/RZ axes
			int tag = ((Integer)imageView.getTag()).intValue();
			// Only the two axes for this pad's tag are written. coords[0] keeps earlier values for
			// other axes, and any other tag sends the buffer unchanged.
			if(tag != -3)
			{
				if(tag == -2)
				{
					MotionEvent.PointerCoords coords = buffer.coords[0];
					coords.setAxisValue(0, point.x);
					buffer.coords[0].setAxisValue(1, point.y);
				}
			}
			else
			{
				MotionEvent.PointerCoords coords = buffer.coords[0];
				coords.setAxisValue(11, point.x);
				buffer.coords[0].setAxisValue(14, point.y);
			}

			CGXSession cgxSession = this.session;
			final MotionEvent moveEvent = MotionEvent.obtain(0L, 0L, 2, 1, buffer.properties, buffer.coords, 0, 0, 0.0F, 0.0F, 255, 0, 16777232, 0);

			cgxSession.handleControllerMotion(moveEvent);
			// Events from obtain come from a shared pool, so each one is recycled once the session
			// has handled it.
			moveEvent.recycle();
		}

		return pointerEvent;
	}
}
