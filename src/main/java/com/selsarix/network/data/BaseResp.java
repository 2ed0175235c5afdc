/*
 * Generic response envelope with a status code, a message and a payload of type T, plus a helper
 * that builds its reflective type.
 */
package com.selsarix.network.data;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class BaseResp<T> {
    public int code;
    public String msg;
    public T data;

    public int ret;

    /**
     * For example, getType(UpgradeData.class) yields the Type of BaseResp<UpgradeData>, so Gson
     * can fill data with the right class.
     */
    public static <K> Type getType(Class<K> dataClass) {
        TypeToken<?> tt = TypeToken.getParameterized(BaseResp.class, dataClass);
        return tt.getType();
    }

    @Override
    public String toString() {
        return "BaseResp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

}
