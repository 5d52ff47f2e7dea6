/*
 * Button pad that sends a controller key down when a finger lands and a key up when it lifts, and
 * shrinks the pad image while it is pressed. bindView adds a shadow view. layout places that view
 * under the pad and builds the press animator. onTouch drives the animator and the key events.
 * layout must run before resetState or onTouch, because both call the animator it creates.
 */
package app.pad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melbero.cgxlib.CGXSession;

public final class RightJoystickPad extends BasePad
{
	/**
	 * Scale that fits the drawable to the pad, the scaled half-size over the intrinsic half-size;
	 * the animation subtracts from it.
	 */
	public double ratioX;

	public double ratioY;

	public Matrix matrix;

	/**
	 * Half of the drawable's intrinsic width, rounded down by integer division.
	 */
	public float halfWidth;

	public float halfHeight;

	/**
	 * Half of the scaled pad width; the shrinking image stays centered on this point.
	 */
	public double baseX;

	public double baseY;

	public ImageView shadowView;

	public ValueAnimator animator;

	public RightJoystickPad(CGXSession session, String type, double width, double height, int posX, int posY)
	{
		super(session, type, width, height, posX, posY);
	}

	@Override
	public final void bindView(View view, String screenSizeFolder)
	{
		int resId;
		ImageView imageView;
		super.bindView(view, screenSizeFolder);

		imageView = new ImageView(view.getContext());
		shadowView = imageView;
		Resources resources = view.getResources();
		String packageName = view.getContext().getPackageName();
		resId = resources.getIdentifier("cgxlib_virtualpad_shadow", "drawable",packageName);
		Drawable drawable = resources.getDrawable(resId);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageDrawable(drawable);
		resId = resources.getIdentifier("cgxlib_rlVirtualpadRoot", "id", packageName);
		RelativeLayout layout = view.findViewById(resId);
		layout.addView(imageView);
	}

	@Override
	public final void resetState()
	{
		activePointer = -1;
		ValueAnimator animator = this.animator;
		// If the animation is running, its cancel listener also resets the scale type.
		animator.cancel();
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
	}

	@Override
	public final void layout(boolean isLeftUI, double scaleW, double scaleH, int spacings, int containerHeight)
	{
		super.layout(isLeftUI, scaleW, scaleH, spacings, containerHeight);
		ImageView padView = imageView;
		// Example: width 100 at scaleW 2 gives baseX 100; a 64 px drawable gives halfWidth 32 and
		// ratioX 3.125.
		baseX = width * scaleW / 2.0;
		baseY = height * scaleH / 2.0;
		Drawable drawable = padView.getDrawable();
		halfWidth = drawable.getIntrinsicWidth() / 2;
		halfHeight = drawable.getIntrinsicHeight() / 2;
		ratioX = this.baseX / halfWidth;
		ratioY = this.baseY / halfHeight;

		// The shadow takes the pad's full scaled size and position; bringing the pad to the front
		// keeps it above the shadow.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)(width * scaleW), (int) (height * scaleH));
		layoutParams.addRule(10);
		layoutParams.addRule(9);
		shadowView.setLayoutParams(layoutParams);
		shadowView.setX(padView.getX());
		shadowView.setY(padView.getY());
		padView.bringToFront();
		// Each layout builds a new 300 ms animator running from 0 to 0.3 and stores it.
		ValueAnimator pressAnimator = ValueAnimator.ofFloat(0.0F, 0.3F);
		pressAnimator.setDuration(300L);
		pressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public final void onAnimationUpdate(ValueAnimator animation)
			{
				// Shrinks the pad around its center while pressed
				double shrink = ((Float) animation.getAnimatedValue()).floatValue();
				RightJoystickPad pad = RightJoystickPad.this;
				pad.matrix.reset();
				pad.matrix.postScale((float) (pad.ratioX - shrink), (float) (pad.ratioY - shrink));
				// Keeps the image centered: with shrink 0.3 the scale is 2.825 and the half-size
				// 90.4, so the offset is 100 - 90.4 = 9.6 and the image spans 9.6 to 190.4.
				float translateX = (float) (pad.baseX - (pad.ratioX - shrink) * pad.halfWidth);
				float translateY = (float) (pad.baseY - (pad.ratioY - shrink) * pad.halfHeight);
				pad.matrix.postTranslate(translateX, translateY);
				pad.imageView.setImageMatrix(pad.matrix);
			}
		});
		pressAnimator.addListener(new AnimatorListenerAdapter()
		{
			@Override
			public final void onAnimationCancel(Animator animation)
			{
				// Cancelling drops the matrix, so the pad returns to full size at once.
				RightJoystickPad.this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				super.onAnimationCancel(animation);
			}
		});
		this.animator = pressAnimator;

		this.shadowView.setAlpha(this.alpha);
	}

	@Override
	public final void setVisible(int visibility)
	{
		ImageView shadow;
		super.setVisible(visibility);
		shadow = this.shadowView;
		// Copies the pad's resulting visibility so the shadow always matches it.
		visibility = this.imageView.getVisibility();
		shadow.setVisibility(visibility);
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent)
	{
		boolean handled;
		int maskedAction;
		int action;

		handled = true;
		maskedAction = motionEvent.getActionMasked();
		// With no finger tracked, only a DOWN starts a press; anything else is not handled.
		if(activePointer == -1)
		{
			if(maskedAction == 0)
			{
				activePointer = motionEvent.getPointerId(0);
				ImageView imageView = this.imageView;
				// MATRIX mode lets the animator's matrix take effect.
				imageView.setScaleType(ImageView.ScaleType.MATRIX);
				ValueAnimator animator = this.animator;
				animator.start();
				imageView.setColorFilter(new LightingColorFilter(-1, -16777216));
				// 0 and 1 are KeyEvent's down and up actions.
				action = 0;
			}
			else
			{
				handled = false;
				action = -1;
			}
		}
		else
		{
			int pointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
			// For UP or POINTER_UP, the id at the action index must be the tracked one; CANCEL
			// releases in any case.
			if(activePointer == pointerId && (maskedAction == 1 || maskedAction == 6) || maskedAction == 3)
			{
				activePointer = -1;

				ValueAnimator animator = this.animator;
				animator.cancel();

				ImageView imageView = this.imageView;
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);

				imageView = this.imageView;
				imageView.clearColorFilter();

				action = 1;
			}
			else
			{
				// MOVE events and other fingers' events are not handled, so a held press sends no
				// repeats.
				handled = false;
				action = -1;
			}
		}

		if(handled)
		{
			// The pad view's tag must hold an Integer.
			Integer tag = (Integer)imageView.getTag();
			// Positive tags get a gamepad-sourced KeyEvent stamped with the current uptime, and
			// the tag serves as both the key code and the code reported.
			if(tag > 0)
			{
				final KeyEvent event;
				long downTime;
				long eventTime;

				downTime = SystemClock.uptimeMillis();
				eventTime = downTime;
				event = new KeyEvent(downTime, eventTime, action, tag, 0, 0, 255, 0, 0, InputDevice.SOURCE_GAMEPAD);
				session.handleControllerKey(tag, event);
			}
			else
			{
				// Zero or negative tags are reported negated, so tag -5 is sent as code 5, with a
				// basic KeyEvent.
				session.handleControllerKey(-tag, new KeyEvent(action, tag));
			}
		}
		return handled;
	}

}
