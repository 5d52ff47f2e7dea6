package access;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class ContentSlot implements Function2<Composer, Integer, kotlin.Unit> {
    public final OtpCellsLayer host;
    public final Function2<Composer, Integer, kotlin.Unit> content;

    public ContentSlot(OtpCellsLayer host, Function2<Composer, Integer, kotlin.Unit> content, int changed) {
        this.host = host;
        this.content = content;
    }

    /**
     * The changed argument is ignored. content is forwarded to host.Decoration with the fixed flag
     * value 7.
     */
    @Override
    public kotlin.Unit invoke(Composer composer, Integer changed) {
        this.host.Decoration(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(7));
        return kotlin.Unit.INSTANCE;
    }
}
