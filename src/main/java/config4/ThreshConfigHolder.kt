/*
 * Keeps one shared ThreshConfig. setConfig stores a copy, yet threshConfig returns the held
 * object, so changing its fields changes the shared state.
 */
package config4

class ThreshConfigHolder {
    private var config = ThreshConfig()
    fun setConfig(config: ThreshConfig) {
        this.config = config.copy()
    }

    fun loadConfig(configParse: ConfigProvider) {
        setConfig(configParse.getThreshConfig())
    }

    companion object {
        val instance = ThreshConfigHolder()
        val threshConfig get() = instance.config
    }
}
