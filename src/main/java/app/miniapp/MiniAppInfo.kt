/*
 * Process-wide holder for the current mini app's code, version and extra params. getExtParamsJson
 * returns an empty string when no params are set.
 */
package app.miniapp

import com.alibaba.fastjson.JSON

object MiniAppInfo {
    var miniAppCode = ""
    var miniAppVersion = ""
    var extParams: ExtParams? = null

    fun getExtParamsJson():String{
        if (extParams != null){
            return JSON.toJSONString(extParams)
        }
        return ""
    }

    fun reset(){
        miniAppCode = ""
        miniAppVersion = ""
        extParams = null
    }

}
