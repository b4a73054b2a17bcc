/*
 * Mutable feature switches in one replaceable shared instance; assigning a new Config restores all
 * defaults.
 */
package io.github.u2894638479.bahalo.config

class Config {
    val special = Special()
    class Special {
        var clientCache = true
        var enableBeaconHalos = true
        var combineBeacon = true
        var combineRadius = 5.0
    }

    companion object { var instance = Config() }
}
