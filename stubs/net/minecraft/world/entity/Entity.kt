// Stand-in for the game.
package net.minecraft.world.entity

import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3

open class Entity(private val level: Level, private val pos: Vec3) {
    fun m_9236_() = level
    /**
     * Ignores partialTick; the game interpolates.
     */
    fun m_20318_(partialTick: Float) = pos
}
