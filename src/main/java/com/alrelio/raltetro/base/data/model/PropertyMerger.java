package com.alrelio.raltetro.base.data.model;

import kotlin.Unit;

import java.util.Map;

/**
 * Helper to merge (or patch) {@link Metric.Property} with {@link Metric4Location}.
 * <p>
 * Takes the property as base and merges the location params onto it.
 */
public final class PropertyMerger {
    /**
     * Returns null if either argument is null. Otherwise the other fields are copied unchanged
     * from property.
     */
    public static final Metric.Property mergeLocation(Metric.Property property, Metric4Location location) {
        if (property == null || location == null) {
            return null;
        }
        final Map<String, String> propertyParams = property.getParams();
        // A null params map on either side falls back to this map.
        final Map emptyMap = kotlin.collections.MapsKt.emptyMap();
        final Map params = kotlin.collections.MapsKt.toMutableMap(propertyParams == null ? emptyMap : propertyParams);
        final Map<String, String> locationParams = location.getParams();
        // This runs after the property params are taken, so on a duplicate key the location value
        // wins.
        params.putAll(locationParams != null ? locationParams : emptyMap);
        Unit ignored = Unit.INSTANCE;
        return property.copy(property.getType(), property.getDevice(), property.getSerial(), property.getVcid(), property.getChannelName(), params);
    }
}
