// Stand-in for the vendor theme kit's reflection helper (not served): reads a declared field of the
// object's class or of one of its superclasses; null when there is none.
package com.tuya.smart.theme.dynamic.resource.util

object ReflectionUtil {
    fun getFieldValue(target: Any?, fieldName: String): Any? {
        var type: Class<*>? = target?.javaClass
        while (type != null) {
            try {
                val field = type.getDeclaredField(fieldName)
                field.isAccessible = true
                return field.get(target)
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            }
        }
        return null
    }
}
