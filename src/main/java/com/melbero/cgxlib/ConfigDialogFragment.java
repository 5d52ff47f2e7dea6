/*
 * Builds and runs the in-stream settings dialog for a CGXSession. onCreateDialog inflates a phone
 * or TV layout, fills the camera, microphone, virtual pad and statistics controls from the
 * session's Config extras, and shows a gamepad manual image. Buttons and gamepad keys, routed
 * through onClick and onKey, set the exitApp, editGamepad and dismissedByKey flags and then
 * dismiss. onDismiss reads the controls back into the same Config extras and broadcasts
 * UPDATE_CONFIG, unless the B button closed the dialog. The session field must be assigned before
 * the dialog is created, because onCreateDialog, onClick and onKey all dereference it.
 */
package com.melbero.cgxlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.melbero.logs.LogsManager;

import gamepad.DeviceInputHandler;
import gamepad.GamepadDevice;

import java.util.Timer;
import java.util.TimerTask;

public class ConfigDialogFragment extends DialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener
{
    public static final int defaultFlags = 0;
	
	/**
	 * Supplies the Config, input controller and broadcast context; onDismiss sets it to null once
	 * the update broadcast has been sent.
	 */
	public CGXSession session = null;
	/**
	 * Written into the Application extra as ExitApp on dismiss; set by the quit button only when
	 * remote exit is allowed, or by releasing the back key.
	 */
	public boolean exitApp = false;
	/**
	 * When true, onDismiss writes no Config values and sends no broadcast, so B acts as a cancel.
	 */
	public boolean dismissedByKey = false;
	public Button resumeButton = null;
	public Button quitButton = null; 
	public TextView infoText = null;
	public CheckBox cameraBox = null;
	public SeekBar micVolumeBar = null;
	public CheckBox micBox = null;
	public ToggleSwitchController padController = null;
	public CheckBox statsBox = null;
	public Button editPadButton = null;
	public boolean editGamepad = false;
	public ImageView gamepadManualView = null;
	public Timer gamepadTimer = null;
	
	/**
	 * Recomputed in onCreateDialog: false only when ClientType is "AndroidCloudGaming".
	 */
	public boolean remoteExit = true;
	
	@Override
    public final void onClick(View v) 
	{			
		// Every branch ends in dismiss(), so the chosen action takes effect only through the
		// values onDismiss writes into Config.
		if (v==resumeButton) 
		{		
			dismiss();
		}
		else if (v==quitButton) 
		{	
			// With remoteExit false, exitApp stays false and a back key is forwarded through the
			// input controller instead.
			exitApp = remoteExit;
			if (!exitApp) 
			{
				//Back key
				session.inputController.sendBackKey();
			}
			dismiss();
		}
		else if (v==editPadButton)
		{
			// Stored as EditGamepad in the Application extra during onDismiss.
			editGamepad = true;
			dismiss();
		}
    }
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) 
	{
		Config user_config = session.config;
		// The Application extra holds the virtual pad and statistics flags; when it is null, both
		// controls are hidden.
		Config config = user_config.getExtra(Config.BaseTypeExtra.Application);
		// Looked up by name at run time because the layout belongs to the host activity's package.
		int layout = getResources().getIdentifier("cgxlib_dialog_config", "layout", getActivity().getPackageName());
		//TV only to have the correct configuration menu
		String name = user_config.GetString(Config.BaseTypeString.DeviceType);
		// The TV layout is used only when DeviceType is exactly "TV" and that package defines
		// cgxlib_dialog_tv_config; otherwise the default layout stays.
		if ((name!=null)&&(name.compareTo("TV")==0))
		{
			int generic_layout = getResources().getIdentifier("cgxlib_dialog_tv_config", "layout", getActivity().getPackageName());
			if (generic_layout!=0)
			{
				layout = generic_layout;
				LogsManager.LogDebug("Building TV Config Menu");
			}
			else
			{
				LogsManager.LogDebug("Building default Config Menu");
			}
		}
		else
		{
			LogsManager.LogDebug("Building default Config Menu");
		}
		Activity activity = getActivity();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity); 
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(layout, null);
		builder.setView(view);
		
		// Reset on each creation so that a previous ClientType does not carry over.
		remoteExit = true;
		String clientType = user_config.GetString(Config.BaseTypeString.ClientType);
		if (clientType!=null)
		{
			remoteExit = !(clientType.compareTo("AndroidCloudGaming")==0);
		}
		LogsManager.LogDebug("Remote exit: "+(remoteExit?"false":"true"));
		
		gamepadManualView = (ImageView) view.findViewById(IdRes.cgxlib_ivPadManual);
		// If the manual is already loaded, its bitmap is read under the manual's lock and shown.
		// If it is reported but not loaded yet, the bundled image is shown and the session is
		// polled once a second.
		if (session.HaveGamePadManual())
		{
			gamepadManualView.setVisibility(View.VISIBLE);
			GamepadManual gamepadManual = session.GamePadManual();
			if (gamepadManual!=null)
			{
				Bitmap manualBitmap;
				synchronized (gamepadManual)
				{
					manualBitmap = gamepadManual.manualBitmap;
				}
				gamepadManualView.setImageBitmap(manualBitmap);
			}
			else
			{
				gamepadManualView.setImageResource(DrawableRes.cgxlib_gamepad_manual);
				gamepadTimer = new Timer();
				// The timer thread cannot touch views, so the bitmap is posted to the view's
				// thread. The timer cancels itself after the first manual it finds, and onDismiss
				// cancels it if the dialog closes first.
				gamepadTimer.scheduleAtFixedRate(new TimerTask() 
				{		
					@Override
					public void run() 
					{
						final GamepadManual gamepadManual = session.GamePadManual();
						if (gamepadManual!=null)
						{
							gamepadManualView.post(new Runnable()
							{
								@Override
								public void run() 
								{		
									GamepadManual manual = gamepadManual;
									Bitmap manualBitmap;
									synchronized (manual)
									{
										manualBitmap = manual.manualBitmap;
									}
									gamepadManualView.setImageBitmap(manualBitmap);
								}					
							});
							gamepadTimer.cancel();
						}
						
					}
				}, 0, 1000);
			}
		}
		else
		{
			gamepadManualView.setVisibility(View.GONE);
		}
		cameraBox = (CheckBox) view.findViewById(IdRes.cgxlib_cbCam);
		Config config_cam = user_config.getExtra(Config.BaseTypeExtra.Camera);
		cameraBox.setVisibility((config_cam!=null)?View.VISIBLE:View.GONE);
		// Cleared first so that a missing Camera extra leaves the box both hidden and unchecked.
		cameraBox.setChecked(false);
		if (config_cam!=null)
			cameraBox.setChecked(config_cam.GetBool(Config.CameraTypeBool.Running));
	    cameraBox.setOnClickListener(this);
	    
	    micBox = (CheckBox) view.findViewById(IdRes.cgxlib_cbMic);
	    Config config_mic = user_config.getExtra(Config.BaseTypeExtra.Micro);
	    micBox.setVisibility((config_mic!=null)?View.VISIBLE:View.GONE);
	    micBox.setChecked(false);
	    micBox.setOnClickListener(this);
	    
	    micVolumeBar = (SeekBar) view.findViewById(IdRes.cgxlib_sbMicVolume);
	    micVolumeBar.setVisibility((config_mic!=null)?View.VISIBLE:View.GONE);
	    if (config_mic!=null)
	    {
		    micBox.setChecked(config_mic.GetBool(Config.MicroTypeBool.Running));
		    // Maps the float volume range onto integer progress: 0 means below min, and positions
		    // 1..size cover min..max in size-1 equal steps. Example: min 0, max 2, size 5 give a
		    // step of 0.5, so a current volume of 1.0 becomes 1.0/0.5+1 = 3.
		    int size = config_mic.GetInt(Config.MicroTypeInt.VolumeScale);
			float max = config_mic.GetFloat(Config.MicroTypeFloat.VolumeMax);
			float min = config_mic.GetFloat(Config.MicroTypeFloat.VolumeMin);
	    	micVolumeBar.setMax(size);
			float step = (max - min) / (size - 1);
			float cur = config_mic.GetFloat(Config.MicroTypeFloat.VolumeCurrent);
			if (cur>=min)
			{
				micVolumeBar.setProgress(((int)((cur-min)/step))+1);
			}
			else
			{
				micVolumeBar.setProgress(0);
			}
	    }
	    
	    LinearLayout padContainer = (LinearLayout) view.findViewById(IdRes.cgxlib_lPad);
	    Switch virtualPadSwitch = (Switch) view.findViewById(IdRes.cgxlib_swPad);
	    String padMsgOn = getString(StringResources.cgx_virtual_pad_on);
	    String padMsgOff = getString(StringResources.cgx_virtual_pad_off);
	    TextView padText = (TextView) view.findViewById(IdRes.cgxlib_tvPad);
	    Drawable padRoundBtRelease = getResources().getDrawable(DrawableRes.cgxlib_round_button_notfocused);
	    Drawable padRoundBtFocus = getResources().getDrawable(DrawableRes.cgxlib_round_button_focused);
	    padController = new ToggleSwitchController();
	    padController.clickListener = null;
	    padController.unfocusedTextColor = Color.BLACK;
	    padController.focusedTextColor = Color.WHITE;
	    padController.container = padContainer;
	    padController.unfocusedBackground = padRoundBtRelease;
	    padController.focusedBackground = padRoundBtFocus;
	    padController.toggleSwitch = virtualPadSwitch;
	    padController.stateLabel = padText;
	    padController.checkedText = padMsgOn;
	    padController.uncheckedText = padMsgOff;
	    virtualPadSwitch.setOnClickListener(padController);
	    virtualPadSwitch.setOnFocusChangeListener(padController);
	    ColorStateList normalColor = padText.getTextColors();
	    // Replaces the black and white set above with the label's own unfocused and focused
	    // colors; black and white remain only when the list has no entry for that state.
	    padController.unfocusedTextColor = normalColor.getColorForState(new int[] { -android.R.attr.state_focused }, Color.BLACK);
	    padController.focusedTextColor = normalColor.getColorForState(new int[] { android.R.attr.state_focused }, Color.WHITE);

        if (config!=null) 
        {
    	    // Clicks are forwarded here only when the Application extra exists; a null
    	    // DisplayVirtualPad counts as off.
    	    padController.clickListener = this;
		    Boolean usevirtualpad = config.GetBool(Config.ApplicationTypeBool.DisplayVirtualPad);
		    padController.toggleSwitch.setChecked(((usevirtualpad!=null)&&usevirtualpad)?true:false);
		    padController.stateLabel.setText(padController.toggleSwitch.isChecked()?padController.checkedText:padController.uncheckedText);
		    // The pad row is shown only when the session reports a virtual pad, yet onDismiss
		    // reads the switch back either way.
		    padController.container.setVisibility((session.hasVirtualPad())?View.VISIBLE:View.GONE);
        }
        else
        {
		    padController.container.setVisibility(View.GONE);
        }
	    
        statsBox = (CheckBox) view.findViewById(IdRes.cgxlib_cbStatisticsVisible);
        if (config!=null)
        {
	        Boolean use = config.GetBool(Config.ApplicationTypeBool.DisplayStatistics);
	        statsBox.setChecked(((use!=null)&&use)?true:false);
	        Boolean displayStats = user_config.GetBool(Config.BaseTypeBool.DisplayStats);
	        // The checked state comes from the Application extra but visibility comes from the
	        // base DisplayStats flag, so a hidden box still writes its value back on dismiss.
	        statsBox.setVisibility(((displayStats!=null)&&displayStats)?View.VISIBLE:View.GONE);
	        statsBox.setOnClickListener(this);
        }
        else
        {
        	statsBox.setVisibility(View.GONE);
        }
        
        // Reset per creation so that an earlier edit request is not written back again.
        editGamepad = false;
        editPadButton = (Button) view.findViewById(IdRes.cgxlib_btEditPad);
        editPadButton.setOnClickListener(null);
        editPadButton.setVisibility(View.GONE);
        
	    resumeButton = (Button) view.findViewById(IdRes.cgxlib_btResume); 
	    resumeButton.setFocusable(true);
	    resumeButton.setFocusableInTouchMode(true);
	    // Starting focus on Resume gives D-pad navigation and the A button in onKey a focused
	    // control from the first key press.
	    resumeButton.requestFocus();
	    resumeButton.setOnClickListener(this);
        
        quitButton = (Button) view.findViewById(IdRes.cgxlib_btQuit);
        quitButton.setOnClickListener(this);
        
        infoText = (TextView) view.findViewById(IdRes.cgxlib_tvInfos);
        
        boolean tv = (name != null && name.compareTo("TV") == 0);

        user_config.GetBool(Config.BaseTypeBool.ExtendInfoInConfig);
        String info = "";
        // First line: decoder name in upper case, server capture rate, video transport from
        // VideoUseTCP and audio transport from AudioUseUDP.
        info = "Video: " +
        	   user_config.GetString(Config.BaseTypeString.VideoDecoder).toUpperCase() +
	    	   " @"+user_config.GetInt(Config.BaseTypeInt.ServerCaptureRate) +
	    	   " on "+((user_config.GetBool(Config.BaseTypeBool.VideoUseTCP)?"TCP":"UDP")) +
		       " Audio: " + 
		       ((user_config.GetBool(Config.BaseTypeBool.AudioUseUDP)?"UDP":"TCP"));
        // Second line: a fixed build tag, then TV or Phone from DeviceType.
        info += "\n" + "2-1.10.34295-240222-1517 240222-1517 " + (tv?"TV":"Phone");
        infoText.setText(info);
        	        
        Dialog dlg = builder.create();
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setOnKeyListener(this);
        // On Android N and later, the window's decor background is made transparent so that only
        // the inflated layout's background shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
        	dlg.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        }
		return dlg;
	}
	
	@Override
	public final void onDismiss(DialogInterface dialog) 
	{
		super.onDismiss(dialog);
		// Cancelled first so that polling for the manual stops once the dialog is gone.
		if (gamepadTimer!=null)
		{
			gamepadTimer.cancel();
			gamepadTimer = null;
		}
		if (!dismissedByKey)
		{
			Config user_config = session.config;
			Config config = user_config.getExtra(Config.BaseTypeExtra.Camera);
			
			if (config!=null)
			{
				// A hidden checkbox always writes false, so a camera or microphone that is not
				// offered is never marked running.
				config.SetBool(Config.CameraTypeBool.Running, (cameraBox.getVisibility()==View.VISIBLE)?cameraBox.isChecked():false);
			}
			
			config = user_config.getExtra(Config.BaseTypeExtra.Micro);
			if (config!=null)
			{
				config.SetBool(Config.MicroTypeBool.Running, (micBox.getVisibility()==View.VISIBLE)?micBox.isChecked():false);
				// Reverses the mapping in onCreateDialog: progress 0 stores 0 rather than min, and
				// progress p stores min+(p-1)*step. Example: min 0, max 2, size 5 and progress 3
				// give 0+2*0.5 = 1.0.
				int val = micVolumeBar.getProgress();
				float cur = 0;
				if (val>0)
				{
					int size = config.GetInt(Config.MicroTypeInt.VolumeScale);
					float max = config.GetFloat(Config.MicroTypeFloat.VolumeMax);
					float min = config.GetFloat(Config.MicroTypeFloat.VolumeMin);
					float step = (max - min) / (size - 1);
					cur = min + (val-1)*step;
				}
				config.SetFloat(Config.MicroTypeFloat.VolumeCurrent, cur);
			}
			
			config = user_config.getExtra(Config.BaseTypeExtra.Application);
			if (config!=null)
			{	
				config.SetBool(Config.ApplicationTypeBool.DisplayVirtualPad, padController.toggleSwitch.isChecked());
				config.SetBool(Config.ApplicationTypeBool.DisplayStatistics, statsBox.isChecked());
				config.SetBool(Config.ApplicationTypeBool.ExitApp, exitApp);
                config.SetBool(Config.ApplicationTypeBool.EditGamepad, editGamepad);
			}
			
	   		//Update config
			Intent intent = session.createActionIntent(CGXSession.IntentAction.UPDATE_CONFIG);
			// The session is told to reread the changed extras; clearing the field afterwards
			// drops the fragment's reference to it.
			session.context.sendBroadcast(intent);
			
			session = null;
		}
	}


    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) 
    {
    	DeviceInputHandler input = session.inputController;
    	// Each event's device is looked up or registered so that its own mapping turns raw codes
    	// into the standard KeyEvent codes matched below.
    	GamepadDevice pad = input.getOrRegisterDevice(event.getDeviceId());
    	
    	if (pad!=null)
    	{
    		//Get proper keyCode
    		keyCode = pad.translateKey(keyCode);
    	}
    	
    	if (keyCode==KeyEvent.KEYCODE_BACK)  
    	{
    		// Marks exitApp on release, and returning false leaves the back key to the dialog's
    		// default handling, so settings are then saved as usual.
    		if (event.getAction() == KeyEvent.ACTION_UP)
    		{
    			exitApp = true;
    		}
    		return false;
    	}   
    	else if (keyCode==KeyEvent.KEYCODE_BUTTON_B)
    	{
    		// Acts only on release; the press falls through to the final return true and is
    		// consumed.
    		if (event.getAction() == KeyEvent.ACTION_UP)
    		{
    			dismissedByKey = true;
    			dismiss();
    		}
    	}
    	else if (keyCode==KeyEvent.KEYCODE_BUTTON_A)
    	{
    		if (event.getAction() == KeyEvent.ACTION_UP)
    		{
    			// A clicks whichever of these controls holds focus and consumes the release even
    			// when none of them does.
    			if (resumeButton.hasFocus())
    			{
    				resumeButton.performClick();
    			}
    			else if (quitButton.hasFocus())
    			{
    				quitButton.performClick();
    			}
    			else if (padController.toggleSwitch.hasFocus())
    			{
    				padController.toggleSwitch.performClick();
    			}
    			else if (micBox.hasFocus())
    			{
    				micBox.performClick();
    			}
    			else if (cameraBox.hasFocus())
    			{
    				cameraBox.performClick();
    			}
    			else if (statsBox.hasFocus())
    			{
    				statsBox.performClick();
    			}
				return true;
    		}
    	}
    	else if ((keyCode==KeyEvent.KEYCODE_BUTTON_L1)||(keyCode==KeyEvent.KEYCODE_BUTTON_R1)) 
    	{
    		event.getAction();
    		return true;
    	}
    	else if ((keyCode==KeyEvent.KEYCODE_DPAD_UP)||
    			(keyCode==KeyEvent.KEYCODE_DPAD_DOWN)||
    			(keyCode==KeyEvent.KEYCODE_DPAD_LEFT)||
    			(keyCode==KeyEvent.KEYCODE_DPAD_RIGHT)||
    			(keyCode==KeyEvent.KEYCODE_DPAD_CENTER))
    	{
    		// D-pad keys are passed on so that the dialog's focus navigation can move between
    		// controls.
    		return false;
    	}
    	// Any other key is consumed.
    	return true;
    }
}
