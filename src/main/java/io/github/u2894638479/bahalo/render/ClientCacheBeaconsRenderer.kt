/*
 * Draws cached beacon halos and beams through an entity renderer bound to ClientCacheBeacons.
 * m_7392_ packs the frame's buffers, pose stack, game time and tick delta into a RenderParam and
 * passes it to render. render checks two config flags, offsets the pose by the entity's
 * interpolated position, and draws each ring and beam. cachedBeacons reads BeaconCacheMap for
 * WorldKey.current and, when combineBeacon is on, merges nearby beacons with equal segments into
 * one RenderableRing.
 */
package io.github.u2894638479.bahalo.render

import com.mojang.blaze3d.vertex.PoseStack

import io.github.u2894638479.bahalo.Entry
import io.github.u2894638479.bahalo.cache.BeaconCache
import io.github.u2894638479.bahalo.cache.BeaconCacheMap
import io.github.u2894638479.bahalo.cache.WorldKey
import io.github.u2894638479.bahalo.config.Config
import io.github.u2894638479.bahalo.math.Vec3D
import io.github.u2894638479.bahalo.math.Vec3L

import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.RenderType
import net.minecraft.client.renderer.culling.Frustum
import net.minecraft.client.renderer.entity.EntityRenderer
import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

class ClientCacheBeaconsRenderer(ctx: EntityRendererProvider.Context?) :
    EntityRenderer<ClientCacheBeacons>(ctx) {

    override fun m_5478_(entity: ClientCacheBeacons?): ResourceLocation { return Entry.texture }

    /**
     * Returns true whatever the entity, frustum or position.
     */
    override fun m_5523_(entity: ClientCacheBeacons?, frustum: Frustum?, x: Double, y: Double, z: Double): Boolean {
        return true
    }
    override fun m_7392_(
        entity: ClientCacheBeacons,
        yaw: Float,
        tickDelta: Float,
        matrices: PoseStack,
        vertexConsumers: MultiBufferSource,
        light: Int
    ) {
        val world = entity.m_9236_()
        // A null world gives a game time of 0.
        render(RenderParam(vertexConsumers,matrices,world?.m_46467_() ?: 0,tickDelta),entity)
    }

    fun render(rp: RenderParam,entity: Entity) {
        if(!Config.instance.special.clientCache) return
        if(!Config.instance.special.enableBeaconHalos) return
        try {
            // The call in finally is paired with this one and runs even if a ring throws.
            rp.ms.m_85836_()

            val pos = entity.m_20318_(rp.tickDelta)
            // Ring coordinates are absolute block positions, so the pose is offset by the negated
            // entity position before drawing.
            rp.ms.m_85837_(-pos.f_82479_,-pos.f_82480_,-pos.f_82481_)
            cachedBeacons().forEach {
                it.render(rp)
                it.renderBeam(rp)
            }
        } finally {
            rp.ms.m_85849_()
        }
    }

    override fun m_7860_(entity: ClientCacheBeacons?, tickDelta: Float): Vec3 {
        return Vec3(0.0,0.0,0.0)
    }

    private fun cachedBeacons(): List<RenderableRing> {
        val worldKey = WorldKey.current ?: return listOf()
        val beacons = BeaconCacheMap[worldKey]
        if(!Config.instance.special.combineBeacon) return beacons.map {(key,value) ->
            RenderableRing(key.toVec3D().plus(0.5,0.0,0.5),value.segments,1,value.level)
        }
        // Group beacons whose segments match and that lie within the combine radius of a group member
        val availableLists = mutableListOf<MutableList<Map.Entry<Vec3L,BeaconCache>>>()
        // Groups grow by chaining. With radius 6, A(0,0,0) starts a group, B(10,0,0) starts
        // another, and C(5,0,0) joins A's group. B's group then also matches C, so it is merged in
        // and removed, leaving one group of three.
        beacons.entries.forEach { entry ->
            var entryList: MutableList<Map.Entry<Vec3L, BeaconCache>>? = null
            availableLists.removeIf { list ->
                val any = list.firstOrNull { shouldCombine(it,entry) }
                if (any != null) {
                    if (entryList != null) {entryList!!.addAll(list);return@removeIf true}
                    list += entry
                    entryList = list
                }
                false
            }
            if(entryList == null) availableLists.add(mutableListOf(entry))
        }
        return availableLists.map {
            // A lone beacon is centred on its block. A group uses averaged coordinates, e.g. x =
            // (0+10+5)/3 + 0.5 = 5.5. It takes the first member's segments and adds up the
            // members' levels.
            if (it.size == 1) it.first().let {
                RenderableRing(it.key.toVec3D().plus(0.5,0.0,0.5),it.value.segments,1,it.value.level)
            }
            else {
                val x = it.map { it.key.x.toDouble() }.average() + 0.5
                val y = it.map { it.key.y.toDouble() }.average()
                val z = it.map { it.key.z.toDouble() }.average() + 0.5
                RenderableRing(Vec3D(x,y,z),it.first().value.segments,it.size,it.sumOf { it.value.level })
            }
        }
    }

    private fun shouldCombine(
        first: Map.Entry<Vec3L,BeaconCache>,
        second: Map.Entry<Vec3L,BeaconCache>,
    ): Boolean {
        // The 0.001 margin lets a distance equal to combineRadius still count.
        return first.value.segments == second.value.segments &&
                    first.key.distanceTo(second.key) <= Config.instance.special.combineRadius + 0.001
    }
}

class ClientCacheBeacons(level: Level, pos: Vec3) : Entity(level, pos)

class RenderParam(val vertexConsumers: MultiBufferSource, val ms: PoseStack, val gameTime: Long, val tickDelta: Float)

class RenderableRing(val pos: Vec3D, val segments: List<Pair<Int, Int>>, val count: Int, val level: Int) {
    /**
     * Draws one flat band, 1 high with 32 sides, in the colour of the last segment at alpha 128.
     * Its radius grows with level, e.g. level 4 gives 50.
     */
    fun render(rp: RenderParam) = band(rp, 10.0 + 10 * level, 32, pos.y, 1, segments.last().first, 128)

    /**
     * Stacks segments upward. [(c1,3),(c2,2)] draws bands from y to y+3 and from y+3 to y+5.
     */
    fun renderBeam(rp: RenderParam) = segments.fold(pos.y) { y, (color, height) -> band(rp, 0.25, 4, y, height, color, 255); y + height }

    private fun band(rp: RenderParam, radius: Double, sides: Int, y: Double, height: Int, color: Int, alpha: Int) {
        val buffer = rp.vertexConsumers.m_6299_(RenderType.m_110473_(Entry.texture))
        val matrix = rp.ms.m_85850_().m_252922_()
        // Each side adds one quad of four vertices. Corner `sides` lands on angle 2π, which meets
        // corner 0 and closes the ring.
        for (i in 0 until sides) for ((corner, dy) in listOf(i to 0, i to height, i + 1 to height, i + 1 to 0)) {
            val angle = corner * 2 * Math.PI / sides
            val x = (pos.x + radius * Math.cos(angle)).toFloat()
            val z = (pos.z + radius * Math.sin(angle)).toFloat()
            // Alpha is placed above the 24 colour bits, e.g. 128 gives 0x80000000 or color.
            buffer.m_252986_(matrix, x, (y + dy).toFloat(), z).m_193479_(alpha shl 24 or color).m_5752_()
        }
    }
}
