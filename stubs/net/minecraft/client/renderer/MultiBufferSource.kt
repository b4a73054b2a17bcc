// Stand-in for the game.
package net.minecraft.client.renderer

import com.mojang.blaze3d.vertex.VertexConsumer
import net.minecraft.resources.ResourceLocation

/**
 * Unlike the game's interface, keeps buffers per type.
 */
class MultiBufferSource {
    val buffers = LinkedHashMap<RenderType, VertexConsumer>()
    fun m_6299_(type: RenderType) = buffers.getOrPut(type) { VertexConsumer() }
}

data class RenderType(val texture: ResourceLocation) {
    companion object { fun m_110473_(texture: ResourceLocation) = RenderType(texture) }
}
