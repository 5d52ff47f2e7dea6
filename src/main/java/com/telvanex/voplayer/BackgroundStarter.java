/*
 * Runs StartupTask.execute once on a background thread with the given context. StartupException
 * and StartupStateException are dropped, while NoClassDefFoundError and other exceptions have
 * their stack traces printed.
 */
package com.telvanex.voplayer;

import android.content.Context;

import startup.StartupTask;
import startuperror.StartupException;
import startuperror.StartupStateException;

public final class BackgroundStarter {
    public static boolean started = false;

    public static void start(Context context) {
        // A null context leaves started false, so a later call with a context can still start the
        // thread.
        if (!started && context != null) {
            InitThread initThread = new InitThread();
            initThread.context = context;
            initThread.start();
            started = true;
        }
    }

    public static final class InitThread extends Thread {
        public Context context;

        @Override
        public final void run() {
            System.currentTimeMillis();
            try {
                StartupTask.execute(this.context);
            } catch (StartupException e) {
            } catch (StartupStateException e) {
            } catch (NoClassDefFoundError noClassDefFoundError) {
                noClassDefFoundError.printStackTrace();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            System.currentTimeMillis();
        }
    }
}
