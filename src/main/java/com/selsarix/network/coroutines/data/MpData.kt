/*
 * Describes one entry parsed by Gson, with every property mapped from an mp_ or dev_ prefixed JSON
 * key. Serializable lets it pass through Java serialization.
 */
package com.selsarix.network.coroutines.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MpData(
    @SerializedName("mp_id")
    val id: Long,
    @SerializedName("mp_code")
    val code: String,
    @SerializedName("mp_name")
    val name: String,
    @SerializedName("mp_alias")
    val alias: String,
    @SerializedName("mp_logo")
    val logo: String,
    @SerializedName("mp_intro") 
    val intro: String,
    @SerializedName("mp_version")
    val version: String,
    @SerializedName("mp_bundle")
    val bundle: String,
    @SerializedName("dev_name")
    val devName: String,
    @SerializedName("dev_type")
    val devType: String
): Serializable {
    /**
     * Prints only id, code, name, bundle and version, omitting alias, logo, intro and developer
     * fields.
     */
    override fun toString(): String {
        return "MpData(id=$id, code='$code', name='$name', bundle='$bundle',version='${version}')"
    }
}
