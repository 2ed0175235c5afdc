/*
 * Wraps a string Flow so that each collect call reads the source through a new
 * PhoneMaskMapCollector, which wraps the caller's collector.
 */
package com.selsarix.link.module.account.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 流包装类，收集时把原始流的数据交给 PhoneMaskMapCollector 处理后再转发
 *
 * @property source 原始数据源流对象，用于获取需要处理的原始字符串数据
 */
class FlowWrapper(private val source: Flow<String>) : Flow<String> {

    override suspend fun collect(data: FlowCollector<String>) =
        source.collect(PhoneMaskMapCollector(data))

}
