/*
 * Runs as a foreground service whose destruction triggers an MQTT exit report for the session. A
 * client binds and sends Messenger messages: what 0 stores the connection bundle, and what 1
 * stores a prepared exit message and a status code. onDestroy forwards the stored message, turning
 * exit reason 6 into 7 when the user removed the task. Without a stored message, it builds one
 * from the elapsed session time and statusCode. createNotification supplies the foreground
 * notification and can add an action that reopens ActivityStreamUI.
 */
package com.melbero.cgxlib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.melbero.logs.LogsManager;

import support.LanguageHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceCGX extends Service {
	
	public static final int defaultFlags = 0;
	
    public Bundle sessionParams = null;
    public String mqttMessage = null;
    /**
     * -11 is the value kept when a what-1 message carries no statusCode; it is passed unchanged
     * into the generated exit message.
     */
    public int statusCode = -11;

	@Override
	public final IBinder onBind(Intent intent) 
	{
		return messenger.getBinder();
	}
	
	@Override
	public final void onCreate() 
    {
        NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    	// Channels exist only on Android O and later; channel id "1" matches the id given to
    	// NotificationCompat.Builder in createNotification.
    	if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
    	{ 		
    		//Create the notification channel
    		NotificationChannel channel = new NotificationChannel("1", getString(StringResources.cgx_channel_name), NotificationManager.IMPORTANCE_LOW);
    		String vendorId = getString(StringResources.cgxlib_vendor_id);
    		if (!vendorId.isEmpty())
    			vendorId += ": ";
    		channel.setDescription(vendorId + getString(StringResources.cgx_channel_description));
    		mNM.createNotificationChannel(channel);
    	}
        // Notification id 1 keeps the service in the foreground; on O and later it depends on the
        // channel created just above.
        startForeground(1, createNotification(this, false).build());
    	
    	super.onCreate();
    }
	
	@Override
    public final int onStartCommand(Intent intent, int flags, int startId) 
	{
		// START_STICKY asks the system to recreate the service after it has been killed.
		return START_STICKY;
    }
	
	@Override
    public final void onTaskRemoved(Intent rootIntent)
    {
		// Read in onDestroy to report the exit as stopped by the user; stopSelf then leads to
		// onDestroy.
		taskRemoved = true;
    	stopSelf();
    	super.onTaskRemoved(rootIntent);
    }
	
	@Override
    public final void onDestroy() 
	{
		// A stored exit message is forwarded. Without one, session parameters alone produce a
		// generated message. Without session parameters, nothing is sent.
		if ((sessionParams!=null)&&(mqttMessage!=null)&&(!mqttMessage.isEmpty()))
		{
			if (taskRemoved)
			{
				String sessionIDCurrent = sessionParams.getString("sessionID", null);
				if (sessionIDCurrent!=null)
				{
					SharedPreferences stats = getSharedPreferences("exitreason", defaultFlags);
					String sessionIDLast = stats.getString("sessionID", "");
					LogsManager.LogDebug("Exit Reason: sessionIDCurrent " + sessionIDCurrent + " sessionIDLast " + sessionIDLast);
					// The user-stop reason is recorded only when the sessionID saved in
					// "exitreason" matches the current one.
					if (sessionIDCurrent.compareTo(sessionIDLast)==0)
					{
						LogsManager.LogDebug("Exit Reason: 7 Sessions stopped by user");
						SharedPreferences.Editor statsEditor = stats.edit();
						statsEditor.putInt("code", 7);
						statsEditor.putString("label", "Sessions stopped by user");
						statsEditor.commit();
					}
				}
			}
			
			try 
			{
				JSONObject json = new JSONObject(mqttMessage);
				int reason = json.getInt("ER");
				// Example: ER 6 becomes ER 7 after a task removal, while other reasons pass
				// through. JSON that fails to parse is dropped and nothing is sent.
				if (taskRemoved && (reason==6))
				{
					json.put("ER", 7);
				}
				sendMqttMessage(sessionParams, json.toString());
			} 
			catch (JSONException e) {/*CATCH:IGNORE*/}
		}
		else if (sessionParams!=null) 
		{
			// Duration since startTime on the elapsedRealtime clock, the same clock
			// SessionServiceConnection uses when it stores startTime; a missing startTime yields
			// the time since boot.
			long endTime = SystemClock.elapsedRealtime() - sessionParams.getLong("startTime", 0);
			String sessionID = sessionParams.getString("sessionID", "");
			String msg = CGXSession.GenerateMQTTExitMsg(sessionID, endTime, statusCode);
			sendMqttMessage(sessionParams, msg);
		}
		stopForeground(true);
    	super.onDestroy();
    }
	
	public boolean taskRemoved = false;
	
	public final Messenger messenger = new Messenger(
			new Handler(new Handler.Callback() 
			{
			      @Override
			      public final boolean handleMessage(Message msg) 
			      {
			    	  switch (msg.what) 
			    	  {
			    	  case 0:
			    		  sessionParams = msg.getData();
			    		  break;
			    	  case 1:
			    		  Bundle params = msg.getData();
			    		  if (params!=null)
			    		  {
			    			  // A what-1 message without a bundle leaves the previous values in
			    			  // place.
			    			  mqttMessage = params.getString("mqttMsg", "");
			    			  statusCode = params.getInt("statusCode", -11);
			    		  }
			    		  break;
			    	  default:
			          break;
			    	  }
			      return true;
			      }
			}));
	
	public static void sendMqttMessage(Bundle params, String msg)
	{	
		String sessionID = params.getString("sessionID", "");
		boolean ssl = params.getBoolean("ssl", true);
		String server = params.getString("host", "");
		int port = params.getInt("port", -1);
		String topic = params.getString("topic", "");
		String user = params.getString("user", "");
		String password = params.getString("password", "");	
		
		// Sends only when the message, sessionID, host and topic are non-empty and a port was
		// given; user and password may be empty, and ssl defaults to true.
		if ((!msg.isEmpty())&&(!sessionID.isEmpty())&&(!server.isEmpty())&&(port!=-1)&&(!topic.isEmpty()))
		{	
			CGXSession.SendMQTTMsg(msg, sessionID, ssl, server, port, topic, user, password);					
		}
	}
	
	//Notification
	public static NotificationCompat.Builder createNotification(Context ctx, boolean inconfig)
	{
        // Wrapped through LanguageHelper before any notification string is read.
        ctx = LanguageHelper.wrap(ctx);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, "1");
		builder.setCategory(Notification.CATEGORY_SERVICE);
		
		if (inconfig)
		{
			Intent resumeIntent = new Intent(ctx, com.melbero.cgxlib.ActivityStreamUI.class);
			// FLAG_IMMUTABLE is required for PendingIntents on recent Android versions;
			// FLAG_UPDATE_CURRENT refreshes an existing one.
			PendingIntent resumePendingIntent = PendingIntent.getActivity(ctx, 0, resumeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			builder.setContentIntent(resumePendingIntent);
		}
		
		builder.setContentText(ctx.getString(StringResources.cgx_notification_text));
		String vendor = ctx.getString(StringResources.cgxlib_vendor_id);
		if (!vendor.isEmpty())
			vendor += ": ";
		builder.setContentTitle((new StringBuilder(vendor)).append(ctx.getString(StringResources.cgx_notification_title)).toString());
		builder.setDefaults(Notification.DEFAULT_VIBRATE|Notification.DEFAULT_LIGHTS);
		builder.setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(), MipmapResources.ic_launcher));
		
		builder.setLocalOnly(true);
		builder.setNumber(1);
		builder.setOngoing(false);
		//Alert only once, not on every update
		builder.setOnlyAlertOnce(true);
		builder.setSmallIcon(DrawableRes.cgxlib_notification);

		return builder;
	}
	
}
