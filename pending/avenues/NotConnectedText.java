package avenues;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import com.alrelio.raltetro.R;

/**
 * Supplies the not-connected popup message, read from the context on every invoke; both branches
 * of the switch return the same string.
 */
public final class NotConnectedText implements Function0 {
    public final int kind;
    public final Context context;

    public NotConnectedText(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0:  {
                return context.getString(R.string.s_not_connected_popup_message);
            }
            default: {
                return context.getString(R.string.s_not_connected_popup_message);
            }
        }
    }
}
