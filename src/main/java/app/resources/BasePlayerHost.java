package app.resources;

import app.device2.DeviceInfo2;
import com.google.android.gms.cast.framework.Session;

public abstract class BasePlayerHost extends Session {

    public abstract com.alrelio.player.common.MediaClient getPlayer();

    public abstract DeviceInfo2 getSettings();

    /**
     * Subclasses always reach Session with all three constructor arguments null.
     */
    protected BasePlayerHost() {
        super(null, null, null);
    }
}
