package cast.internal;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import api.CacheHolder;

public final class Constants {
    public static final CacheHolder.CacheKey key = new CacheHolder.CacheKey<>();

    static {
        // Touches the shared charset and pattern constants during class initialization.
        Charset charset = StandardCharsets.UTF_8;
        // Reading this non-constant field forces PatternHolder to initialize whenever Constants
        // initializes.
        Pattern pattern = PatternHolder.pattern;
    }
}
