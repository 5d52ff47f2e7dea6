/*
 * Binds to the session service, hands it the MQTT connection details and the session identity,
 * then unbinds and signals the caller. onServiceConnected collects the activity's intent extras
 * and asks Config.GetOptionsMQTT for settings, falling back to the "configstats" preferences. It
 * adds the sessionID from the intent URI fragment and a start timestamp, then sends everything as
 * message 0, which ServiceCGX stores for its exit report. A null binding calls onReady without
 * sending anything.
 */
package com.melbero.cgxlib;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;

import java.util.Map;
import java.util.Vector;

public final class SessionServiceConnection implements ServiceConnection 
{

    public final CGXSession.SessionListener callback;
    public final Context context;
    public final Activity activity;
	public Messenger serviceMessenger;

    public SessionServiceConnection(Activity activity, Context context, CGXSession.SessionListener callback)
    {
        this.activity = activity;
        this.context = context;
        this.callback = callback;
        this.serviceMessenger = null;
    }

    // Called when the service returned no binder
    @Override
    public final void onNullBinding(ComponentName className)
    {
        // With no binder there is no messenger, so the caller is released without any parameters
        // being sent.
        callback.onReady();
        ServiceConnection.super.onNullBinding(className);
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder service)
    {
		serviceMessenger = new Messenger(service);
        try
        {
            Bundle params = null;
            Bundle intent_params = new Bundle();
            Intent intent = activity.getIntent();

            if (intent!=null)
            {
                Bundle extras = intent.getExtras();
                if (extras!=null)
                {
                    intent_params = new Bundle(extras);
                }
            }
            //Collect intent parameters as key:value pairs
            Vector<String> infos = new Vector<String>();
            Map<String,String> mapInfo = Config.parseBundle(intent_params);
            for (Map.Entry<String, String> entry : mapInfo.entrySet())
            {
                // displaymode is left out; every other extra is passed to GetOptionsMQTT as a
                // "key:value" string.
                if (entry.getKey().compareTo("displaymode")==0)
                    continue;
                infos.add(entry.getKey()+":"+entry.getValue());
            }
            Message msg = Message.obtain(null, 0);

            params = Config.GetOptionsMQTT(infos.toArray(new String[infos.size()]));
            // The fallback bundle is built only when every string read is non-null; port defaults
            // to 0 and ssl to true.
            if (params==null) //Take from settings
            {
                SharedPreferences stats = context.getSharedPreferences("configstats", Context.MODE_PRIVATE);
                String server = stats.getString("MQTTServer", CGXSession.restoreText(""));
                int port = stats.getInt("MQTTPort", 0);
                boolean ssl = stats.getBoolean("MQTTUseSSL", true);
                String user = stats.getString("MQTTUser", CGXSession.restoreText(""));
                String password = stats.getString("MQTTPaswword", CGXSession.restoreText(""));
                String topic = stats.getString("MQTTTopic", CGXSession.restoreText(""));
                if (server!=null&&user!=null&&password!=null&&topic!=null)
                {
                    params = new Bundle();
                    params.putString("host", server);
                    params.putInt("port", port);
                    params.putBoolean("ssl", ssl);
                    params.putString("user", user);
                    params.putString("password", password);
                    params.putString("topic", topic);
                }
            }
            //Fill session id
            Uri data = activity.getIntent().getData();
            if (data!=null)
            {
                // The URI fragment is taken as the session ID; a bundle is created if none came
                // from the settings so that the ID and start time still reach the service.
                String sessionID = data.getFragment();
                if (params==null)
                    params = new Bundle();
                params.putString("sessionID", sessionID);
                // ServiceCGX subtracts this from elapsedRealtime at destroy time to get the
                // session duration.
                long startTime = SystemClock.elapsedRealtime();
                params.putLong("startTime", startTime);
            }

            msg.setData(params);
            serviceMessenger.send(msg);
            // Unbinds right after the single send; the bundle remains in the service's
            // sessionParams.
            context.unbindService(this);
            callback.onReady();

        } catch (RemoteException e) {
            // A failed send becomes an unchecked exception, so onReady is not called.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName className)
    {
    }
}
