package app.core.attr.measure

/** A distance unit with its size in metres. */
enum class DistanceUnits(val ratio: Double) {
    meters(1.0),
    kilometers(1000.0)
}
