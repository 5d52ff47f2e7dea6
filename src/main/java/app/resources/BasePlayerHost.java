package app.resources;

import app.device2.SessionType;
import com.google.android.gms.cast.framework.Session;

public abstract class BasePlayerHost extends Session {

    public abstract com.alrelio.player.common.MediaClient getPlayer();

    public abstract SessionType getSettings();

    /**
     * Subclasses always reach Session with all three constructor arguments null.
     */
    protected BasePlayerHost() {
        super(null, null, null);
    }
}
