/*
 * Data holder wrapping a nullable list of AppData entries.
 */
package app.video

data class AppDataList(
    val list: List<AppData>?
)
