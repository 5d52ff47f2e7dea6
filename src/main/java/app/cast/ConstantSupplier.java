/*
 * Supplies a value chosen by kind when invoked: 0 gives true, 1 a fixed int, 3 and 4 Unit, 2 a new
 * OkHttpClient, 5 a new DefaultFeedWorker, 6 a new leanback ArrayObjectAdapter over a
 * SectionPresenterSelector, and any other kind an X.509 CertificateFactory.
 */
package app.cast;

import com.alrelio.raltetro.ui.player.PlayerActivity2;
import com.alrelio.player.cast.ui.ExpandedControllerActivity;

import app.feed7.DefaultFeedWorker;
import okhttp3.OkHttpClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import tv.presenter.SectionPresenterSelector;

import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

public final class ConstantSupplier implements Function0 {
    /**
     * Fixed per instance; kinds 2, 5 and 6 build a new object on every invoke, so a caller that
     * needs one shared instance must keep the first result itself.
     */
    public final int kind;

    public ConstantSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                int companion = ExpandedControllerActivity.Companion;
                return true;
            }
            case 1: {
                PlayerActivity2.Launcher companion = PlayerActivity2.launcher;
                return 745018683;
            }
            case 2:
                return new OkHttpClient();
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return new DefaultFeedWorker();
            case 6:
                return new androidx.leanback.widget.ArrayObjectAdapter(new SectionPresenterSelector());
            default:
                // getInstance declares the checked CertificateException, which invoke cannot
                // declare, so it is handed to sneakyThrow and escapes as is.
                try {
                    return CertificateFactory.getInstance("X.509");
                } catch (CertificateException e) {
                    throw sneakyThrow(e);
                }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the same exception object leaves with its own
        // type and stack trace.
        throw (T) thrown;
    }
}
