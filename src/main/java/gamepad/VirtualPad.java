/*
 * Builds and drives an on-screen virtual gamepad made of BasePad controls inside a view. The
 * constructor creates the pads and a shared one-pointer buffer, installs touch listeners and
 * stores a config without applying it. updateLayout turns the view size into a per-cell pixel
 * size, or uses the whole view size once a JSON layout is loaded, and lays out every pad.
 * onLayoutChange waits until no pad reports movement, then saves the default layout, applies the
 * stored config once, and later saves the current layout. applyLayout loads a JSON layout or
 * switches visibility, and loadConfig picks which stored pad config to use.
 */
package gamepad;

import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnLayoutChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.pad.BasePad;

import com.melbero.cgxlib.CGXSession;
import com.melbero.cgxlib.Config;
import com.melbero.logs.LogsManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VirtualPad implements OnTouchListener, OnLayoutChangeListener {
    public final CGXSession session;
    /**
     * Pad name to the Config key holding that button's grid position; used both to create pads and
     * to read their config on first layout.
     */
    public final ButtonTypeMap buttonTypes;
    /**
     * Grid-position key to the Config key of that button's scale; a scale missing from the config
     * becomes 1.
     */
    public final ButtonScaleMap buttonScales;
    /**
     * Same role as buttonTypes, but for the two triggers, whose config arrays may also carry an
     * orientation.
     */
    public final TriggerTypeMap triggerTypes;
    public final TriggerScaleMap triggerScales;
    /**
     * Set by applyLayout once a JSON layout is used; updateLayout then skips the grid maths and
     * passes the full view size as the ratios.
     */
    public boolean jsonLoaded = false;
    public View view = null;
    public int screenWidth = 0;
    public int screenHeight = 0;
    /**
     * Grid size in cells; both at -1 makes updateLayout derive the column count from the view
     * width instead.
     */
    public int columnCount = -1;
    public int rowCount = -1;
    /**
     * Pixels per grid cell along each axis, as passed to BasePad.layout.
     */
    public double ratioX = 0, ratioY = 0;
    /**
     * Configured grid width divided by height, compared with the view's own aspect ratio to choose
     * which grid dimension to keep.
     */
    public double aspect = 1.0;
    public Vector<BasePad> pads = null;
    /**
     * Forces the first onLayoutChange call to count as a layout change whatever the bounds are.
     */
    public boolean firstLayout = true;
    /**
     * Config whose grid and pad placements are applied on the first layout callback after the
     * default layout is saved, then cleared.
     */
    public Config pendingConfig = null;

    /**
     * Single-pointer properties and coordinates that every pad receives at creation; applyLayout
     * zeroes its axes.
     */
    public static final class PointerBuffer {
        public MotionEvent.PointerProperties[] properties;
        public MotionEvent.PointerCoords[] coords;
    }

    public PointerBuffer pointerState = null;
    /**
     * True until the default layout has been saved by onLayoutChange.
     */
    public boolean saveDefaultPending = true;
    /**
     * Set when the pending config is applied, and cleared once the resulting layout is saved as
     * the current one.
     */
    public boolean saveCurrentPending = false;

    /**
     * Builds the name and scale lookup tables, sets a 16 by 9 default grid, allocates the pointer
     * buffer and creates the pads. The config argument is only stored here and takes effect in
     * onLayoutChange.
     */
    public VirtualPad(CGXSession session, View view, Config config) {
        this.session = session;
        @SuppressWarnings({"unchecked", "uncheck"})
        HashMap<String, Config.VirtualPadTypeIntArray> buttonTypes = (HashMap<String, Config.VirtualPadTypeIntArray>) new ButtonTypeMap();
        buttonTypes.put("", Config.VirtualPadTypeIntArray.PadD);
        buttonTypes.put("", Config.VirtualPadTypeIntArray.PadL);
        buttonTypes.put("", Config.VirtualPadTypeIntArray.PadR);
        buttonTypes.put("", Config.VirtualPadTypeIntArray.BtA);
        buttonTypes.put("", Config.VirtualPadTypeIntArray.BtB);
        buttonTypes.put("", Config.VirtualPadTypeIntArray.BtX);
        buttonTypes.put("", Config.VirtualPadTypeIntArray.BtY);
        buttonTypes.put("", Config.VirtualPadTypeIntArray.BtL);
        buttonTypes.put("", Config.VirtualPadTypeIntArray.BtR);
        buttonTypes.put("BtSelect", Config.VirtualPadTypeIntArray.BtSelect);
        buttonTypes.put("BtStart", Config.VirtualPadTypeIntArray.BtStart);
        buttonTypes.put("BtEnter", Config.VirtualPadTypeIntArray.BtEnter);
        buttonTypes.put("", Config.VirtualPadTypeIntArray.BtEsc);
        buttonTypes.put("", Config.VirtualPadTypeIntArray.BtL3);
        buttonTypes.put("", Config.VirtualPadTypeIntArray.BtR3);
        buttonTypes.put("BtSettings", Config.VirtualPadTypeIntArray.BtSettings);
        // The local HashMap and the field are the same object; the casts only change its static
        // type.
        this.buttonTypes = (ButtonTypeMap) buttonTypes;

        @SuppressWarnings({"unchecked", "uncheck"})
        HashMap<Config.VirtualPadTypeIntArray, Config.VirtualPadTypeFloat> buttonScales = (HashMap<Config.VirtualPadTypeIntArray, Config.VirtualPadTypeFloat>) new ButtonScaleMap();
        buttonScales.put(Config.VirtualPadTypeIntArray.PadD, Config.VirtualPadTypeFloat.PadDScale);
        buttonScales.put(Config.VirtualPadTypeIntArray.PadL, Config.VirtualPadTypeFloat.PadLScale);
        buttonScales.put(Config.VirtualPadTypeIntArray.PadR, Config.VirtualPadTypeFloat.PadRScale);
        buttonScales.put(Config.VirtualPadTypeIntArray.BtA, Config.VirtualPadTypeFloat.BtAScale);
        buttonScales.put(Config.VirtualPadTypeIntArray.BtB, Config.VirtualPadTypeFloat.BtBScale);
        buttonScales.put(Config.VirtualPadTypeIntArray.BtX, Config.VirtualPadTypeFloat.BtXScale);
        buttonScales.put(Config.VirtualPadTypeIntArray.BtY, Config.VirtualPadTypeFloat.BtYScale);
        buttonScales.put(Config.VirtualPadTypeIntArray.BtL, Config.VirtualPadTypeFloat.BtLScale);
        buttonScales.put(Config.VirtualPadTypeIntArray.BtR, Config.VirtualPadTypeFloat.BtRScale);
        buttonScales.put(Config.VirtualPadTypeIntArray.BtSelect, Config.VirtualPadTypeFloat.BtSelectScale);
        buttonScales.put(Config.VirtualPadTypeIntArray.BtStart, Config.VirtualPadTypeFloat.BtStartScale);
        buttonScales.put(Config.VirtualPadTypeIntArray.BtEnter, Config.VirtualPadTypeFloat.BtEnterScale);
        buttonScales.put(Config.VirtualPadTypeIntArray.BtEsc, Config.VirtualPadTypeFloat.BtEscScale);
        buttonScales.put(Config.VirtualPadTypeIntArray.BtL3, Config.VirtualPadTypeFloat.BtL3Scale);
        buttonScales.put(Config.VirtualPadTypeIntArray.BtR3, Config.VirtualPadTypeFloat.BtR3Scale);
        buttonScales.put(Config.VirtualPadTypeIntArray.BtSettings, Config.VirtualPadTypeFloat.BtSettingsScale);
        this.buttonScales = (ButtonScaleMap) buttonScales;

        @SuppressWarnings({"unchecked", "uncheck"})
        HashMap<String, Config.VirtualPadTypeIntArray> triggerTypes = (HashMap<String, Config.VirtualPadTypeIntArray>) new TriggerTypeMap();
        triggerTypes.put("", Config.VirtualPadTypeIntArray.BtLTr);
        triggerTypes.put("", Config.VirtualPadTypeIntArray.BtRTr);
        this.triggerTypes = (TriggerTypeMap) triggerTypes;

        @SuppressWarnings({"unchecked", "uncheck"})
        HashMap<Config.VirtualPadTypeIntArray, Config.VirtualPadTypeFloat> triggerScales = (HashMap<Config.VirtualPadTypeIntArray, Config.VirtualPadTypeFloat>) new TriggerScaleMap();
        triggerScales.put(Config.VirtualPadTypeIntArray.BtLTr, Config.VirtualPadTypeFloat.BtLTrScale);
        triggerScales.put(Config.VirtualPadTypeIntArray.BtRTr, Config.VirtualPadTypeFloat.BtRTrScale);
        this.triggerScales = (TriggerScaleMap) triggerScales;

        // Only a first reading; updateLayout reads the size again each time it runs.
        screenWidth = view.getWidth();
        screenHeight = view.getHeight();
        // A 16 by 9 default sends the first updateLayout into the aspect comparison rather than
        // the width-based column count.
        columnCount = 16;
        rowCount = 9;
        pads = new Vector<>();
        this.view = view;
        firstLayout = true;
        // One pointer with id 0 and every axis the pads may write starting at zero.
        PointerBuffer buffer = new PointerBuffer();
        MotionEvent.PointerProperties pp = new MotionEvent.PointerProperties();
        pp.id = 0;
        buffer.properties = new MotionEvent.PointerProperties[1];
        buffer.properties[0] = pp;
        MotionEvent.PointerCoords pc = new MotionEvent.PointerCoords();
        pc.setAxisValue(MotionEvent.AXIS_X, 0);
        pc.setAxisValue(MotionEvent.AXIS_Y, 0);
        pc.setAxisValue(MotionEvent.AXIS_Z, 0);
        pc.setAxisValue(MotionEvent.AXIS_RZ, 0);
        pc.setAxisValue(MotionEvent.AXIS_LTRIGGER, 0);
        pc.setAxisValue(MotionEvent.AXIS_RTRIGGER, 0);
        buffer.coords = new MotionEvent.PointerCoords[1];
        buffer.coords[0] = pc;
        pointerState = buffer;
        saveDefaultPending = true;
        saveCurrentPending = false;
        boolean cloud = session.isCloudGamingClient();
        jsonLoaded = false;
        // Runs while the pad list is still empty, so at this point it only sets the size and ratio
        // fields.
        updateLayout();
        Resources res = view.getResources();
        String packageName = view.getContext().getPackageName();
        // A missing asset name becomes empty; a non-empty one is lowercased before being handed to
        // each pad.
        String assets = session.config.GetString(Config.BaseTypeString.VirtualPadAssets);
        if (assets == null) {
            assets = "";
        }
        if (!assets.isEmpty()) {
            assets = assets.toLowerCase();
        }
        // A non-cloud client gets one visible pad per button and trigger name.
        if (!cloud) {
            for (Map.Entry<String, Config.VirtualPadTypeIntArray> entry : buttonTypes.entrySet()) {

                BasePad pad = BasePad.create(session, pointerState, entry.getKey(), 0xffff, 0xffff);
                pad.bindView(view, assets);
                pad.setVisible(View.VISIBLE);
                pads.add(pad);
            }
            for (Map.Entry<String, Config.VirtualPadTypeIntArray> entry : triggerTypes.entrySet()) {
                BasePad pad = BasePad.create(session, pointerState, entry.getKey(), 0xffff, 0xffff);
                pad.bindView(view, assets);
                pad.setVisible(View.VISIBLE);
                pads.add(pad);
            }
        } else {
            // A cloud client hides the layout's image view for each button and trigger, found by
            // name through the resources, and shows a single pad with its own drawable instead.
            for (Map.Entry<String, Config.VirtualPadTypeIntArray> entry : buttonTypes.entrySet()) {

                ImageView imageView = (ImageView) view.findViewById(res.getIdentifier("" + entry.getKey(), "", packageName));
                imageView.setVisibility(View.GONE);
            }
            for (Map.Entry<String, Config.VirtualPadTypeIntArray> entry : triggerTypes.entrySet()) {
                ImageView imageView = (ImageView) view.findViewById(res.getIdentifier("" + entry.getKey(), "", packageName));
                imageView.setVisibility(View.GONE);
            }
            BasePad pad = BasePad.create(session, pointerState, "", -1, 0);
            pad.bindView(view, "");

            Context context = view.getContext();

            Resources resources = context.getResources();
            pad.imageView.setImageDrawable(resources.getDrawable(resources.getIdentifier("", "drawable", context.getPackageName())));

            pad.setVisible(View.VISIBLE);
            pads.add(pad);
        }
        // Touches on the capture view go to the controller-motion handler first and fall back to
        // plain touch handling; returning true consumes each event.
        this.view.findViewById(res.getIdentifier("cgxlib_tvPadCaptureTouchEvent", "", packageName)).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!session.handleControllerMotion(event)) {
                    session.handleTouchEvent(event);
                }
                return true;
            }
        });
        // The pad view consumes every touch through onTouch.
        view.setOnTouchListener(this);
        pendingConfig = config;
    }


    /**
     * Reads the view size again, derives the pixel size of one grid cell and lays out every pad
     * with it. With the default 16 by 9 grid and aspect 1.0 on a 1920 by 1080 view, the ratio 1.78
     * exceeds the aspect, so rows stay 9, columns become round(1.78 * 9) = 16, and both ratios are
     * 120.
     */
    public final void updateLayout() {
        View view = this.view;
        double screenWidth, screenHeight;
        double screenRatio, viewRatio, colsD, rowsD;
        screenWidth = this.screenWidth = view.getWidth();
        screenHeight = this.screenHeight = view.getHeight();
        ratioX = screenWidth;
        ratioY = screenHeight;

        if (!jsonLoaded) {
            // The cast makes this a floating-point division, so a non-square view gives a
            // fractional ratio.
            screenRatio = (float) this.screenWidth / this.screenHeight;
            // With no grid configured, 64-pixel columns capped at 16 are assumed; an 800 by 480
            // view gives 12 columns, round(12 / 1.67) = 7 rows, and ratios of about 66.7 and 68.6.
            if (columnCount == -1 && rowCount == -1) {
                colsD = Math.floor(screenWidth / 64.0);
                if (colsD > 16) {
                    colsD = 16;
                }
                rowsD = Math.round(colsD / screenRatio);
            } else {
                viewRatio = aspect;
                // A grid wider than the view keeps its column count and derives the rows; a
                // narrower one keeps its row count and derives the columns.
                if (viewRatio > screenRatio) {
                    colsD = columnCount;
                    rowsD = Math.round(colsD / screenRatio);
                } else if (viewRatio < screenRatio) {
                    rowsD = rowCount;
                    colsD = Math.round(screenRatio * rowsD);
                } else {
                    colsD = columnCount;
                    rowsD = rowCount;
                }
            }
            ratioX = this.screenWidth / colsD;
            ratioY = this.screenHeight / rowsD;
        } else {
            // In JSON mode these values only feed the log lines; ratioX and ratioY stay equal to
            // the full view width and height.
            colsD = rowsD = 1;
        }

        LogsManager.LogDebug("VP ScreenW=" + this.screenWidth + " ScreenH=" + this.screenHeight);
        LogsManager.LogDebug("VP Col=" + colsD + " Row=" + rowsD);
        LogsManager.LogDebug("VP RatioX=" + ratioX + " RatioY=" + ratioY);

        for (BasePad pad : pads) {
            pad.layout(jsonLoaded, ratioX, ratioY, this.screenWidth, this.screenHeight);
        }
    }

    /**
     * Writes each visible pad as a JSON object and stores the whole array as a string under the
     * given application key; hidden pads are left out. Position is the pad's centre as a fraction
     * of the view size, so a pad at posX 100 that is 200 pixels wide in a 1000-pixel view gets 0.2
     * for both centre and width.
     */
    public final void saveLayout(Config.ApplicationTypeString type) {
        JSONArray array = new JSONArray();
        JSONObject object;
        int screenWidth = this.screenWidth;
        int screenHeight = this.screenHeight;
        double widthF, heightF;
        for (BasePad pad : pads) {
            object = null;
            if (pad.imageView.getVisibility() == View.VISIBLE) {
                object = new JSONObject();
                try {
                    ViewGroup.LayoutParams params = pad.imageView.getLayoutParams();
                    widthF = params.width / 2.0;
                    heightF = params.height / 2.0;
                    object.put("name", pad.name);
                    object.put("", (pad.posX + widthF) / screenWidth);
                    object.put("", (pad.posY + heightF) / screenHeight);
                    object.put("width", params.width / (double) screenWidth);
                    object.put("height", params.height / (double) screenHeight);
                    object.put("scale", pad.scale);
                    object.put("orientation", pad.rotation);
                } catch (JSONException ignored) {
                    object = null;
                }
            }
            if (object != null) {
                array.put(object);
            }
        }
        session.config.getExtra(Config.BaseTypeExtra.Application).SetString(type, array.toString());
        LogsManager.LogError(array.toString());
    }

    /**
     * A non-empty JSON string is applied to every pad, followed by a relayout and the input reset
     * below. Without one, a view already at the requested visibility is only re-laid out and
     * returns early, while any other visibility change also gets the reset.
     */
    public final void applyLayout(int enableVisible, String tabletLayoutJson) {
        View view = this.view;
        if ((tabletLayoutJson != null && !tabletLayoutJson.isEmpty())) {
            try {
                // Set before parsing, so later updateLayout calls stay in JSON mode even when the
                // string fails to parse.
                jsonLoaded = true;
                JSONObject object = new JSONObject(tabletLayoutJson);
                for (BasePad pad : pads) {
                    pad.applyJson(screenWidth, screenHeight, object);
                    pad.resetState();
                }
                updateLayout();
            } catch (JSONException ignored) {
            }
        } else if (view.getVisibility() == enableVisible) {
            view.setVisibility(enableVisible);
            view.requestLayout();
            return;
        }
        // Zeroes the shared pointer axes and the session's controller states so no input stays
        // held across the switch.
        PointerBuffer buffer = this.pointerState;
        buffer.coords[0].setAxisValue(MotionEvent.AXIS_X, 0);
        buffer.coords[0].setAxisValue(MotionEvent.AXIS_Y, 0);
        buffer.coords[0].setAxisValue(MotionEvent.AXIS_Z, 0);
        buffer.coords[0].setAxisValue(MotionEvent.AXIS_RZ, 0);
        buffer.coords[0].setAxisValue(MotionEvent.AXIS_LTRIGGER, 0);
        buffer.coords[0].setAxisValue(MotionEvent.AXIS_RTRIGGER, 0);
        session.resetControllerStates();
        view.setVisibility(enableVisible);
        view.requestLayout();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        boolean layoutChange;
        // After the first call, the layout counts as changed only if any edge of the view's bounds
        // moved.
        if (!firstLayout && left == oldLeft && top == oldTop) {
            layoutChange = right != oldRight || bottom != oldBottom;
        } else {
            layoutChange = true;
        }
        Vector<BasePad> pads = this.pads;
        if (saveDefaultPending) {
            // the default layout is saved only once no pad reports isMoved()
            Iterator<BasePad> iter = pads.iterator();
            // The save branch is reached only when the iterator runs out without finding a moved
            // pad; otherwise it waits for a later callback.
            while (true) {
                if (!iter.hasNext()) {
                    LogsManager.LogDebug("virtual pad: layout save default");
                    saveLayout(Config.ApplicationTypeString.DefaultVirtualPadConfiguration);
                    saveDefaultPending = false;
                    if (pendingConfig != null) {
                        LogsManager.LogDebug("virtual pad: layout load config");
                        saveCurrentPending = true;
                        // These stay -1 when the config has no two-value grid, which later sends
                        // updateLayout to its width-based column count.
                        int iGridX = -1;
                        int iGridY = -1;

                        Config config = pendingConfig;

                        if (config == null) {
                            session.config.SetBool(Config.BaseTypeBool.VirtualPadEnabled, false);
                            session.virtualPadState = -1;
                            config = new Config();
                        }

                        String toast = "";

                        Integer[] grid = config.GetIntArray(Config.VirtualPadTypeIntArray.VirtualGrid);
                        if (grid != null && grid.length == 2) {
                            iGridX = grid[0];
                            iGridY = grid[1];
                        } else {
                            LogsManager.LogInfo("GamepadUIData not find correct patternGamePadGrid_, use -1,-1 settings");
                        }
                        // The configured grid replaces the 16 by 9 default; a 16 by 9 grid gives
                        // an aspect of about 1.78, and a row count of 0 gives 0.
                        rowCount = iGridY;
                        columnCount = iGridX;
                        aspect = (rowCount != 0) ? ((double) iGridX / iGridY) : 0.0;

                        toast += "GamepadGrid: " + iGridX + "," + iGridY + "\n";
                        Boolean iVisible = config.GetBool(Config.VirtualPadTypeBool.Visible);
                        if (iVisible != null) {
                            toast += "GamepadVisible: " + (iVisible ? "true" : "false") + "\n";
                        }
                        // For each button: a two-value grid entry places and scales its pad, an
                        // entry of any other length passes 0xffff for both coordinates, and a
                        // button absent from the config has its pad hidden.
                        for (HashMap.Entry<String, Config.VirtualPadTypeIntArray> entry : buttonTypes.entrySet()) {
                            Integer[] gridArray = config.GetIntArray(entry.getValue());
                            Float scale = config.GetFloat(buttonScales.get(entry.getValue()));
                            if (scale == null)
                                scale = 1.f;

                            BasePad pad = null;
                            // Linear search by exact name match; if no pad has that name, only the
                            // toast text is affected.
                            Iterator<BasePad> iterator = pads.iterator();
                            while (iterator.hasNext()) {
                                BasePad curPad2 = iterator.next();
                                if (curPad2.name.compareTo(entry.getKey()) == 0) {
                                    pad = curPad2;
                                    break;
                                }
                            }

                            if (gridArray != null) {
                                int gridX, gridY;
                                if (gridArray.length == 2) {
                                    toast += entry.getKey() + ": " + gridArray[0] + ", " + gridArray[1] + "\n";
                                    gridX = gridArray[0];
                                    gridY = gridArray[1];
                                    if (pad != null) {
                                        pad.setScale(gridX, gridY, scale);
                                    }
                                } else {
                                    toast += entry.getKey() + ":\n";
                                    if (pad != null) {
                                        pad.setScale(0xffff, 0xffff, scale);
                                    }
                                }
                                toast += entry.getKey() + "-scale: " + scale + "\n";
                            } else if (pad != null) {
                                pad.setVisible(View.INVISIBLE);
                            }
                        }
                        // Triggers accept two or more values; a third value is the orientation, 0
                        // when absent, passed with the bounds.
                        for (HashMap.Entry<String, Config.VirtualPadTypeIntArray> entry : triggerTypes.entrySet()) {
                            Integer[] gridArray = config.GetIntArray(entry.getValue());
                            Float scale = config.GetFloat(triggerScales.get(entry.getValue()));
                            if (scale == null)
                                scale = 1.f;

                            BasePad pad = null;
                            Iterator<BasePad> iterator = pads.iterator();
                            while (iterator.hasNext()) {
                                BasePad curPad2 = iterator.next();
                                if (curPad2.name.compareTo(entry.getKey()) == 0) {
                                    pad = curPad2;
                                    break;
                                }
                            }

                            if (gridArray != null) {
                                int gridX, gridY;
                                if (gridArray.length >= 2) {
                                    toast += entry.getKey() + ": " + gridArray[0] + ", " + gridArray[1];
                                    if (gridArray.length >= 3)
                                        toast += ", " + gridArray[2];
                                    toast += "\n";
                                    gridX = gridArray[0];
                                    gridY = gridArray[1];
                                    int orientation = gridArray.length >= 3 ? gridArray[2] : 0;
                                    if (pad != null) {
                                        pad.setScaledBounds(gridX, gridY, scale, orientation);
                                    }
                                } else {
                                    toast += entry.getKey() + ":\n";
                                    if (pad != null) {
                                        pad.setScale(0xffff, 0xffff, scale);
                                    }
                                }
                                toast += entry.getKey() + "-scale: " + scale + "\n";
                            } else if (pad != null) {
                                pad.setVisible(View.INVISIBLE);
                            }
                        }

                        // Lays the pads out again with the grid and placements just applied.
                        updateLayout();

                        // Cleared so the config is applied only once and this branch is not
                        // entered again.
                        pendingConfig = null;
                    }
                    break;
                }
                BasePad curPad = iter.next();
                if (curPad.isMoved()) {
                    break;
                }
            }
        } else if (saveCurrentPending) {
            Iterator<BasePad> iter = pads.iterator();
            while (true) {
                if (!iter.hasNext()) {
                    LogsManager.LogDebug("virtual pad: layout save current");
                    saveLayout(Config.ApplicationTypeString.CurrentVirtualPadConfiguration);
                    saveCurrentPending = false;
                    break;
                }

                BasePad pad = iter.next();
                if (pad.isMoved()) {
                    break;
                }
            }
        }
        // A changed size or position lays out every pad; otherwise only pads reporting movement
        // are laid out again with the existing ratios.
        if (layoutChange) {
            updateLayout();
        } else {
            String debug = "";
            for (BasePad pad : pads) {
                if (pad.isMoved()) {
                    pad.layout(jsonLoaded, ratioX, ratioY, screenWidth, screenHeight);
                    debug += pad.name + " ";
                }
            }
        }
        firstLayout = false;
    }

    /**
     * Returns the stored pad config chosen by the VirtualPadConfiguration string, or null. A named
     * config is rejected if its grid is missing, does not have exactly two values, or is 0,0. With
     * no name set, the touchscreen config is preferred over the normal one, and the grid check is
     * not applied.
     */
    public static Config loadConfig(CGXSession session) {
        Config config = null;
        String s = session.config.GetString(Config.BaseTypeString.VirtualPadConfiguration);
        if (s != null) {
            // An empty name on a cloud client is replaced by a fixed default key.
            if (s.isEmpty() && session.isCloudGamingClient()) {
                s = "AndroidCloudGaming-default";
            }
            config = session.config.getExtraWithKey(Config.BaseTypeExtra.VirtualPad, s);
            if (config != null) {
                Integer[] grid = config.GetIntArray(Config.VirtualPadTypeIntArray.VirtualGrid);
                if (grid == null || grid.length != 2 || (grid[0] == 0 && grid[1] == 0)) {
                    config = null;
                }
            }
        } else {
            Config config2 = session.config;
            Config.BaseTypeExtra extra = Config.BaseTypeExtra.VirtualPad;
            Config config3 = config2.getExtraWithKey(extra, "touchscreen");
            if (config3 != null) {
                // In this branch s only labels the choice in the log line below.
                s = "touchscreen v1";
                config = config3;
            } else {
                config = session.config.getExtraWithKey(extra, "normal");
                s = "normal v1";
            }
        }

        LogsManager.LogDebug("VirtualPad layout to use " + s + ((config != null) ? " found" : " not found"));

        return config;
    }

}
