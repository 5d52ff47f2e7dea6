/*
 * Gson TypeToken subclass that captures Map<String, Any>, so the generic type is kept despite
 * erasure.
 */
package com.alrelio.raltetro.auth

import com.google.gson.reflect.TypeToken

class GuestRegistrationServiceToMapType : TypeToken<Map<String, Any>>()
