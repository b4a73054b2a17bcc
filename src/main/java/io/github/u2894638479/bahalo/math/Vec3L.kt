/*
 * Integer and double vectors; Vec3L converts to Vec3D and gives Euclidean distance from its
 * squared Long differences.
 */
package io.github.u2894638479.bahalo.math

data class Vec3L(val x: Long, val y: Long, val z: Long) {
    fun toVec3D() = Vec3D(x.toDouble(), y.toDouble(), z.toDouble())
    fun distanceTo(other: Vec3L) = Math.sqrt(listOf(x - other.x, y - other.y, z - other.z).sumOf { it * it }.toDouble())
}

data class Vec3D(val x: Double, val y: Double, val z: Double) {
    fun plus(x: Double, y: Double, z: Double) = Vec3D(this.x + x, this.y + y, this.z + z)
}
