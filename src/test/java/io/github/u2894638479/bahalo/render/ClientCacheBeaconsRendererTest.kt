/*
 * Tests the renderer through example.frame, writing beacons straight into a test world's cache and
 * checking the recorded vertices; each test ends by emptying that cache and restoring default
 * config. rings() treats alpha 0x80 vertices, taken in runs of 128, as rings.
 */
package io.github.u2894638479.bahalo.render

import example.frame
import io.github.u2894638479.bahalo.cache.*
import io.github.u2894638479.bahalo.config.Config
import io.github.u2894638479.bahalo.math.Vec3L
import kotlin.test.*

class ClientCacheBeaconsRendererTest {
    private val world = WorldKey("test")

    @AfterTest fun reset() { BeaconCacheMap[world].clear(); Config.instance = Config() }

    private fun put(x: Long, z: Long, color: Int = 0) {
        WorldKey.current = world
        BeaconCacheMap[world][Vec3L(x, 0, z)] = BeaconCache(1, listOf(color to 4, 0xFF to 3))
    }

    private fun vertices(x: Double = 0.0) = frame(x).buffers.values.flatMap { it.vertices }

    // Each ring's centre x, z and reach.
    private fun rings() = vertices().filter { it.second ushr 24 == 128 }.chunked(128).map { v ->
        val x = v.map { it.first.x }.average()
        "%.1f %.1f %.1f".format(x, v.map { it.first.z }.average(), v.maxOf { it.first.x } - x)
    }.toSet()

    // Expects a half-transparent blue ring at heights 0 to 1 and a beam red from 0 to 4 then blue
    // from 4 to 7, with the same output when the entity sits at 500.
    @Test fun drawsRingAndBeam() {
        put(10, -20, 0xFF0000)
        val drawn = setOf("800000ff 0", "800000ff 1", "ffff0000 0", "ffff0000 4", "ff0000ff 4", "ff0000ff 7")
        assertEquals(drawn, vertices().map { "%x %.0f".format(it.second, it.first.y) }.toSet())
        assertEquals(vertices(), vertices(500.0))
    }

    // Centres sit at block centre plus 0.5: (0+8+4+11)/4+0.5 gives 6.3. 11,4 joins 8,0 at distance
    // exactly 5, the default radius, while 17,4 stays alone at 6 and the red one has a different
    // beam.
    @Test fun mergesCloseBeaconsWithEqualBeams() {
        listOf(0L, 8, 4).forEach { put(it, 0) }
        put(11, 4)
        put(17, 4)
        put(4, 3, 0xFF0000)
        assertEquals(setOf("6.3 1.5 50.0", "17.5 4.5 20.0", "4.5 3.5 20.0"), rings())
    }

    @Test fun switchesAndNoWorld() {
        put(0, 0)
        put(4, 0)
        val special = Config.instance.special
        special.combineBeacon = false
        assertEquals(setOf("0.5 0.5 20.0", "4.5 0.5 20.0"), rings())
        special.enableBeaconHalos = false
        assertEquals(listOf(), vertices())
        special.enableBeaconHalos = true
        special.clientCache = false
        assertEquals(listOf(), vertices())
        special.clientCache = true
        WorldKey.current = null
        assertEquals(listOf(), vertices())
    }
}
