package app.resources;

import app.device.DeviceInfo2;
import app.host.PlayerHost;

public abstract class BasePlayerHost extends PlayerHost {

    public abstract com.alrelio.player.common.Player getPlayer();

    public abstract DeviceInfo2 getSettings();

    /**
     * Subclasses always reach PlayerHost with all three constructor arguments null.
     */
    protected BasePlayerHost() {
        super(null, null, null);
    }
}
