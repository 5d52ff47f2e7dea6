/*
 * Shared base for the on-screen gamepad controls: two static tables map each control's view name
 * to the subclass create builds and to the code stored on its view's tag. A pad goes through
 * create, then bindView to find its ImageView and optional skin, then geometry from applyJson,
 * setBounds, setScale or setScaledBounds in layout units, then layout to turn those units into
 * pixels and attach this object as touch listener. Subclasses extend these steps and replace
 * onTouch; size, position, rotation, alpha and activePointer are the state they share.
 */
package app.pad;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melbero.cgxlib.CGXSession;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import gamepad.VirtualPad;

public abstract class BasePad implements View.OnTouchListener {
    public final CGXSession session;

    // Which pad class handles each view name
    public static final PadTypeMap padTypes;
    // Tag values stored on each pad's view
    public static final KeyCodeMap keyCodes;

    static {
        // Kind codes read by create: 0 TiltPad, 1 LeftJoystickPad, 2 RightJoystickPad, 3 AxisPad,
        // 4 DisplayConfigPad.
        padTypes = new PadTypeMap();
        padTypes.put("PadD", 0);
        padTypes.put("PadL", 1);
        padTypes.put("PadR", 1);
        padTypes.put("BtA", 2);
        padTypes.put("BtB", 2);
        padTypes.put("BtX", 2);
        padTypes.put("BtY", 2);
        padTypes.put("BtL", 2);
        padTypes.put("BtR", 2);
        padTypes.put("BtSelect", 2);
        padTypes.put("BtStart", 2);
        padTypes.put("BtEnter", 2);
        padTypes.put("BtEsc", 2);
        padTypes.put("BtL3", 2);
        padTypes.put("BtR3", 2);
        padTypes.put("BtLTr", 3);
        padTypes.put("BtRTr", 3);
        padTypes.put("BtSettings", 4);

        // Negative values mark controls without a standard button key code: -4 and -5 are the
        // trigger codes AxisPad checks, and Enter and Esc are stored as negated key codes.
        keyCodes = new KeyCodeMap();
        keyCodes.put("PadD", -1);
        keyCodes.put("PadL", -2);
        keyCodes.put("PadR", -3);
        keyCodes.put("BtA", KeyEvent.KEYCODE_BUTTON_A);
        keyCodes.put("BtB", KeyEvent.KEYCODE_BUTTON_B);
        keyCodes.put("BtX", KeyEvent.KEYCODE_BUTTON_X);
        keyCodes.put("BtY", KeyEvent.KEYCODE_BUTTON_Y);
        keyCodes.put("BtL", KeyEvent.KEYCODE_BUTTON_L1);
        keyCodes.put("BtR", KeyEvent.KEYCODE_BUTTON_R1);
        keyCodes.put("BtSelect", KeyEvent.KEYCODE_BUTTON_SELECT);
        keyCodes.put("BtStart", KeyEvent.KEYCODE_BUTTON_START);
        keyCodes.put("BtEnter", -KeyEvent.KEYCODE_ENTER);
        keyCodes.put("BtEsc", -KeyEvent.KEYCODE_ESCAPE);
        keyCodes.put("BtL3", KeyEvent.KEYCODE_BUTTON_THUMBL);
        keyCodes.put("BtR3", KeyEvent.KEYCODE_BUTTON_THUMBR);
        keyCodes.put("BtLTr", -4);
        keyCodes.put("BtRTr", -5);
        keyCodes.put("BtSettings", KeyEvent.KEYCODE_UNKNOWN);
    }

    /**
     * Size at scale 1, in layout units; width and height are recomputed from it whenever a scale
     * is set.
     */
    public final double baseWidth;
    public final double baseHeight;
    public double width, height;
    public final String name;
    public double posX, posY;
    /**
     * Position in layout units before layout multiplies it by the scale factors; 65535 in either
     * one keeps the view where it is.
     */
    public double normX, normY;
    /**
     * Rotation code: 0, 1 for 90 degrees, -1 for 270 and 2 for 180, as applyJson converts it.
     */
    public int rotation;
    public double scale;
    public ImageView imageView;
    public float alpha  = 1f;

    /**
     * Id of the finger this pad tracks, -1 when none.
     */
    public int activePointer = -1;
    /**
     * Makes the first layout create fresh RelativeLayout params instead of editing the existing
     * ones.
     */
    public boolean firstLayout;

    public BasePad(@NonNull CGXSession session, @NonNull String name, double width, double height, int x, int y) {
        this.session = session;
        this.firstLayout = true;
        this.name = name;
        this.baseWidth = width;
        this.baseHeight = height;
        this.normX = x;
        this.normY = y;
        this.scale = 1.0;
        this.rotation = 0;
        this.posX = 0.0;
        this.posY = 0.0;
        this.width = this.baseWidth * 1.0;
        this.height = this.baseHeight * 1.0;
        this.imageView = null;
    }

    @Nullable
    public static BasePad create(@NonNull CGXSession session, VirtualPad.PointerBuffer buffer, @NonNull String name, int x, int y) {
        // A name missing from padTypes makes get return null, and unboxing that to int throws
        // NullPointerException before the switch.
        int type = padTypes.get(name);
        switch (type) {
            case 0: {
                // The dpad name gets a TiltPad two units square.
                TiltPad pad = new TiltPad(session, name, 2.0, 2.0, x, y);
                pad.padWidth = 0.0f;
                pad.padHeight = 0.0f;
                pad.layoutOverlay = null;
                pad.dirMask = 0;
                pad.width = 2.0;
                pad.height = 2.0;
                return pad;
            }
            case 1: {
                // Both stick names are built as LeftJoystickPad, 2 by 2 units, with the pointer
                // buffer stored in its event field.
                LeftJoystickPad pad = new LeftJoystickPad(session, name, 2.0, 2.0, x, y);
                pad.scaleX = 0.0f;
                pad.scaleY = 0.0f;
                pad.centerX = 0;
                pad.centerY = 0;
                pad.matrix = null;
                pad.knobView = null;
                pad.knobX = 0.0f;
                pad.knobY = 0.0f;
                pad.centerPoint = null;
                pad.radius = 0;
                pad.offsetX = 0;
                pad.offsetY = 0;
                pad.event = buffer;
                pad.width = 2.0;
                pad.height = 2.0;
                pad.centerPoint = new PointF();
                pad.matrix = new Matrix();
                return pad;
            }
            case 2: {
                // Every button name is built as RightJoystickPad, one unit square, and receives no
                // pointer buffer.
                RightJoystickPad pad = new RightJoystickPad(session, name, 1.0, 1.0, x, y);
                pad.shadowView = null;
                pad.ratioX = 0.0;
                pad.ratioY = 0.0;
                pad.halfWidth = 0.0f;
                pad.halfHeight = 0.0f;
                pad.baseX = 0.0;
                pad.baseY = 0.0;
                pad.animator = null;
                pad.matrix = null;
                pad.matrix = new Matrix();
                return pad;
            }
            case 3: {
                // Triggers are two units wide and one high; updateFlags runs here because the
                // flags would otherwise stay false until a geometry setter is called.
                AxisPad pad = new AxisPad(session, name, 2.0, 1.0, x, y);
                pad.viewWidth = 0.0f;
                pad.viewHeight = 0.0f;
                pad.axisValue = 0.0f;
                pad.flipX = false;
                pad.flipY = false;
                pad.vertical = false;
                pad.bounds = null;
                pad.matrix = null;
                pad.overlay = null;
                pad.resetOnRelease = true;
                pad.inputState = buffer;
                pad.width = 2.0;
                pad.height = 1.0;
                pad.matrix = new Matrix();
                pad.updateFlags();
                return pad;
            }
            case 4: return new DisplayConfigPad(session, name, 1.0, 1.0, x, y);
            default: return null;
        }
    }

    public void bindView(@NonNull View view, @NonNull String path) {
        final Resources resources = view.getResources();
        final String pkgName = view.getContext().getPackageName();

        // Looks up the view whose id name is cgxlib_iv followed by the pad name.
        this.imageView = view.findViewById(resources.getIdentifier("cgxlib_iv" + this.name, "id", pkgName));

        if (!path.isEmpty()) {
            // Until overwritten below, the tag holds a string skin suffix; with a non-empty path
            // the drawable named cgxlib_ plus path, an underscore and the suffix replaces the
            // image, and getIdentifier returns 0 when no such drawable exists.
            final String suffix = (String)this.imageView.getTag();

            if (suffix != null) {
                int res = resources.getIdentifier("cgxlib_" + path + "_" + suffix, "drawable", pkgName);

                if (res != 0) {
                    final Drawable drawable = resources.getDrawable(res);
                    if (drawable != null) this.imageView.setImageDrawable(drawable);
                }
            }
        }

        // The tag now becomes the Integer code from keyCodes, so a second bindView with a
        // non-empty path fails on the String cast above.
        this.imageView.setTag(keyCodes.get(this.name));
    }

    /**
     * Reads this pad's entry by name. X and Y are the center, so the top-left comes from
     * subtracting half the display size: X 300 with displayWidth 100 gives 250. Any missing key or
     * wrong type lands in the catch and hides the pad.
     */
    public void applyJson(int result, int orientation, @NonNull JSONObject json) {
        try {
            JSONObject config = json.getJSONObject(this.name);
            int visibility = config.getBoolean("visibility") ? View.VISIBLE : View.GONE;

            this.setVisible(visibility);
            boolean resetOnRelease = config.getBoolean("releaseResetValue");
            double posX = config.getDouble("X") - config.getDouble("displayWidth") / 2;
            double posY = config.getDouble("Y") - config.getDouble("displayHeight") / 2;
            double width = config.getDouble("displayWidth");
            double height = config.getDouble("displayHeight");
            int rotation = 0;

            // Degrees become rotation codes; any other angle, 0 included, leaves 0.
            switch (config.getInt("rotation")) {
                case 90: rotation = 1; break;
                case 270: rotation = -1; break;
                case 180: rotation = 2; break;
            }

            this.alpha = (float)config.getDouble("alpha");

            // Goes through the overridable setBounds, so subclasses also see resetOnRelease.
            this.setBounds(posX, posY, width, height, rotation, resetOnRelease);
        } catch (JSONException exception) {
            this.setVisible(View.GONE);
        }
    }

    /**
     * True when the view's current x or y differs from the position layout last assigned or read
     * back.
     */
    public final boolean isMoved() {
        return this.posX != (double)this.imageView.getX() || this.posY != (double)this.imageView.getY();
    }

    /**
     * Size follows the base size: base 2 by 1 at scale 1.5 gives 3 by 1.5. Rotation is left as it
     * was.
     */
    public void setScale(double x, double y, double scale) {
        this.normX = x;
        this.normY = y;
        this.scale = scale;
        this.width = this.baseWidth * scale;
        this.height = this.baseHeight * scale;
    }

    /**
     * Takes an explicit size and leaves scale unchanged; resetOnRelease is not stored here, only
     * subclasses use it.
     */
    public void setBounds(double x, double y, double width, double height, int rotation, boolean resetOnRelease) {
        this.normX = x;
        this.normY = y;
        this.rotation = rotation;
        this.width = width;
        this.height = height;
    }

    public void setScaledBounds(double x, double y, double scale, int rotation) {
        this.normX = x;
        this.normY = y;
        this.scale = scale;
        this.rotation = rotation;
        this.width = this.baseWidth * scale;
        this.height = this.baseHeight * scale;
    }

    /**
     * Each subclass clears its own touch and display state here.
     */
    public abstract void resetState();

    /**
     * Converts layout units to pixels with scaleX and scaleY, places the view, then applies alpha
     * and the touch listener.
     */
    public void layout(boolean usePadding, double scaleX, double scaleY, int paddingX, int paddingY) {
        // A coordinate of 65535 keeps the view where it is and only resizes it
        if (this.normX == 65535 || this.normY == 65535) {
            // The position is read back from the view; only the size follows width, height and the
            // scale factors.
            this.posX = (double)this.imageView.getX();
            this.posY = (double)this.imageView.getY();

            double width = scaleX * this.width;
            double height = scaleY * this.height;
            ViewGroup.LayoutParams layoutParams = this.imageView.getLayoutParams();
            layoutParams.width = (int)width;
            layoutParams.height = (int)height;
            this.imageView.setLayoutParams(layoutParams);
        } else {
            // The cast runs before the firstLayout check, so the view must already carry
            // RelativeLayout.LayoutParams.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.imageView.getLayoutParams();
            if (this.firstLayout) {
                // The first layout replaces the params with new RelativeLayout ones carrying rules
                // 10 and 9; later layouts only resize them.
                layoutParams = new RelativeLayout.LayoutParams((int)(this.width * scaleX), (int)(this.height * scaleY));
                layoutParams.addRule(10);
                layoutParams.addRule(9);
                this.firstLayout = false;
            } else {
                layoutParams.width = (int)(this.width * scaleX);
                layoutParams.height = (int)(this.height * scaleY);
            }

            // Quarter-turned pads exchange width and height here only when usePadding is set.
            if (usePadding && (this.rotation == 1 || this.rotation == -1)) {
                int tmp = layoutParams.width;
                layoutParams.width = layoutParams.height;
                layoutParams.height = tmp;
            }

            this.imageView.setLayoutParams(layoutParams);
            // Positions are truncated to whole pixels, and a negative result is shifted by the
            // padding unless the scale equals the padding: normX -10 with scaleX 20 gives -200,
            // and paddingX 1080 moves it to 880.
            this.posX = (int)(this.normX * scaleX);
            if (this.posX < 0.0 && scaleX != (double)paddingX) this.posX += (double)paddingX;

            this.posY = (int)(this.normY * scaleY);
            if (this.posY < 0.0 && scaleY != (double)paddingY) this.posY += (double)paddingY;

            this.imageView.setX((float)this.posX);
            this.imageView.setY((float)this.posY);
        }

        this.imageView.setAlpha(this.alpha);
        this.imageView.setOnTouchListener(this);
    }

    public void setVisible(int visibility) {
        this.imageView.setVisibility(visibility);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }

    /**
     * Named HashMap types for the two tables; lookups of unknown names return null.
     */
    private static final class KeyCodeMap extends HashMap<String, Integer> {}
    private static final class PadTypeMap extends HashMap<String, Integer> {}
}
