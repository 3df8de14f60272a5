/*
 * Pairs a distance value with the unit it is measured in.
 */
package app.core.attr.measure

data class Measure(val value: Double, val unit: DistanceUnits)
