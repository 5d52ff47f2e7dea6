/*
 * A factory function selected by type. Type 0 yields a pager adapter over an empty string list,
 * and every other type yields Boolean.TRUE.
 */
package app.ui2;

import channellist.ChannelListPagerAdapter;

import kotlin.jvm.functions.Function0;

public final class LazyFactory implements Function0 {

    public final int type;

    public LazyFactory(int type)
    {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type){
            case 0:
                return new ChannelListPagerAdapter(java.util.Collections.<String>emptyList());
        }
        return Boolean.TRUE;
    }
}
