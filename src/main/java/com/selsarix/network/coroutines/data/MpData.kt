package com.selsarix.network.coroutines.data

import vk.c_2
import java.io.Serializable

/**
 * Every field is non-null, including logo, intro and alias.
 */
data class MpData(
    @c_2("mp_id")
    val id: Long,
    @c_2("mp_code")
    val code: String,
    @c_2("mp_name")
    val name: String,
    @c_2("mp_alias")
    val alias: String,
    @c_2("mp_logo")
    val logo: String,
    @c_2("mp_intro") 
    val intro: String,
    @c_2("mp_version")
    val version: String,
    @c_2("mp_bundle")
    val bundle: String,
    @c_2("dev_name")
    val devName: String,
    @c_2("dev_type")
    val devType: String
): Serializable {
    /**
     * Only id, code, name, bundle and version are printed. Alias, logo, intro and developer fields
     * are omitted.
     */
    override fun toString(): String {
        return "MpData(id=$id, code='$code', name='$name', bundle='$bundle',version='${version}')"
    }
}
