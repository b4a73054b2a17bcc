/*
 * Caches beacons per world, keyed by block position; WorldKey.current picks the active world, and
 * BeaconCacheMap creates a world's map on first lookup.
 */
package io.github.u2894638479.bahalo.cache

import io.github.u2894638479.bahalo.math.Vec3L

// segments: bottom up, colour 0xRRGGBB to height.
data class BeaconCache(val level: Int, val segments: List<Pair<Int, Int>>)

data class WorldKey(val name: String) { companion object { var current: WorldKey? = null } }

object BeaconCacheMap {
    private val worlds = HashMap<WorldKey, MutableMap<Vec3L, BeaconCache>>()
    operator fun get(key: WorldKey) = worlds.getOrPut(key) { mutableMapOf() }
}
