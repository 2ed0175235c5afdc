package com.tuya.smart.theme.config.exception

/**
 * description: 不支持的UI主题配置异常
 */
class UnsupportedConfigException(msg:String):Exception(msg) {
}
