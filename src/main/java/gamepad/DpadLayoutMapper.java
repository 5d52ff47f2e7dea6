/*
 * Converts key and motion events from a controller with face buttons A, B, C, X, Y and Z into a
 * packed button word and scaled stick and trigger values kept in inherited fields. handleKey sets
 * or clears one bit per key. For d-pad keys it also sets dpadAsHat, after which updateAxes stops
 * reading the hat axes, so bits 1, 2, 4 and 8 then come only from key events. translateKey renames
 * each physical code to the code that shares its bit, such as BUTTON_C to BUTTON_B for bit 8192.
 */
package gamepad;

import android.view.KeyEvent;
import android.view.MotionEvent;

public final class DpadLayoutMapper extends GamepadDevice {
   public DpadLayoutMapper(int i) {
      super(i);
   }

   @Override
   public final boolean handleKey(int n, KeyEvent ke) {
      // BACK, START and SELECT take the outer branches at the end and get 32, 128 and 64. All
      // other codes go through the nested chain, and k is reused to hold the resulting mask.
      long k = (long)ke.getKeyCode();
      if(k != KeyEvent.KEYCODE_BACK && k != KeyEvent.KEYCODE_BUTTON_START && k != KeyEvent.KEYCODE_BUTTON_SELECT) {
              if (k != KeyEvent.KEYCODE_DPAD_UP) {
                  if (k != KeyEvent.KEYCODE_DPAD_DOWN) {
                      if (k != KeyEvent.KEYCODE_DPAD_LEFT) {
                          if (k != KeyEvent.KEYCODE_DPAD_RIGHT) {
                              if (k != KeyEvent.KEYCODE_BUTTON_A) {
                                  if (k != KeyEvent.KEYCODE_BUTTON_B) {
                                      if (k != KeyEvent.KEYCODE_BUTTON_C) {
                                          if (k != KeyEvent.KEYCODE_BUTTON_X) {
                                              if (k != KeyEvent.KEYCODE_BUTTON_Y) {
                                                  if (k != KeyEvent.KEYCODE_BUTTON_Z) {
                                                      // L2 and THUMBL share bit 32 with BACK. Unlisted
                                                      // codes get 0, so they change nothing but still
                                                      // return true.
                                                      if (k == KeyEvent.KEYCODE_BUTTON_L2 || k == KeyEvent.KEYCODE_BUTTON_THUMBL) {
                                                          k = 32;
                                                      } else if (k == KeyEvent.KEYCODE_BUTTON_R2) {
                                                          k = 16;
                                                      } else {
                                                          k = 0;
                                                      }
                                                  } else {
                                                      k = 512;
                                                  }
                                              } else {
                                                  k = 256;
                                              }
                                          } else {
                                              k = 32768;
                                          }
                                      } else {
                                          k = 8192;
                                      }
                                  } else {
                                      k = 4096;
                                  }
                              } else {
                                  k = 16384;
                              }
                          } else {
                              // Setting dpadAsHat hands the d-pad bits over to key events. Nothing
                              // shown here clears the flag.
                              dpadAsHat = true;
                              k = 8;
                          }
                      } else {
                          dpadAsHat = true;
                          k = 4;
                      }
                  } else {
                      dpadAsHat = true;
                      k = 2;
                  }
              } else {
                  dpadAsHat = true;
                  k = 1;
              }
          }else if (k == KeyEvent.KEYCODE_BACK) {
          k = 32;
      }else if (k == KeyEvent.KEYCODE_BUTTON_START) {
          k = 128;
      }else {
          k = 64;
      }

      // ACTION_DOWN sets the mask and any other action clears it. The mask is at most 32768, so
      // narrowing it to int for the complement loses no bits.
      if(ke.getAction() == KeyEvent.ACTION_DOWN) {
         this.buttons = (int)((long)this.buttons | k);
      } else {
         this.buttons = (int)((long)this.buttons & (~(Long.valueOf(k)).intValue()));
      }

      return true;
   }

   /**
    * Each case returns the code matching the bit handleKey assigned: BUTTON_A (bit 16384) becomes
    * BUTTON_X and R2 (bit 16) becomes BUTTON_START. L2 and THUMBL both become SELECT, and unlisted
    * codes pass through.
    */
   @Override
   public final int translateKey(int n) {
      int mapped;
      switch(n) {
      case KeyEvent.KEYCODE_BUTTON_L2:
      case KeyEvent.KEYCODE_BUTTON_THUMBL:
         mapped = KeyEvent.KEYCODE_BUTTON_SELECT;
         break;
      case KeyEvent.KEYCODE_BUTTON_A:
         mapped = KeyEvent.KEYCODE_BUTTON_X;
         break;
      case KeyEvent.KEYCODE_BUTTON_B:
         mapped = KeyEvent.KEYCODE_BUTTON_A;
         break;
      case KeyEvent.KEYCODE_BUTTON_C:
         mapped = KeyEvent.KEYCODE_BUTTON_B;
         break;
      case KeyEvent.KEYCODE_BUTTON_X:
         mapped = KeyEvent.KEYCODE_BUTTON_Y;
         break;
      case KeyEvent.KEYCODE_BUTTON_Y:
         mapped = KeyEvent.KEYCODE_BUTTON_L1;
         break;
      case KeyEvent.KEYCODE_BUTTON_Z:
         mapped = KeyEvent.KEYCODE_BUTTON_R1;
         break;
      case KeyEvent.KEYCODE_BUTTON_R2:
         mapped = KeyEvent.KEYCODE_BUTTON_START;
         break;
      case KeyEvent.KEYCODE_BUTTON_START:
         mapped = KeyEvent.KEYCODE_BUTTON_THUMBR;
         break;
      case KeyEvent.KEYCODE_BUTTON_SELECT:
         mapped = KeyEvent.KEYCODE_BUTTON_THUMBL;
         break;
      default:
         mapped = n;
      }

      return mapped;
   }

   @Override
   public final boolean updateAxes(MotionEvent me) {
      // Snapshot of every output, for the change test at the end.
      float lastLeftX = this.leftX;
      float lastLeftY = this.leftY;
      float lastRightX = this.rightX;
      float lastRightY = this.rightY;
      float lastLeftTrigger = this.leftTrigger;
      float lastRightTrigger = this.rightTrigger;
      int lastButtons = this.buttons;
      // Sticks get a ±0.125 dead zone and are scaled to ±32767, with Y negated so up is positive.
      // The right stick reads AXIS_Z and AXIS_RZ here.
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
      this.rightX = me.getAxisValue(MotionEvent.AXIS_Z);
      if(Math.abs(this.rightX) < 0.125D) {
         this.rightX = 0.0F;
      }

      this.rightX *= 32767.0F;
      this.rightY = -me.getAxisValue(MotionEvent.AXIS_RZ);
      if(Math.abs(this.rightY) < 0.125D) {
         this.rightY = 0.0F;
      }

      this.rightY *= 32767.0F;
      // Triggers come from AXIS_RX and AXIS_RY, shifted to 0..1 by (v + 1) / 2, zeroed below 0.125
      // and scaled to 0..255. For example -1 gives 0 and 1 gives 255.
      this.leftTrigger = (me.getAxisValue(MotionEvent.AXIS_RX) + 1.0F) / 2.0F;
      if(this.leftTrigger < 0.125F) {
         this.leftTrigger = 0.0F;
      }

      this.leftTrigger *= 255.0F;
      this.rightTrigger = (me.getAxisValue(MotionEvent.AXIS_RY) + 1.0F) / 2.0F;
      if(this.rightTrigger < 0.125F) {
         this.rightTrigger = 0.0F;
      }

      this.rightTrigger *= 255.0F;
      double hatX;
      double hatY;
      // Skipping the hat once a d-pad key has been seen keeps a centred hat reading from clearing
      // bits that key events set.
      if(!this.dpadAsHat) {
         hatX = (double)me.getAxisValue(MotionEvent.AXIS_HAT_X);
         if(hatX < -0.99D) {
            // -13 clears bits 4 and 8 before the current direction's bit is set.
            this.buttons = (this.buttons & -13) | 4;
         } else if(hatX > 0.99D) {
            this.buttons = (this.buttons & -13) | 8;
         } else {
            this.buttons &= -13;
         }

         hatY = (double)me.getAxisValue(MotionEvent.AXIS_HAT_Y);
         // -4 clears bits 1 and 2. A negative hat Y sets bit 1, the same bit DPAD_UP sets in
         // handleKey.
         if(hatY < -0.99D) {
            this.buttons = (this.buttons & -4) | 1;
         } else if(hatY > 0.99D) {
            this.buttons = (this.buttons & -4) | 2;
         } else {
            this.buttons &= -4;
         }
      }

      // True when any output differs from the snapshot.
      return this.leftX != lastLeftX || this.leftY != lastLeftY || this.rightX != lastRightX || this.rightY != lastRightY || this.leftTrigger != lastLeftTrigger || this.rightTrigger != lastRightTrigger || this.buttons != lastButtons;
   }
}
