/*
 * Routes each app launch. A VIEW link whose host is "logs" or "logsfull" opens a log viewer and
 * finishes. Any other launch resets logging and turns the incoming intent into one for
 * ActivityStreamUI. That intent is held by an IntentLauncher, and starts only when the
 * SessionServiceConnection bound to ServiceCGX reports ready. Link query parameters set the app
 * language and an OpenGL view flag, and the link fragment is kept in the "lastSession" preferences
 * so that a repeated fragment is dropped.
 */
package com.melbero.cgxlib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melbero.logs.LogsManager;

import logviewer.LogFullViewerActivity;
import logviewer.LogViewerActivity;
import support.LanguageHelper;

public class ActivitySplashscreen extends AppCompatActivity
{
    @Override
    public void attachBaseContext(Context newBase) { super.attachBaseContext(LanguageHelper.wrap(newBase)); }

    /**
     * Back presses do nothing here, because the super call is skipped.
     */
    @Override @SuppressLint("MissingSuperCall") public void onBackPressed() { return; }

    static
    {
        System.loadLibrary("CGXLib");
    }

    /**
     * Listener handed to SessionServiceConnection; it holds the finished stream intent until
     * onReady fires, then replaces the splash screen with it.
     */
    public final class IntentLauncher implements CGXSession.SessionListener
    {
         public final Intent intent;

         public IntentLauncher(Intent intent)
         {
             this.intent = intent;
         }

        @Override public void onReady()
         {
             ActivitySplashscreen activity = ActivitySplashscreen.this;
            activity.startActivity(this.intent);
            activity.finish();
        }
    }

    public ActivitySplashscreen()
    {
        super(com.alrelio.raltetro.R.layout.cgxlib_activity_splashscreen);
    }

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		LogsManager.LogDebug("ActivitySplashscreen::onCreate");

		super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Only VIEW intents are checked for the two log-viewer hosts; a VIEW link with any other
        // host falls through to the normal stream launch below.
        if (intent != null && intent.getAction() == Intent.ACTION_VIEW)
        {
            Uri data = intent.getData();
            String action = data.getHost();
            if (action.compareTo("logs") == 0)
            {
                intent = new Intent(this, LogViewerActivity.class);
                intent.putExtra("logPath", Config.CachePath(this));
                intent.putExtra("logName", Config.LogName());
                startActivity(intent);
                finish();
                return;
            }
            else if (action.compareTo("logsfull") == 0)
            {
                Intent logIntent = new Intent(this, LogFullViewerActivity.class);
                String keys[] = { "email", "uploadURL", "display" };
                boolean useDecode64 = !data.getQueryParameterNames().isEmpty(); // values come from the link's query, else from the intent extras
                for (int i = 0; i < keys.length; i++)
                {
                    String value = useDecode64 ? data.getQueryParameter(keys[i]) : intent.getStringExtra(keys[i]);
                    if (value != null)
                        logIntent.putExtra(keys[i], value);
                }
                logIntent.putExtra("useDecode64", useDecode64);
                startActivity(logIntent);
                finish();
                return;
            }
        }

        // Sinks left by an earlier launch in this process are dropped first, so the Android and
        // file sinks below are not added twice.
        if (LogsManager.List().length != 0)
			LogsManager.RemoveAll();
		LogsManager.RemoveFromSourcePath("CGX-C-Lib", 1);
		LogsManager.AddLogAndroid("Android", "GSNG");
		LogsManager.AddLogFile("File", Config.CachePath(this), Config.LogName(), 32768, 2);
		LogsManager.MinLevel(3, "");
		LogsManager.LogError("version: 2-1.10.34295-240222-1517 240222-1517");

		// switch activities
		Intent stream = new Intent(intent);
		stream.setClass(this, ActivityStreamUI.class);

		// linking
		Uri universal = stream.getData();
		if (universal != null)
		{
			String language = universal.getQueryParameter("language");
			String mappedLanguage = LanguageHelper.languageMap.get(language);
			// A language found in languageMap is replaced by its mapped value; otherwise the raw
			// parameter is passed on unchanged.
			LanguageHelper.setLanguage(getApplicationContext(), mappedLanguage != null ? mappedLanguage : language);

			String query = universal.getQueryParameter("openglView");
			if (query != null)
				stream.putExtra("android-openglView", true);

			fragment = universal.getFragment();
			SharedPreferences sp = this.getSharedPreferences("lastSession", MODE_PRIVATE);
			String last = sp.getString("lastSession", "");
			// A fragment equal to the stored one, for example a link opened again with #abc while
			// "abc" is stored, finishes the splash screen without starting another session.
			if (fragment != null && fragment.compareTo(last) == 0)
			{
				finish();
				return;
			}
			sp.edit().putString("lastSession", fragment).commit();
		}

		// Update the exit reason
		SharedPreferences shared = getSharedPreferences("exitreason", MODE_PRIVATE);
		SharedPreferences.Editor edit = shared.edit();
		edit.putInt("code", -11);
		edit.putString("label", "Apps crashed");
		edit.commit();

		// start the service and wait until it is bound before starting the stream activity
		IntentLauncher launchIntent = new IntentLauncher(stream);
		String callbackPassedFromJVMToCNativeServiceLayer = CGXSession.ACTION_CALLBACK;
		Context context = getApplicationContext();
		// bindService below passes flags 0, which does not create the service, so startService has
		// to come first for the binding to connect.
		context.startService(new Intent(context, ServiceCGX.class));
		SessionServiceConnection sessionConnection = new com.melbero.cgxlib.SessionServiceConnection(this, context, launchIntent);
		context.bindService(new Intent(context, ServiceCGX.class), sessionConnection, 0);
	}
    /**
     * Fragment of the latest link; it stays empty when the launch carried no link data.
     */
    public String fragment = "";
	}
