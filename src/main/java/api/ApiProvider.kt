package api

/** The device server's API, made once from ApiFactory and shared by its callers. */
object ApiProvider {
    private val deviceApi: DeviceApi by lazy { ApiFactory.createDeviceApi() }

    @JvmStatic
    fun service(): DeviceApi = deviceApi
}
