/*
 * Drives the button word from a table supplied through keyTable instead of fixed rules.
 * translateKey renames only DPAD_CENTER and KEYCODE_1, and updateAxes reads no axes.
 */
package gamepad;

import android.view.KeyEvent;
import android.view.MotionEvent;

public final class KeyTableMapper extends GamepadDevice {
   /**
    * Must be assigned before handleKey runs, since the lookup dereferences it.
    */
   public KeyTable keyTable;

   public KeyTableMapper(int n) {
      super(n);
   }

   @Override
   public final boolean handleKey(int n, KeyEvent ke) {
      // The lookup uses n, not ke.getKeyCode(). An unmapped number returns false and leaves
      // buttons unchanged.
      Integer kmapped = this.keyTable.get(n);
      if(kmapped == null) {
         return false;
      } else {
         int k = kmapped.intValue();
         if(ke.getAction() == KeyEvent.ACTION_DOWN) {
            this.buttons |= k;
         } else {
            this.buttons &= ~k;
         }

         return true;
      }
   }

   @Override
   public final int translateKey(int n) {
      int mapped;
      if(n == KeyEvent.KEYCODE_DPAD_CENTER) {
         mapped = KeyEvent.KEYCODE_BUTTON_A;
      } else if(n == KeyEvent.KEYCODE_1) {
         mapped = KeyEvent.KEYCODE_BUTTON_B;
      } else {
         mapped = n;
      }

      return mapped;
   }

   @Override
   public final boolean updateAxes(MotionEvent me) {
      return false;
   }
}
