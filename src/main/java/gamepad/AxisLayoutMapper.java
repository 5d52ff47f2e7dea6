/*
 * Turns one controller's key and motion events into a packed button word and six scaled analog
 * values, all kept in inherited fields. handleKey sets or clears one bit per physical key.
 * translateKey renames a physical key code to the code that shares its bit, so BUTTON_A becomes
 * BUTTON_B and both use bit 8192. updateAxes rereads every axis and writes the d-pad bits 1 (up),
 * 2 (down), 4 (left) and 8 (right) from the hat axes. No mask in handleKey touches bits 1 to 8, so
 * here the d-pad state comes only from motion events.
 */
package gamepad;

import android.view.KeyEvent;
import android.view.MotionEvent;

public final class AxisLayoutMapper extends GamepadDevice {
   public AxisLayoutMapper(int n) {
      super(n);
   }

   @Override
   public final boolean handleKey(int n, KeyEvent ke) {
      int mask;

      // Each test in the chain is an inequality, so a matching code falls out of its if and takes
      // the assignment just after it. For example KEYCODE_BACK fails its test and lands on mask =
      // 32, the same bit as BUTTON_THUMBL. Every path assigns mask before leaving the labelled
      // block.
      resolve: {
         long k = (long)ke.getKeyCode();
         if(k != KeyEvent.KEYCODE_UNKNOWN) {
             if (k != KeyEvent.KEYCODE_BUTTON_1) {
                 if (k != KeyEvent.KEYCODE_BUTTON_L1) {
                     if (k != KeyEvent.KEYCODE_BUTTON_THUMBL) {
                         if (k != KeyEvent.KEYCODE_BUTTON_A) {
                             if (k != KeyEvent.KEYCODE_BUTTON_X) {
                                 if (k != KeyEvent.KEYCODE_BUTTON_L2) {
                                     if (k != KeyEvent.KEYCODE_BUTTON_R2) {
                                         if (k != KeyEvent.KEYCODE_BACK) {
                                             if (k == KeyEvent.KEYCODE_BUTTON_Y) {
                                                 mask = 32768;
                                                 break resolve;
                                             }
                                             if (k == KeyEvent.KEYCODE_BUTTON_THUMBR) {
                                                 mask = 16;
                                                 break resolve;
                                             }

                                             // Returning here keeps key events from touching bits
                                             // 1 to 8, which only the hat handling in updateAxes
                                             // writes.
                                             switch ((int) k) {
                                                 case KeyEvent.KEYCODE_DPAD_UP:
                                                 case KeyEvent.KEYCODE_DPAD_DOWN:
                                                 case KeyEvent.KEYCODE_DPAD_LEFT:
                                                 case KeyEvent.KEYCODE_DPAD_RIGHT:
                                                     // D-pad keys leave the button state unchanged
                                                     return true;
                                             }
                                             // Any other key gets an empty mask, so the update
                                             // below changes nothing, but the method still returns
                                             // true.
                                             mask = 0;
                                             break resolve;
                                         }
                                     } else {
                                         mask = 512;
                                         break resolve;
                                     }
                                     mask = 32;
                                     break resolve;
                                 }
                                 mask = 256;
                                 break resolve;
                             }
                             mask = 4096;
                             break resolve;
                         }
                         mask = 8192;
                         break resolve;
                     }
                     mask = 32;
                     break resolve;
                 }
                 mask = 16384;
                 break resolve;
             }
             mask = 64;
             break resolve;
         }else {
             mask = 128;
         }
      }

      // ACTION_DOWN sets the bit and every other action clears it. Repeated downs are harmless
      // because OR is idempotent.
      if(ke.getAction() == KeyEvent.ACTION_DOWN) {
         this.buttons = (int)((long)this.buttons | (long)mask);
      } else {
         this.buttons = (int)((long)this.buttons & ~((long)mask));
      }

      return true;
   }

   /**
    * Codes without a case are returned unchanged. The default label sits in the middle of the
    * switch but still only catches unmatched values.
    */
   @Override
   public final int translateKey(int n) {
      int mapped;
      switch(n) {
      case KeyEvent.KEYCODE_UNKNOWN:
         mapped = KeyEvent.KEYCODE_BUTTON_THUMBR;
         break;
      default:
         mapped = n;
         break;
      case KeyEvent.KEYCODE_BUTTON_A:
         mapped = KeyEvent.KEYCODE_BUTTON_B;
         break;
      case KeyEvent.KEYCODE_BUTTON_X:
         mapped = KeyEvent.KEYCODE_BUTTON_A;
         break;
      case KeyEvent.KEYCODE_BUTTON_Y:
         mapped = KeyEvent.KEYCODE_BUTTON_Y;
         break;
      case KeyEvent.KEYCODE_BUTTON_L1:
         mapped = KeyEvent.KEYCODE_BUTTON_X;
         break;
      case KeyEvent.KEYCODE_BUTTON_L2:
         mapped = KeyEvent.KEYCODE_BUTTON_L1;
         break;
      case KeyEvent.KEYCODE_BUTTON_R2:
         mapped = KeyEvent.KEYCODE_BUTTON_R1;
         break;
      case KeyEvent.KEYCODE_BUTTON_THUMBL:
         mapped = KeyEvent.KEYCODE_BUTTON_SELECT;
         break;
      case KeyEvent.KEYCODE_BUTTON_THUMBR:
         mapped = KeyEvent.KEYCODE_BUTTON_START;
         break;
      case KeyEvent.KEYCODE_BUTTON_1:
         mapped = KeyEvent.KEYCODE_BUTTON_THUMBL;
      }

      return mapped;
   }

   @Override
   public final boolean updateAxes(MotionEvent me) {
      // Snapshot of every output, so the final comparison can tell whether this event changed
      // anything.
      float lastLeftX = this.leftX;
      float lastLeftY = this.leftY;
      float lastRightX = this.rightX;
      float lastRightY = this.rightY;
      float lastLeftTrigger = this.leftTrigger;
      float lastRightTrigger = this.rightTrigger;
      int lastButtons = this.buttons;
      // Readings within ±0.125 are zeroed as a dead zone, then scaled from -1..1 to ±32767. Y is
      // negated because Android reports up as negative.
      this.leftX = me.getAxisValue(MotionEvent.AXIS_X);
      if(Math.abs(this.leftX) < 0.125D) {
         this.leftX = 0.0F;
      }

      this.leftX *= 32767.0F;
      this.leftY = -me.getAxisValue(MotionEvent.AXIS_Y);
      if(Math.abs(this.leftY) < 0.125D) {
         this.leftY = 0.0F;
      }

      this.leftY *= 32767.0F;
      // Right stick X comes from AXIS_LTRIGGER as v·65537 − 32767, clamped to ±32766. For example
      // 0 gives -32767, clamped to -32766; 0.5 gives 1.5; 1 gives 32770, clamped to 32766. The
      // dead zone runs first, so inputs under 0.125 all land at -32766, and 0.125 itself jumps to
      // about -24575.
      this.rightX = me.getAxisValue(MotionEvent.AXIS_LTRIGGER);
      if(Math.abs(this.rightX) < 0.125D) {
         this.rightX = 0.0F;
      }

      this.rightX = this.rightX * 65537.0F - 32767.0F;
      if(this.rightX > 32766.0F) {
         this.rightX = 32766.0F;
      }

      if(this.rightX < -32766.0F) {
         this.rightX = -32766.0F;
      }

      // Uses the negated AXIS_RTRIGGER with +32767, so 0 clamps to 32766 and 1 gives -32770,
      // clamped to -32766.
      this.rightY = -me.getAxisValue(MotionEvent.AXIS_RTRIGGER);
      if(Math.abs(this.rightY) < 0.125D) {
         this.rightY = 0.0F;
      }

      this.rightY = this.rightY * 65537.0F + 32767.0F;
      if(this.rightY > 32766.0F) {
         this.rightY = 32766.0F;
      }

      if(this.rightY < -32766.0F) {
         this.rightY = -32766.0F;
      }

      // (v + 1) / 2 maps -1..1 onto 0..1, values under 0.125 become 0, and the result is scaled to
      // 0..255. A resting AXIS_Z of 0 reads 127.5 and -1 reads 0.
      this.leftTrigger = (me.getAxisValue(MotionEvent.AXIS_Z) + 1.0F) / 2.0F;
      if(this.leftTrigger < 0.125F) {
         this.leftTrigger = 0.0F;
      }

      this.leftTrigger *= 255.0F;
      this.rightTrigger = (me.getAxisValue(MotionEvent.AXIS_RZ) + 1.0F) / 2.0F;
      if(this.rightTrigger < 0.125F) {
         this.rightTrigger = 0.0F;
      }

      this.rightTrigger *= 255.0F;
      // -13 is ~12, so bits 4 and 8 are cleared before one is set and both can never be set
      // together. A centred hat clears both.
      double hatX = (double)me.getAxisValue(MotionEvent.AXIS_HAT_X);
      if(hatX < -0.99D) {
         this.buttons = (this.buttons & -13) | 4;
      } else if(hatX > 0.99D) {
         this.buttons = (this.buttons & -13) | 8;
      } else {
         this.buttons &= -13;
      }

      // -4 is ~3. A negative hat Y sets bit 1 (up) and a positive one sets bit 2 (down).
      double hatY = (double)me.getAxisValue(MotionEvent.AXIS_HAT_Y);
      if(hatY < -0.99D) {
         this.buttons = (this.buttons & -4) | 1;
      } else if(hatY > 0.99D) {
         this.buttons = (this.buttons & -4) | 2;
      } else {
         this.buttons &= -4;
      }

      // Exact float comparison, so any change at all counts.
      return this.leftX != lastLeftX || this.leftY != lastLeftY || this.rightX != lastRightX || this.rightY != lastRightY || this.leftTrigger != lastLeftTrigger || this.rightTrigger != lastRightTrigger || this.buttons != lastButtons;
   }
}
