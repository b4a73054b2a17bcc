/*
 * Holds the halo texture location, namespace bahalo, as one shared value.
 */
package io.github.u2894638479.bahalo

import net.minecraft.resources.ResourceLocation

object Entry {
    val texture = ResourceLocation("bahalo", "textures/halo.png")
}
