/*
 * Gson TypeToken subclass that captures Map<String, String>, so the generic type is kept despite
 * erasure.
 */
package com.alrelio.raltetro.auth

import com.google.gson.reflect.TypeToken

class BasicAuthManagementProviderLoadPreferencesType: TypeToken<Map<String, String>>()
