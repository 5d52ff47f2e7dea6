/*
 * Shows video on a GLSurfaceView drawn by a VORenderer on demand, with its own EGL config chooser,
 * ES 2 context factory and window-surface factory. createTexture makes an external OES texture
 * wrapped in a SurfaceTexture whose frame-available callback queues updateTexImage onto the GL
 * thread. ContextFactory's contextLost flag decides what surfaceDestroyed does: if the context is
 * gone the renderer is resumed; otherwise the player core is shut down and the renderer is
 * released on the GL thread and dropped. The renderer and surfaceTexture fields are set to null on
 * the way down, and the other methods check for null before using them.
 */
package com.telvanex.voplayer;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.view.SurfaceHolder;

import com.telvanex.common.CommonInitializer;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public final class VideoGlSurfaceView extends GLSurfaceView implements SurfaceHolder.Callback {
    public static final int DEBUG_FLAG;
    public PlayerController.CoreHandle core;
    public VideoGlSurfaceEventListener eventListener;
    public boolean enabled = false;
    public boolean suspended = false;
    private VORenderer renderer = new VORenderer(this);

    public ExternalTexture surfaceTexture = null;

    /**
     * Runs on the GL thread through queueEvent, because updateTexImage must be called on the
     * thread whose context owns the texture. The field is copied to a local so a null assignment
     * from surfaceDestroyed between the check and the call cannot break it.
     */
    public final Runnable frameAvailableTask = new Runnable() {
        @Override
        public void run() {
            SurfaceTexture st = surfaceTexture;
            if (st == null) {
                return;
            }
            st.updateTexImage();
        }
    };

    public final ContextFactory contextFactory;

    /** Told when the view has made the texture that the player draws into. */
    public interface VideoGlSurfaceEventListener {
        void onSurfaceTextureCreated(SurfaceTexture texture);
    }

    static {
        DEBUG_FLAG = 0;
        // Runs once when the class is first initialized, before any instance is built.
        CommonInitializer.init();
    }

    /**
     * A SurfaceTexture that keeps the GL texture name it was built on.
     */
    public final class ExternalTexture extends SurfaceTexture {
        public static final int KIND = 0;
        public int textureId = 0;
        public int frameCount = 0;
        public int updateCount = 0;
        /** The size of the video drawn on this texture. */
        public int videoWidth = 0;
        public int videoHeight = 0;

        public ExternalTexture(int texId) {
            super(texId);
            this.textureId = texId;
        }
    }

    /**
     * Creates contexts that ask for client version 2, and tracks whether the last context was
     * destroyed so surfaceDestroyed can tell a lost context from a normal teardown.
     */
    public static final class ContextFactory implements GLSurfaceView.EGLContextFactory {
        public boolean contextLost = false;

        @Override
        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
            int[] contextAttribs = new int[]{
                    0x3098, 2, // EGL_CONTEXT_CLIENT_VERSION
                    0x3038     // EGL_NONE
            };
            EGLContext context = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, contextAttribs);
            contextLost = false;
            return context;
        }

        @Override
        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext eglContext) {
            contextLost = true;
            egl.eglDestroyContext(display, eglContext);
        }
    }

    /**
     * Asks EGL for configs with at least 4 bits per colour that support ES 2, then keeps only one
     * with exactly 8 bits each of red, green, blue and alpha.
     */
    public static final class ConfigChooser implements GLSurfaceView.EGLConfigChooser {
        public static final int[] CONFIG_SPEC = new int[]{
                0x3024, 4, // EGL_RED_SIZE
                0x3023, 4, // EGL_GREEN_SIZE
                0x3022, 4, // EGL_BLUE_SIZE
                0x3040, 4, // EGL_RENDERABLE_TYPE (OpenGL ES 2.0)
                0x3038     // EGL_NONE
        };
        public int redSize = 8;
        public int greenSize = 8;
        public int blueSize = 8;
        public int alphaSize = 8;
        public int[] attribValues = new int[1];

        @Override
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            int[] numConfigs = new int[1];
            // The first call only counts the matches so the array below can be sized; the second
            // call fills it.
            egl.eglChooseConfig(display, CONFIG_SPEC, null, 0, numConfigs);
            if (numConfigs[0] <= 0) {
                throw new IllegalArgumentException("No configs match configSpec");
            }

            EGLConfig[] configs = new EGLConfig[numConfigs[0]];
            egl.eglChooseConfig(display, CONFIG_SPEC, configs, numConfigs[0], numConfigs);
            for (int i = 0; i < configs.length; i++) {
                EGLConfig config = configs[i];
                int depth = getConfigAttrib(egl, display, config, 0x3025); // EGL_DEPTH_SIZE
                int stencil = getConfigAttrib(egl, display, config, 0x3026); // EGL_STENCIL_SIZE
                if (depth < 0) {
                    continue;
                }
                if (stencil < 0) {
                    continue;
                }
                int red = getConfigAttrib(egl, display, config, 0x3024); // EGL_RED_SIZE
                int green = getConfigAttrib(egl, display, config, 0x3023); // EGL_GREEN_SIZE
                int blue = getConfigAttrib(egl, display, config, 0x3022); // EGL_BLUE_SIZE
                int alpha = getConfigAttrib(egl, display, config, 0x3021); // EGL_ALPHA_SIZE
                // The first config whose sizes exactly equal the requested ones wins; if none
                // does, null is returned.
                if (red == redSize && green == greenSize && blue == blueSize && alpha == alphaSize) {
                    return config;
                }
            }
            return null;
        }

        /**
         * Reuses the single-element attribValues array and returns 0 when the query fails, so a
         * failed query never matches the 8-bit sizes.
         */
        public final int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute) {
            if (egl.eglGetConfigAttrib(display, config, attribute, attribValues)) {
                return attribValues[0];
            }
            return 0;
        }
    }

    public static final class WindowSurfaceFactory implements GLSurfaceView.EGLWindowSurfaceFactory {
        @Override
        public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object window) {
            EGLSurface surface = null;
            try {
                surface = egl.eglCreateWindowSurface(display, config, window, null);
                checkGlError();
                return surface;
            } catch (IllegalArgumentException e) {
                return surface;
            }
        }

        @Override
        public void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {
            egl.eglDestroySurface(display, surface);
        }
    }

    /**
     * The config chooser, context factory and surface factory are installed before setRenderer,
     * which GLSurfaceView requires, and setRenderMode follows setRenderer because the GL thread
     * exists only after that call.
     */
    public VideoGlSurfaceView(Context context) {
        super(context, null);
        this.contextFactory = new ContextFactory();
        WindowSurfaceFactory surfaceFactory = new WindowSurfaceFactory();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int glEsVersion = activityManager.getDeviceConfigurationInfo().reqGlEsVersion;
        SurfaceHolder holder = getHolder();
        holder.setFormat(PixelFormat.TRANSLUCENT);
        setEGLConfigChooser(new ConfigChooser());
        setEGLContextFactory(contextFactory);
        setEGLWindowSurfaceFactory(surfaceFactory);
        setRenderer(renderer);
        renderer.ensureInitialized();
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        holder.addCallback(this);
    }

    /**
     * glGetError returns one pending flag per call, so the loop reads until none remain. E.g. two
     * pending errors are both cleared and the exception names the second one.
     */
    public static void checkGlError() {
        int lastError = 0;
        String msg = null;
        // Drain all pending GL errors and report the last one.
        while (true) {
            int err = GLES20.glGetError();
            if (err == GLES20.GL_NO_ERROR) {
                break;
            }
            msg = "glError " + GLU.gluErrorString(err);
            lastError = err;
        }
        if (lastError != 0) {
            throw new RuntimeException(msg);
        }
    }

    /**
     * Does nothing once surfaceDestroyed has dropped the renderer.
     */
    public final void setRendererEnabled(boolean enabled) {
        if (renderer != null) {
            renderer.renderEnabled = enabled;
        }
    }

    /**
     * Must run on a thread with a current GL context, since every call here goes to GLES20.
     * External textures are set to clamp-to-edge on both axes, and a failed call throws through
     * checkGlError before the SurfaceTexture is created.
     */
    public final void createTexture() {
        int[] textures = new int[1];
        int type = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
        GLES20.glGenTextures(1, IntBuffer.wrap(textures));
        GLES20.glBindTexture(type, textures[0]);
        GLES20.glTexParameteri(type, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(type, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(type, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(type, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        checkGlError();
        surfaceTexture = new ExternalTexture(textures[0]);
        surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture st) {
                // The listener may fire on any thread, so the update is handed to the GL thread
                // instead of being run here.
                queueEvent(frameAvailableTask);
            }
        });
    }

    public final boolean hasRenderer() {
        return renderer != null;
    }

    /**
     * Falls back to on-demand drawing and lets the renderer release what it holds; onResume
     * switches back to continuous drawing.
     */
    @Override
    public final void onPause() {
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        VORenderer render = this.renderer;
        if (render != null) {
            render.release();
        }
    }

    @Override
    public final void onResume() {
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
        // GLSurfaceView handles the new surface first; the renderer is then reset, if it has not
        // been dropped.
        VORenderer render = this.renderer;
        if (render != null) {
            render.reset();
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // A lost context leads to onResume on the kept renderer. Otherwise, holding the monitor, a
        // running player is stopped, any exception is ignored, and the renderer is handed to a
        // task on the GL thread and cleared here.
        if (renderer != null) {
            if (true == contextFactory.contextLost) {
                renderer.onResume();
            } else {
                synchronized (this) {
                    PlayerController.CoreHandle coreLocal = this.core;
                    if (coreLocal != null) {
                        try {
                            PlayerController player = coreLocal.owner;
                            if (!player.stopped) {
                                player.running = false;
                                PlayerController.shutdown(player);
                            }
                        } catch (Exception exc) {
                        }
                    }

                    VORenderer rendererLocal = this.renderer;
                    if (rendererLocal != null) {
                        RendererReleaseTask task = new RendererReleaseTask();
                        task.renderer = rendererLocal;
                        queueEvent(task);
                        this.renderer = null;
                    }
                }
            }
        }
        // Clearing this before GLSurfaceView tears down makes a later frameAvailableTask return
        // without touching the old texture.
        surfaceTexture = null;
        super.surfaceDestroyed(holder);
    }

    /**
     * Calls onPause on the renderer it was handed, because the view's own renderer field is
     * already null by the time the GL thread runs this task.
     */
    public static final class RendererReleaseTask implements Runnable {
        public VORenderer renderer = null;

        @Override
        public void run() {
            VORenderer r = renderer;
            if (r != null) {
                r.onPause();
            }
        }
    }
}
