/*
 * Resolves the operators of URL templates into parameter values. resolveParameters sends each
 * named UrlParam through resolveOperator, which first resolves nested UrlParamValue arguments
 * recursively and then takes a value by operator name from the caller's parametersMap, DMS
 * settings, device preferences or ChannelListManager. Only outermost results are URL-encoded, and
 * only when encoding was not turned off. The "videostreams" operator ranks stream formats by a
 * per-target priority list, filters them by the target's DRM support, and asks applyStreamMatch
 * for an entitled match before a plain one. A match writes path, format and DRM fields back into
 * parametersMap, so that map is both input and output.
 */
package app.net.converter

import android.content.Context
import android.net.Uri
import app.common.CommonAppManager
import app.diamond.DeviceSession
import app.net.converter.StreamSupport as StreamSupportConfig
import app.service.ServiceLocator
import com.alrelio.raltetro.R
import com.alrelio.raltetro.base.channel.ChannelListManager
import com.alrelio.raltetro.base.data.model.FeedItem
import com.alrelio.raltetro.base.data.model.UrlParam
import com.alrelio.raltetro.base.data.model.UrlParamValue
import app.dms.session.DmsSetting
import app.dms.session.DmsSettingsManager
import app.player2.PlayerFactory2 as PlayerFactory
import app.player2.PlayerViewModel
import app.locale.DateFormatter
import app.locale.DateParser
import app.service.ProductProviders
import app.feed10.ProgramDetailsFormatter
import app.events.Logger2
import java.util.Date
import kotlin.time.Duration.Companion.milliseconds

open class PlaybackUrlBuilder(context: Context) {
	/**
	 * Each of these six loads a comma-separated resource string that serves as the default
	 * stream-priority list for one player target in "videostreams".
	 */
	val localPlayerAppId = lazy { context.getString(R.string.videoplayer_stream_priorities) }
	val chromecastAppId = lazy { context.getString(R.string.chromecast_stream_priorities) }
	val tvLauncherAppId = lazy { context.getString(R.string.tvlauncher_stream_priorities) }
	val netboxAppId = lazy { context.getString(R.string.netbox_stream_priorities) }
	val smartviewAppId = lazy { context.getString(R.string.smartview_stream_priorities) }
	val connectSdkAppId = lazy { context.getString(R.string.connectsdk_stream_priorities) }
	/**
	 * Decides whether a local deeplink tries the "androidtv" entry before "android".
	 */
	val localDeeplinkEnabled = lazy { CommonAppManager(context).config.isTv }
	/**
	 * Being lazy, the settings manager, session and locator are only created when an operator
	 * first needs them.
	 */
	val platformConfig = lazy { DmsSettingsManager.getOrCreate(context) }
	val applicationConfig = lazy { DeviceSession.getInstance(context) }
	val languagesProvider = lazy { ServiceLocator.getInstance(context) }

	val dmsSettingsManager: DmsSettingsManager get() = platformConfig.value

	/**
	 * Each parameter's name maps to its resolved value, with an empty name when the name is null.
	 * With noUriEncode = true the results come back unencoded. A null value resolves to null, and
	 * if names repeat, associate keeps the last one.
	 */
	fun resolveParameters(
		parameters: List<UrlParam>,
		parametersMap: LinkedHashMap<String, Any?>?
	): Map<String, Any?> = parameters.associate { param ->
		param.name.orEmpty() to param.value.run { resolveOperator(this?.op, this?.args ?: ArrayList(), parametersMap, false, noUriEncode = true) }
	}

	@Suppress("UNCHECKED_CAST")
	open fun resolveOperator(
		operator: String?,
		args: List<Any?>,
		parametersMap: MutableMap<String, Any?>?,
		isNested: Boolean,
		noUriEncode: Boolean?
	): Any? {
		// mapNotNull drops nested arguments that resolve to null, so positions shift: [nestedNull,
		// "x"] becomes ["x"], and it[0] then reads "x".
		val mappedArgs = args.mapNotNull { arg ->
			if (arg is UrlParamValue) {
				resolveOperator(arg.op, arg.args, parametersMap, true, arg.noUriEncode)
			} else {
				arg
			}
		}

		// Encoding is on unless the caller passed noUriEncode = true. Branches that build
		// already-encoded or raw text switch it off.
		var encode = noUriEncode != true

		// A null from this when skips the encoding step below, and the method returns null.
		return when (operator) {
			"deeplinkParameter" -> (parametersMap?.get(operator) as String?).also { encode = false }
			"vfDistributor" -> dmsSettingsManager.getRawValue("platform.vf", "distributor")
			"channelList" -> (parametersMap?.get("channelList") as List<*>?)
				?: if (parametersMap != null && parametersMap.containsKey("noListAlias")) {
					ChannelListManager.createChannelFilter().apply {
						flags = 32
						filterMode = 1000
					}.filter().map { it.id }
				} else {
					ChannelListManager.currentListAlias
				}
			"favouriteChannels" -> {
				// The favourites are narrowed to the ids in "channelList" when that list is given;
				// otherwise all favourites go through the same filter.
				val channelList = parametersMap?.get("channelList") as List<*>?
				val channels = if (channelList != null) {
					ChannelListManager.getFavouriteChannels().filterTo(ArrayList()) { channelList.contains(it.id) }
				} else {
					ChannelListManager.getFavouriteChannels()
				}

				ChannelListManager.ChannelFilter(channels).apply {
					flags = 32
					filterMode = 1000
				}.filter().map { it.id }
			}
			"favouritePrograms" -> emptyList<Any?>()
			"imageHeight" -> getMapValueString(operator, parametersMap)
			"imageWidth" -> getMapValueString(operator, parametersMap)
			"itemId" -> getMapValueString(operator, parametersMap)
			"listId" -> getMapValueString(operator, parametersMap)
			"assetId" -> getMapValueString(operator, parametersMap)
			"searchString" -> getMapValueString(operator, parametersMap)
			"imageVariant" -> getMapValueString(operator, parametersMap)
			"channel2ChannelGr" -> mappedArgs.takeIf { it.isNotEmpty() }
				?.let { ChannelListManager.groupIdByChannelId[it[0] as String] }
			"channelGr2ChannelList" -> mappedArgs.takeIf { it.isNotEmpty() }
				?.let { ChannelListManager.channelIdsByGroupId[it[0] as String] } ?: emptyList<Any?>()
			"tag2ChannelList" -> mappedArgs.takeIf { it.isNotEmpty() }
				?.let { ChannelListManager.channelIdsByTag[it[0] as String] } ?: emptyList<Any?>()
			"options" -> {
				encode = false
				// The first argument names the section. For example, "foo" reads
				// "platform.foo.options".
				val section = "platform.${mappedArgs.takeIf { it.isNotEmpty() }?.let { it[0] as String }}.options"
				val options = dmsSettingsManager.getAll()[section] as Map<String, DmsSetting>?

				options?.let {
					// Each setting becomes "&name=value" with both parts encoded. Sorting keeps
					// the output stable; for example, b=2 and a=1 give "&a=1&b=2". A missing
					// section gives an empty string.
					ArrayList<String>(it.size).run {
						for (setting in it.values) {
							add("&${UrlFormatter.urlEncode(setting.name)}=${UrlFormatter.urlEncode(setting.value)}")
						}
						sorted().joinToString("")
					}
				}.orEmpty()
			}
			"selected" -> (mappedArgs[0] as? String)?.let { keyFragmentToFind ->
				(parametersMap?.get("currentFeedItem") as FeedItem?)?.run {
					// The candidate ids are checked in this order: series, season, item, primary
					// item, location ref, then external id. The first one that starts with the
					// argument wins.
					listOfNotNull(
						seriesData?.id,
						seasonData?.id,
						id,
						getPrimaryItem().id,
						findPrimaryLocation()?.locationRef?.id,
						findPrimaryLocation()?.all?.externalId
					).firstOrNull { it.startsWith(keyFragmentToFind) }
				}
			}
			"key" -> parametersMap?.get(operator) as String?
			"defaultKey" -> parametersMap?.get(operator) as String?
			"applicationId" -> applicationConfig.value.preferences.values["applicationid"]
			"subscriberId" -> applicationConfig.value.preferences.values["subscriberid"]
			"oem" -> dmsSettingsManager.getRawValue("platform", "oem")
			"realm" -> dmsSettingsManager.getRawValue("platform", "realm")
			"reminders" -> emptyList<Any?>()
			"deleteChildren" -> parametersMap?.get("deleteChildren") as Boolean?
			"or" -> mappedArgs.firstOrNull {
				(it is List<*> && it.isNotEmpty()) || (it is String && it.isNotEmpty())
			}
			"lang" -> languagesProvider.value.languages
			"followed" -> emptyList<Any?>()
			"tag2ListAlias" -> mappedArgs.takeIf { it.isNotEmpty() }
				?.let { ChannelListManager.availableAliases[it[0] as String] }
			"valueList" -> mappedArgs
			"vfProductId" -> ProductProviders.providers.entries.firstNotNullOfOrNull { it.value.getProductId() }
				?: dmsSettingsManager.getRawValue("platform.vf", "defaultProductId")
			"vfDevice" -> dmsSettingsManager.getRawValue("platform.vf", "device")
			"date" -> parametersMap?.run {
				// With exactly two arguments, the first names a map key holding the base time, and
				// the second is an offset in seconds. Any other count leaves both at 0.
				var range = 0L
				var addOffset = 0L

				if (mappedArgs.size == 2) {
					range = get(mappedArgs[0] as String) as Long
					addOffset = (mappedArgs[1] as Double).toLong()
				}

				ProgramDetailsFormatter.formatFloorDate(range, 1000 * addOffset)
			}
			"range" -> {
				// The base comes from the map's "range" key, and the first argument is a step in
				// seconds, converted to milliseconds before flooring.
				val rangeFrom = parametersMap?.get("range") as Long? ?: 0L
				val rangeTo = mappedArgs.takeIf { it.isNotEmpty() }?.let { (it[0] as Double).toLong() } ?: 0L

				DateParser.fromDuration(ProgramDetailsFormatter.floorToMultiple(rangeFrom, rangeTo * 1000).milliseconds)
			}
			"now" -> UrlFormatter.formatNowTime(mappedArgs)
			"union" -> (mappedArgs as List<Iterable<Any?>>).flatten()
				.distinct()
			"settings" -> dmsSettingsManager.getString(
				mappedArgs[0].toString(),
				mappedArgs[1].toString(),
				mappedArgs.takeIf { it.size >= 3 }?.getOrNull(2)?.toString().orEmpty()
			)
			"videostreams" -> {
				encode = false

				// Targets without a case here, such as local webview, get a null config and
				// therefore no candidates, so the result is null.
				val targetPlayerParam: String? = parametersMap?.get("playerTargetType") as? String
				val config = when (targetPlayerParam) {
					"playerTargetType_connectsdk" -> StreamSupportConfig(
						settingSection = "connectsdk",
						defaultStreamPriorities = connectSdkAppId.value,
						isSupportingPlayready = false,
						isSupportingWidevine = true
					)
					"playerTargetType_local_player" -> {
						// For the local player only, DRM support is queried from a real player
						// instance rather than fixed per target.
						val localPlayer = PlayerFactory.createDefaultPlayer()

						StreamSupportConfig(
							settingSection = "videoplayer",
							defaultStreamPriorities = localPlayerAppId.value,
							isSupportingPlayready = localPlayer.supportsPlayready(),
							isSupportingWidevine = localPlayer.supportsWidevine()
						)
					}
					"playerTargetType_smartview" -> StreamSupportConfig(
						settingSection = "smartview",
						defaultStreamPriorities = smartviewAppId.value,
						isSupportingPlayready = false,
						isSupportingWidevine = true
					)
					"playerTargetType_netbox" -> StreamSupportConfig(
						settingSection = "netbox",
						defaultStreamPriorities = netboxAppId.value,
						isSupportingPlayready = true,
						isSupportingWidevine = false
					)
					"playerTargetType_tv_launcher" -> StreamSupportConfig(
						settingSection = "tvlauncher",
						defaultStreamPriorities = tvLauncherAppId.value,
						isSupportingPlayready = false,
						isSupportingWidevine = false
					)
					"playerTargetType_chromecast" -> StreamSupportConfig(
						settingSection = "chromecast",
						defaultStreamPriorities = chromecastAppId.value,
						isSupportingPlayready = true,
						isSupportingWidevine = true
					)
					else -> null
				}

				// A non-empty override in targetTypes wins. Otherwise the list comes from the
				// target section's "streampriorities" setting, which defaults to the resource
				// string, and it is split on commas.
				val streamCandidates: List<StreamFormat> = config
					?.let {
						(targetTypes[targetPlayerParam]?.takeIf { priorities -> priorities.isNotEmpty() }
							?: dmsSettingsManager.getString(it.settingSection.orEmpty(), "streampriorities", it.defaultStreamPriorities)
								.split(','))
							.mapNotNull { priority ->
								val streamFormat =
									if (priority.contains('.')) {
										// The dotted form is "Alrelio.<type>[.<drm>]"; any other
										// prefix drops the entry and parts after the third are
										// ignored.
										priority
											.split('.')
											.takeIf { it.size >= 2 && it[0] == "Alrelio" }
											?.let { priorityParts ->
												if (priorityParts.size == 2) {
													createStreamFormat(priorityParts[1], null)
												} else {
													createStreamFormat(priorityParts[1], priorityParts[2])
												}
											}
									} else {
										// The short names map to type and DRM pairs, with an empty
										// string meaning a clear stream. Unknown names give null
										// and are dropped.
										when (priority) {
											"dash" -> StreamFormat("dash", "")
											"dashplayready" -> StreamFormat("dash", "playready")
											"dashwidevine" -> StreamFormat("dash", "widevine")
											"hls" -> StreamFormat("hls", "")
											"hlsplayready" -> StreamFormat("hls", "playready")
											"hlswidevine" -> StreamFormat("hls", "widevine")
											"mp4" -> StreamFormat("mp4", "")
											"mss" -> StreamFormat("mss", "")
											"mssplayready" -> StreamFormat("mss", "playready")
											else -> null
										}
									}

								// A format is kept only if the target supports its DRM, while
								// clear streams always pass. For example, netbox keeps
								// "dashplayready" but drops "dashwidevine".
								if (when (streamFormat?.drm) {
										"playready" -> it.isSupportingPlayready
										"widevine" -> it.isSupportingWidevine
										"" -> true
										else -> false
									}
								) {
									streamFormat
								} else {
									null
								}
							}
					}
					?: emptyList()

				// Two passes keep priority order within each mode, but any entitled candidate
				// beats every plain one, even one ranked higher.
				val streamMatch: StreamFormat? =
					//Look for entitlement match
					streamCandidates.firstOrNull {
						applyStreamMatch(mappedArgs, it.drm, it.type, parametersMap, true)
					} ?:
					//Look for normal match
					streamCandidates.firstOrNull {
						applyStreamMatch(mappedArgs, it.drm, it.type, parametersMap, false)
					}

				// applyStreamMatch has just written "path" into the map, so the match is reported
				// by returning that path.
				streamMatch?.let { parametersMap?.get("path") as String? }
			}
			"deeplink" -> {
				encode = false

				// Netbox uses the "dial" entry. Local deeplinks on TV try "androidtv" before
				// falling back to "android"; other devices use "android" only. All other targets
				// give null.
				when (parametersMap?.get("playerTargetType") as? String) {
					"playerTargetType_netbox" -> {
						findDeeplinkPath("dial", mappedArgs)
					}
					"playerTargetType_local_deeplink" -> {
						return if (localDeeplinkEnabled.value) {
							findDeeplinkPath("androidtv", mappedArgs)
								?: findDeeplinkPath("android", mappedArgs)
						} else {
							findDeeplinkPath("android", mappedArgs)
						}
					}
					else -> null
				}
			}
			else -> operator.also {
				Logger2.log("Unhandled operator [%s]", operator)
			}
		}?.let { result ->
			if (isNested || !encode) {
				return result
			}

			// A list is turned into JSON array text before encoding. Maps and other types become
			// null.
			return when (result) {
				is String -> UrlFormatter.urlEncode(result)
				is List<*> -> UrlFormatter.urlEncode(UrlFormatter.toJsonArray(result))
				is Boolean -> result.toString()
				is Number -> result.toString()
				else -> null
			}
		}
	}

	/**
	 * An empty drm marks a clear stream, matching how drmMatches treats null and empty.
	 */
	data class StreamFormat(val type: String, val drm: String)

	object UrlFormatter {
		fun urlEncode(s: String?): String =
			if (s == null) "" else Uri.encode(s)

		/**
		 * Each element is quoted through toString without escaping. For example, [1, "a"] gives
		 * ["1","a"], and a null element becomes "null" in quotes.
		 */
		fun toJsonArray(input: List<*>): String =
			StringBuilder("[").run {
				val iter = input.iterator()
				while (iter.hasNext()) {
					append("\"${iter.next()}\"")
					if (iter.hasNext()) {
						append(',')
					}
				}

				append(']')
				toString()
			}

		/**
		 * Both arguments must be numbers, since asLong casts them to Number.
		 */
		fun formatNowTime(mappedArgs: List<Any>?): String {
			val rangeFrom = mappedArgs
				?.takeIf { it.isNotEmpty() }
				?.get(0)
				?.asLong() ?: 0L

			val rangeTo = mappedArgs?.takeIf { it.size >= 2 }
				?.get(1)
				?.asLong() ?: 0L

			// The time is floored to a multiple of the first argument and the second is added, both in
			// seconds; e.g. [0, 60] gives now plus 60,000 ms.
			var timeFrom = System.currentTimeMillis()
			timeFrom = ProgramDetailsFormatter.floorToMultiple(timeFrom, rangeFrom * 1000)
			timeFrom += rangeTo * 1000

			return DateFormatter.format(Date(timeFrom))
		}

		private fun Any.asLong(): Long = (this as Number).toLong()

		/**
		 * The when has no else, so it compiles only while every PlayerTarget has a case. The
		 * strings are the values read from parametersMap["playerTargetType"].
		 */
		fun playerTargetTypeName(targetPlayer: PlayerViewModel.PlayerTarget): String =
			when (targetPlayer) {
				PlayerViewModel.PlayerTarget.Chromecast -> "playerTargetType_chromecast"
				PlayerViewModel.PlayerTarget.Netbox -> "playerTargetType_netbox"
				PlayerViewModel.PlayerTarget.TvLauncher -> "playerTargetType_tv_launcher"
				PlayerViewModel.PlayerTarget.LocalPlayer -> "playerTargetType_local_player"
				PlayerViewModel.PlayerTarget.LocalWebView -> "playerTargetType_local_webview"
				PlayerViewModel.PlayerTarget.SamsungSmartview -> "playerTargetType_smartview"
				PlayerViewModel.PlayerTarget.LgConnectSdk -> "playerTargetType_connectsdk"
				PlayerViewModel.PlayerTarget.LocalIntent -> "playerTargetType_local_intent"
				PlayerViewModel.PlayerTarget.LocalDeepLink -> "playerTargetType_local_deeplink"
			}
	}

	companion object {
		/**
		 * The keys are the six targets that have a "videostreams" config. With every list empty,
		 * the settings or resource priorities are used unless an entry is replaced.
		 */
		val targetTypes: LinkedHashMap<String, List<String>> = linkedMapOf(
			"playerTargetType_chromecast" to emptyList(),
			"playerTargetType_tv_launcher" to emptyList(),
			"playerTargetType_netbox" to emptyList(),
			"playerTargetType_local_player" to emptyList(),
			"playerTargetType_smartview" to emptyList(),
			"playerTargetType_connectsdk" to emptyList()
		)

		/**
		 * Only map arguments are considered. The first whose "type" equals the requested type
		 * supplies its "path", if that path is a string.
		 */
		fun findDeeplinkPath(type: String, mappedArgs: List<Any?>): String? =
			mappedArgs.firstOrNull {
				it is Map<*, *> && it["type"] == type
			}?.run {
				(this as Map<*, *>)["path"] as? String
			}

		// Without a map the key itself is the value
		fun getMapValueString(key: String?, map: Map<*, *>?): String? {
			if (key == null) {
				return null
			}
			if (map == null) {
				return key
			}
			// A present key with a null value gives null. Other values are turned into strings;
			// for example, 300 becomes "300".
			return map[key]?.toString()
		}

		/**
		 * Looks for a stream of [streamType] with a DRM matching [drm] and, when found, copies the
		 * stream and DRM details into [parametersMap].
		 */
		fun applyStreamMatch(
			mappedArgs: List<Any?>,
			drm: String,
			streamType: String,
			parametersMap: MutableMap<String, Any?>?,
			enableEntitlementMode: Boolean
		): Boolean {
			// Streams are tried in argument order, and the first one that qualifies writes its
			// fields into the map and ends the search.
			streams@ for (stream in mappedArgs) {
				if (stream !is Map<*, *>) {
					continue
				}
				if (streamType != stream["type"] as String?) {
					continue
				}

				// What follows depends on the mode and on whether there is a drms list:
				// entitlement mode, a plain drms list, or the stream's own "drm" field.
				val drms = stream["drms"] as List<*>?

				if (enableEntitlementMode) {
					// Entitlement mode needs a drms entry whose type matches and which carries an
					// ntgEntitlement map. Streams without one are skipped.
					if (drms == null) {
						continue
					}

					val entitledDrm = drms.firstOrNull {
						val drmEntry = it as Map<*, *>
						drmMatches(drm, drmEntry["type"] as String?) && drmEntry["ntgEntitlement"] != null
					} as Map<*, *>? ?: continue@streams

					val entitlement = entitledDrm["ntgEntitlement"] as Map<*, *>
					parametersMap?.run {
						this["drmType"] = entitledDrm["type"] as String?
						this["entitlement"] = true
						this["customData"] = entitlement["customData"] as String?
						this["service"] = entitlement["service"] as String?
						this["url"] = entitlement["url"] as String?
					}
				} else if (drms != null) {
					// A clear request on a stream with an empty drms list matches without writing
					// any DRM fields. Otherwise there must be a matching entry without an
					// entitlement; for example, "" against [{type: "widevine"}] skips the stream.
					if (drms.isNotEmpty() || drm != "") {
						val matchingDrm = drms.firstOrNull {
							val drmEntry = it as Map<*, *>
							drmMatches(drm, drmEntry["type"] as String?) && drmEntry["ntgEntitlement"] == null
						} as Map<*, *>? ?: continue@streams

						parametersMap?.run {
							this["drmType"] = matchingDrm["type"] as String?
							this["laUrl"] = (matchingDrm["laUrl"] as Map<*, *>?)?.get("url") as String?
							this["customData"] = (matchingDrm["customData"] as Map<*, *>?)?.get("customData") as String?
						}
					}
				} else {
					// Without a drms list, the stream's own "drm" field is compared instead.
					if (!drmMatches(drm, stream["drm"] as String?)) {
						continue
					}
					parametersMap?.put("drmType", drm)
				}

				// These fields are written for every match, whatever the mode.
				val properties = stream["properties"] as? Map<*, *>
				parametersMap?.run {
					this["streamFormat"] = stream["type"]
					this["path"] = stream["path"]
					this["subtitles"] = properties?.get("subtitles")
				}
				return true
			}
			return false
		}

		/**
		 * Null and empty strings both count as clear. For example, ("", null) is true, while
		 * ("widevine", null) is false.
		 */
		fun drmMatches(drm: String, drmType: String?): Boolean =
			drm == drmType || (drm.isEmpty() && drmType.isNullOrEmpty())

		/**
		 * Only four stream types and null, "playready" or "widevine" DRM are accepted. For
		 * example, "Alrelio.dash" gives (dash, ""), and "Alrelio.dash.fairplay" gives null.
		 */
		fun createStreamFormat(streamType: String, drm: String?): StreamFormat? =
			when (streamType) {
				"hls", "mp4", "mss", "dash" -> streamType
				else -> null
			}?.let { type ->
				when (drm) {
					null -> ""
					"playready" -> "playready"
					"widevine" -> "widevine"
					else -> null
				}?.let { drm ->
					StreamFormat(type, drm)
				}
			}
	}
}

/** A location as a whole, and the id the backend gives its channel (the app's own is channelInternalId). */
private val com.alrelio.raltetro.base.data.model.FeedItemLocationContext.all get() = locationRef
private val com.alrelio.raltetro.base.data.model.FeedItemLocationAll.externalId get() = channelEpgId
