// Stand-in for the game.
package net.minecraft.client.renderer.culling

class Frustum
