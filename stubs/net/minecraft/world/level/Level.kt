// Stand-in for the game.
package net.minecraft.world.level

class Level(private val gameTime: Long) { fun m_46467_() = gameTime }
