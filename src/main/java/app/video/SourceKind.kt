/*
 * Source-retained annotation whose companion holds two integer constants, 1 and 2.
 */
package app.video

@Retention(AnnotationRetention.SOURCE)
annotation class SourceKind {

    companion object {

        const val X = 1

        const val Y = 2
    }
}
