/*
 * Supplies a ThreshConfig; ThreshConfigHolder.loadConfig takes one and stores a copy.
 */
package config4

interface ConfigProvider {
    fun getThreshConfig(): ThreshConfig
}
