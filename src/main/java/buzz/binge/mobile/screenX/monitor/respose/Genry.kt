/*
 * Pairs a numeric id with a title as an immutable value.
 */
package buzz.binge.mobile.screenX.monitor.respose

data class Genry(
   val id: Int,
   val title: String
)
