/*
 * Stand-in for the operator's telemetry collector (the event hubs of the catalogue's hot and cold
 * stacks): it takes a batch of messages that carries a shared-access signature of the right form,
 * signed with the stack's key of the DMS's platform.sas section, and keeps its messages.
 */
package stubs.backend;

import static stubs.backend.Catalog.*;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Collector {
    static final String KEY_ID = "collector";
    static final String KEY = "stand-in collector signing key";
    private static final Pattern SAS = Pattern.compile("SharedAccessSignature sr=([^&]+)&sig=([^&]+)&se=(\\d+)&skn=([^&]+)");

    /** The messages received, by stack ("hot" or "cold"), each as its JSON object. */
    public final Map<String, List<Map<String, Object>>> received = new LinkedHashMap<>();
    /** While set (a test's own call), the collector refuses every upload with 503. */
    public volatile boolean refusing;

    /** A POST of a batch to the stack: 201 once kept, 401 for a signature of the wrong form, key or time, 503 while refusing. */
    BackendStub.Res receive(BackendStub.Req r, String stack, String resourceUri) throws Exception {
        String sas = r.h("Authorization");
        Matcher form = SAS.matcher(sas == null ? "" : sas);
        if (!form.matches()) return BackendStub.error(401, 401, "invalidSignature", "No shared-access signature");
        String sr = form.group(1), expiry = form.group(3);
        if (!URLDecoder.decode(sr, StandardCharsets.UTF_8).equals(resourceUri) || !KEY_ID.equals(form.group(4)))
            return BackendStub.error(401, 401, "invalidSignature", "Signature for another resource or key");
        if (Long.parseLong(expiry) < System.currentTimeMillis() / 1000)
            return BackendStub.error(401, 401, "expiredSignature", "Signature expired");
        String sig = Base64.getEncoder().encodeToString(BackendStub.hmac("HmacSHA256", KEY.getBytes(StandardCharsets.UTF_8), sr + "\n" + expiry));
        if (!URLEncoder.encode(sig, StandardCharsets.UTF_8).equals(form.group(2)))
            return BackendStub.error(401, 401, "invalidSignature", "Signature does not match");
        if (refusing) return BackendStub.error(503, 503, "unavailable", "Collector busy");
        List<Map<String, Object>> kept = received.computeIfAbsent(stack, k -> new ArrayList<>());
        for (Object message : (List<?>) parse(r.body)) kept.add(cast(message));
        return BackendStub.empty(201);
    }
}
