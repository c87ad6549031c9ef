/*
 * Stand-in for the Hansel SDK (io.hansel, here under io.evdezo), not the real library: the SDK
 * is not served here and Hansel is an outside analytics / engagement service.
 */
package io.evdezo.core.logger

/** Log levels; HSLLogger writes a level's lines only while it is enabled. */
enum class HSLLogLevel {
    all, mid, debug;

    @JvmField
    var enabled: Boolean = false
}
