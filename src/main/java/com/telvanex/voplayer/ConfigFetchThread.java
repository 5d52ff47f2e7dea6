/*
 * Runs on its own thread to download a per-customer JSON logging config and apply it to a
 * PlayerController. run picks the customer name, builds the URL and sends a GET; a thrown error or
 * a null response calls handleMissingConfig, while a non-200 status does nothing. The body must
 * name the same customer and, when device-ID checking is on, the first listed device ID must match
 * this device, or nothing is applied. When enabled, the config array is applied and the static
 * configLoaded flag is set; proxy settings are applied only when both the proxy and device-ID
 * flags are true.
 */
package com.telvanex.voplayer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dr.HttpClient;
import java.net.HttpURLConnection;

public final class ConfigFetchThread extends Thread {
    public final PlayerController player;

    public ConfigFetchThread(PlayerController player) {
        this.player = player;
    }

    @Override
    public final void run() {
        String defaultCustomer = PlayerController.getCustomer();
        PlayerController controller = player;
        // A non-empty override wins; e.g. override "" with default "tenantA" gives "tenantA",
        // while override "tenantB" gives "tenantB". This chosen name is also what the response's
        // customer field must equal.
        String baseUrl = controller.customerOverride.isEmpty() ? defaultCustomer : controller.customerOverride;
        String baseURL = android.support.v4.media.i_2.c("https://config.example/logConfig/", baseUrl,
                "_logConfig.json");

        HttpClient.Response response = null;
        try {
            response = HttpClient.request(baseURL, "GET", null, null, true, null);
        } catch (Exception e) {
            // swallow any error, response remains null
        }
        // Only a failed or null request counts as a missing config; a response with a non-200
        // status skips the body below and never calls handleMissingConfig.
        if (response == null) {
            PlayerController.handleMissingConfig(controller);
            return;
        }
        if (response.statusCode == HttpURLConnection.HTTP_OK) {
            try {
                // A missing isEnabled, customer or packageName key throws JSONException, which the
                // outer catch logs, so nothing is applied.
                JSONObject json = new JSONObject(new String(response.body));
                boolean isEnabled = json.getBoolean("isEnabled");
                String jsonCustomer = json.getString("customer");
                String jsonPackage = json.getString("packageName");
                boolean isProxyEnabled = false;
                boolean isDeviceIdEnabled = false;
                // All three optional flags share one try, so if isProxyEnabled is present but a
                // later key is missing, isProxyEnabled keeps its value while isDeviceIdEnabled
                // stays false, which also blocks the proxy branch below.
                try {
                    isProxyEnabled = json.getBoolean("isProxyEnabled");
                    // Read but not used.
                    json.getBoolean("isRedirectEnabled");
                    isDeviceIdEnabled = json.getBoolean("isdeviceIDEnabled");
                } catch (JSONException ex) {
                    // Optional config fields are not present in this response.
                }
                // A config served for another customer name is dropped before anything is applied.
                if (!jsonCustomer.equals(baseUrl)) {
                    return;
                }
                if (isDeviceIdEnabled) {
                    String deviceId = PlayerController.getDeviceId(PlayerController.getContext(controller));
                    JSONArray deviceIds = json.getJSONArray("configdeviceID");
                    // Only the first entry of configdeviceID is compared; an empty array throws
                    // and lands in the outer catch.
                    String jsonDeviceId = deviceIds.getJSONObject(0).getString("deviceID");
                    if (!deviceId.equals(jsonDeviceId)) {
                        return;
                    }
                }
                if (isEnabled) {
                    if (jsonPackage != null && jsonPackage.length() > 0) {
                        String appPackage = PlayerController.getContext(controller).getPackageName();
                        if (!jsonPackage.equals(appPackage)) {
                            // A package name mismatch is not acted on.
                        }
                    }
                    JSONArray config = json.getJSONArray("config");
                    // The config is applied before the listener is told and before the static flag
                    // is set, so anything reacting to CONFIG_LOADED sees the new settings.
                    PlayerController.applyConfig(controller, config);
                    controller.notifyConfigLoaded(PlayerController.CONFIG_LOADED);
                    PlayerController.configLoaded = true;
                }
                // Requiring isDeviceIdEnabled means the proxy is only set after the device-ID
                // match above has passed.
                if (isProxyEnabled && isDeviceIdEnabled) {
                    JSONArray proxy = json.getJSONArray("configProxy");
                    String proxyProtocol = proxy.getJSONObject(0).getString("proxy");
                    String proxyHost = proxy.getJSONObject(0).getString("url");
                    String proxyPort = proxy.getJSONObject(0).getString("port");
                    String proxyUser = proxy.getJSONObject(0).getString("username");
                    String proxyPass = proxy.getJSONObject(0).getString("password");

                    // A protocol string matching none of the four names leaves PROXY_TYPE_NONE.
                    // The SOCKS_V5 test stands apart from the else-if chain, but the strings are
                    // mutually exclusive, so the result is the same.
                    PlayerController.ProxyType proxyType = PlayerController.ProxyType.PROXY_TYPE_NONE;
                    if (proxyProtocol.equals("HTTP")) {
                        proxyType = PlayerController.ProxyType.PROXY_TYPE_HTTP;
                    } else if (proxyProtocol.equals("HTTPS")) {
                        proxyType = PlayerController.ProxyType.PROXY_TYPE_HTTPS;
                    } else if (proxyProtocol.equals("SOCKS_V4")) {
                        proxyType = PlayerController.ProxyType.PROXY_TYPE_SOCKS_V4;
                    }

                    if (proxyProtocol.equals("SOCKS_V5")) {
                        proxyType = PlayerController.ProxyType.PROXY_TYPE_SOCKS_V5;
                    }

                    if (proxyHost != null && proxyPort != null) {
                        // A non-numeric port makes Integer.valueOf throw NumberFormatException;
                        // the outer catch logs it, so setProxy and the static proxy fields are
                        // skipped.
                        int port = Integer.valueOf(proxyPort);
                        String[] proxyValues = new String[]{proxyHost, proxyPort, proxyProtocol, proxyUser, proxyPass};
                        controller.setProxy(proxyHost, port, proxyType, proxyUser, proxyPass);
                        // The saved values keep the order host, port, protocol, user, password,
                        // and are stored only after setProxy returns.
                        PlayerController.proxyValues = proxyValues;
                        PlayerController.proxyConfigured = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
