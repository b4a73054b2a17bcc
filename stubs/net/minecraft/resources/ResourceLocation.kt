// Stand-in for the game.
package net.minecraft.resources

data class ResourceLocation(val namespace: String, val path: String)
