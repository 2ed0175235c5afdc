/*
 * Looks up QR code details from two server APIs, signing each request's parameters first. The two
 * public launchers start work on the shared background scope and return at once, so callers never
 * see a result. The code lookup signs with the QR credentials and only logs the reply. The URL
 * lookup signs a JSON copy of its parameters with the WX credentials and returns the server's
 * string.
 */
package qrcode

import android.util.Log
import app.httperror.createLocalHandler
import app.httperror.toJsonRequestBody
import app.support.Md5Utils
import api.ApiFactory
import config2.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import json.JsonParser
import java.util.Locale

object QRCodeUtil {

    const val TAG = "QRCodeUtil"
    /**
     * Uses the Default dispatcher and is never cancelled here, so launched lookups outlive their
     * callers.
     */
    val scope = CoroutineScope(Dispatchers.Default)

    fun getQRCodeInfoByCode(code: String) {
        scope.launch(createLocalHandler()) {
            getQRCodeInfoByCodeServer(code)
        }
    }

    fun getQRCodeInfoByUrl(qrUrl:String){
        scope.launch(createLocalHandler()) {
            fetchQRCodeInfoByUrl(qrUrl)
        }
    }


    private suspend fun getQRCodeInfoByCodeServer(code:String){
        val map = mapOf(
            "code" to code
        )
        val qrApi = ApiFactory.instance.createQrApi()
        val signParams = map.signQRCode()
        val qrInfoByCode = qrApi.getQrInfoByCode(signParams)
        Log.d(TAG, "getQRCodeInfoByCodeServer: $qrInfoByCode")
    }

    /**
     * The JSON string under "body" is covered by the signature but removed from the query map
     * after signing, while the request body carries the same map as JSON.
     */
    suspend fun fetchQRCodeInfoByUrl(qrUrl: String):String{
        val map = mapOf(
            "qrUrl" to qrUrl
        )
        val param =  mapOf(
            "body" to JsonParser().toJson(map)
        )

        val wxApi = ApiFactory.instance.createWxApi()
        return wxApi.getTempQrcodeInfo(param.signWXCode(), map.toJsonRequestBody())
    }

    /**
     * Signs a copy of the map and leaves the receiver unchanged; an existing "sign" key would be
     * included in the signed text.
     */
    private fun Map<String, Any>.signQRCode(accessId: String = AppConfig.getQRAccessId(), salt: String = AppConfig.getQRSalt()):Map<String,Any>{
        val encryptMap = mutableMapOf<String, Any>()
        encryptMap.putAll(this)
        encryptMap["accessid"] = accessId
        val encryptStr = StringBuilder()
        // 只能是 treeMap
        val sortedMap = encryptMap.toSortedMap()
        sortedMap.entries.forEach {
            entry ->
            encryptStr.append(entry.key)
            encryptStr.append("=")
            encryptStr.append(entry.value)
            // Keys are unique after sorting, so "&" separates entries and never trails; "accessid"
            // is always present, so last() cannot fail on an empty map.
            if(sortedMap.entries.last().key != entry.key){
                encryptStr.append("&")
            }
        }
        // The salt is appended with no separator before hashing, and the digest is lowercased.
        encryptStr.append(salt)
        Log.d(TAG, "sortedMap.entries.last().key: ${sortedMap.entries.last().key}")
        val sign = Md5Utils.md5(encryptStr.toString())
        encryptMap["sign"] = sign.lowercase(Locale.getDefault())
        if(encryptMap.containsKey("body")){
            encryptMap.remove("body")
        }
        return encryptMap
    }
    /**
     * Same steps as signQRCode with the WX access id and salt.
     */
    private fun Map<String, Any>.signWXCode(accessId: String = AppConfig.getWXAccessId(), salt: String = AppConfig.getWXSalt()):Map<String,Any>{
        val encryptMap = mutableMapOf<String, Any>()
        encryptMap.putAll(this)
        encryptMap["accessid"] = accessId
        val encryptStr = StringBuilder()
        // 只能是 treeMap
        val sortedMap = encryptMap.toSortedMap()
        sortedMap.entries.forEach {
            entry ->
            encryptStr.append(entry.key)
            encryptStr.append("=")
            encryptStr.append(entry.value)
            if(sortedMap.entries.last().key != entry.key){
                encryptStr.append("&")
            }
        }
        encryptStr.append(salt)
        Log.d(TAG, "sortedMap.entries.last().key: ${sortedMap.entries.last().key}")
        val sign = Md5Utils.md5(encryptStr.toString())
        encryptMap["sign"] = sign.lowercase(Locale.getDefault())
        if(encryptMap.containsKey("body")){
            encryptMap.remove("body")
        }
        return encryptMap
    }



}
