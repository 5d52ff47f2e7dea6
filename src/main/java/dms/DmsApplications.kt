package dms

import app.dms.session.DmsSettingsManager
import com.alrelio.raltetro.base.data.model.DmsApplication

/**
 * The DMS app list: the operator's applications that the DMS settings name, one section
 * "application.ID" each, holding the application's fields by name (type, label, actionType,
 * actionParameters, url, json, icon, adult).
 */
fun dmsApplications(settings: DmsSettingsManager): List<DmsApplication> =
    settings.getAll().mapNotNull { (section, values) ->
        if (!section.startsWith("application.", ignoreCase = true)) return@mapNotNull null
        fun value(name: String) = values[name]?.value
        DmsApplication(
            section.substringAfter('.'), value("type").orEmpty(), value("label"), value("actionType"),
            value("actionParameters"), value("url"), value("json"), value("icon"), value("adult").toBoolean()
        )
    }
