// Stand-in for the game; its buffer keeps what is drawn.
package com.mojang.blaze3d.vertex

import org.joml.Matrix4f
import org.joml.Vector3f

class PoseStack {
    class Pose(private val matrix: Matrix4f) { fun m_252922_() = matrix }
    private val poses = mutableListOf(Matrix4f())
    fun m_85836_() = poses.add(Matrix4f(poses.last()))
    fun m_85837_(x: Double, y: Double, z: Double) = poses.last().translate(x.toFloat(), y.toFloat(), z.toFloat())
    fun m_85849_() = poses.removeLast()
    fun m_85850_() = Pose(poses.last())
}

/**
 * A recording class, unlike the game's VertexConsumer interface; only position and colour are
 * kept.
 */
class VertexConsumer {
    val vertices = mutableListOf<Pair<Vector3f, Int>>()
    private var vertex = Vector3f() to 0
    fun m_252986_(matrix: Matrix4f, x: Float, y: Float, z: Float) = apply { vertex = matrix.transformPosition(x, y, z, Vector3f()) to 0 }
    fun m_193479_(argb: Int) = apply { vertex = vertex.first to argb }
    fun m_5752_() = vertices.add(vertex)
}
