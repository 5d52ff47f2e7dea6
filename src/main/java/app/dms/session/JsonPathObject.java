/*
 * Wraps a JSONObject and reads values from it by dot-separated paths. Each step may also match an
 * "@"-prefixed key. The resolve method walks the path and converts what it finds, so nested
 * objects come back wrapped again and arrays come back as lists. readBoolean and readString build
 * on resolve and turn its result into a plain value, with a default when the path is missing or
 * has the wrong type.
 */
package app.dms.session;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import app.events.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonPathObject extends JSONObject {

    /**
     * Every lookup starts from this object, not from the inherited JSONObject contents.
     */
    public final JSONObject json;

    public JsonPathObject(JSONObject object) {
        this.json = object;
    }

    /**
     * Converts the array recursively. An element that fails to read is logged and stored as null,
     * so list positions still match the array; for example [1, {"a":2}, [3]] becomes [1, wrapped
     * object, [3]].
     */
    public static ArrayList<Object> toList(JSONArray array) {
        ArrayList<Object> res = new ArrayList<>();

        for (int i = 0, i_max = array.length(); i < i_max; i++) {
            Object obj = null;
            try {
                obj = array.get(i);
                if (obj instanceof JSONObject) {
                    obj = new JsonPathObject((JSONObject) obj);
                } else if (obj instanceof JSONArray) {
                    obj = toList((JSONArray) obj);
                }
            } catch (JSONException e) {
                Logger2.instance.error(e);
            }
            res.add(obj);
        }

        return res;
    }

    /**
     * Resolves a dot-separated path, also trying "@"-prefixed keys. An object holding only
     * a "#cdata-section" or "#text" entry is unwrapped to that value.
     */
    public final Object resolve(@NonNull String path) {
        // The split pattern is a regex, so the dot must be escaped. For example "a.b" gives the
        // components a and b.
        String[] components = path.split("\\.");
        Object current = json;
        for (String component : components) {
            try {
                if (current instanceof JSONObject) {
                    JSONObject currentObject = (JSONObject) current;
                    // A plain key wins over its "@" form when both exist.
                    if (currentObject.has(component)) {
                        current = ((JSONObject) current).get(component);
                    } else if (currentObject.has("@" + component)) {
                        current = ((JSONObject) current).get("@" + component);
                    } else {
                        current = null;
                        break;
                    }
                } else {
                    // The path still has components, but the current value is not an object, so
                    // the lookup fails.
                    current = null;
                    break;
                }
            } catch (JSONException exc) {
                // The loop goes on with null, and the next component then takes the non-object
                // branch and stops, so the result stays null.
                current = null;
            }
        }
        if (current instanceof JSONObject) {
            JSONObject obj = (JSONObject) current;

            Object res = null;

            try {
                // Only a single-entry object is unwrapped. For example {"#text":"abc"} gives
                // "abc", while {"#text":"abc","@id":"1"} stays wrapped.
                if (obj.length() == 1) {
                    if (obj.has("#cdata-section")) {
                        res = obj.get("#cdata-section");
                    } else if (obj.has("#text")) {
                        res = obj.get("#text");
                    } else {
                        res = new JsonPathObject(obj);
                    }
                } else {
                    res = new JsonPathObject(obj);
                }
            } catch (JSONException exc) {
                // Impossible
            }

            current = res;
        } else if (current instanceof JSONArray) {
            JSONArray obj = (JSONArray) current;
            current = toList(obj);
        }

        return current;
    }

    /**
     * Returns false when the path is missing. Strings count as true for "1", "true" or "yes" in
     * any case, and numbers are truncated to int first, so 0.5 gives false.
     */
    public final boolean readBoolean(String xpath) {
        boolean result = false;
        Object obj = resolve(xpath);
        if (obj instanceof Boolean) {
            result = (Boolean) obj;
        } else if (obj instanceof String) {
            String valueStr = ((String) obj).toLowerCase();
            if (valueStr.equals("1") || valueStr.equals("true") || valueStr.equals("yes")) {
                result = true;
            }
        } else if (obj instanceof Number) {
            result = ((Number) obj).intValue() != 0;
        }
        return result;
    }

    /**
     * Only real strings are returned; numbers or booleans at the path give null rather than being
     * converted.
     */
    public final String readString(String xpath) {
        Object obj = resolve(xpath);
        if (obj != null && obj instanceof String) {
            return (String) obj;
        }
        return null;
    }
}
