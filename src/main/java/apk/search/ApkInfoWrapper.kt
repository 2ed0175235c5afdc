/*
 * Bundles a possibly null list of parsed APK entries into one value.
 */
package apk.search

data class ApkInfoWrapper(val apkInfoList:List<AppInfo>?) {

    override fun toString() = "SearchApkWrapperData(apkInfos=$apkInfoList)"

}
