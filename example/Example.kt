// Plays the game's part, the camera at the origin.
package example

import com.mojang.blaze3d.vertex.PoseStack
import io.github.u2894638479.bahalo.cache.*
import io.github.u2894638479.bahalo.math.Vec3L
import io.github.u2894638479.bahalo.render.*
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

/**
 * Renders one frame into a fresh buffer source and returns it, with both the entity and the pose
 * moved x along the X axis.
 */
fun frame(x: Double) = MultiBufferSource().also {
    val entity = ClientCacheBeacons(Level(0), Vec3(x, 0.0, 0.0))
    val renderer = ClientCacheBeaconsRenderer(null)
    val ms = PoseStack().apply { m_85837_(x, 0.0, 0.0) }
    // The frustum is null, and drawing happens only if m_5523_ accepts the entity.
    if (renderer.m_5523_(entity, null, 0.0, 0.0, 0.0)) renderer.m_7392_(entity, 0f, 0f, ms, it, 0)
}

fun main() {
    WorldKey.current = WorldKey("overworld")
    // Three level 1 beacons, each one white segment 4 high; the first two stand 4 apart.
    BeaconCacheMap[WorldKey.current!!] += listOf(Vec3L(0, 0, 0), Vec3L(4, 0, 0), Vec3L(60, 0, 60)).associateWith { BeaconCache(1, listOf(0xFFFFFF to 4)) }
    for ((type, buffer) in frame(10.0).buffers) {
        println(type)
        for ((v, color) in buffer.vertices) println("%.2f %.2f %.2f %08x".format(v.x, v.y, v.z, color))
    }
}
