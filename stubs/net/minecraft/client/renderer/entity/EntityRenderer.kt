// Stand-in for the game.
package net.minecraft.client.renderer.entity

import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.renderer.MultiBufferSource
import net.minecraft.client.renderer.culling.Frustum
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.Entity
import net.minecraft.world.phys.Vec3

/**
 * The context is ignored, and all four methods are abstract, though the game gives three default
 * bodies.
 */
abstract class EntityRenderer<T : Entity>(ctx: EntityRendererProvider.Context?) {
    abstract fun m_5478_(entity: T?): ResourceLocation
    abstract fun m_5523_(entity: T?, frustum: Frustum?, x: Double, y: Double, z: Double): Boolean
    abstract fun m_7392_(entity: T, yaw: Float, tickDelta: Float, matrices: PoseStack, vertexConsumers: MultiBufferSource, light: Int)
    abstract fun m_7860_(entity: T?, tickDelta: Float): Vec3
}

interface EntityRendererProvider { class Context }
