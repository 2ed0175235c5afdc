/*
 * Declares the device server's Retrofit endpoints, each tagged with a Domain-Name header set to
 * ApiConstants.deviceDomain. Query parameters are String maps. Write calls send a caller-built
 * RequestBody through @Body instead of form fields. Every result is a raw ResponseBody that the
 * caller must parse.
 */
package app.network.api;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface DeviceApi {
    /**
     * The RequestBody is sent as given, so the caller chooses its content and media type.
     */
    @POST("/device/delete-tv")
    @Headers("Domain-Name: " + ApiConstants.deviceDomain)
    Observable<ResponseBody> deleteTv(@QueryMap Map<String, String> query, @Body RequestBody body);

    /**
     * The Observable version; the request runs when it is subscribed.
     */
    @GET("/device/list")
    @Headers("Domain-Name: " + ApiConstants.deviceDomain)
    Observable<ResponseBody> listDevices(@QueryMap Map<String,String> query);

    /**
     * Same endpoint as listDevices, but declared to return ResponseBody directly rather than an
     * Observable.
     */
    @GET("/device/list")
    @Headers("Domain-Name: " + ApiConstants.deviceDomain)
    ResponseBody listDevicesSync(@QueryMap Map<String,String> query);


    // 更新设备信息
    @POST("/device/update_device_info")
    @Headers("Domain-Name: " + ApiConstants.deviceDomain)
    Observable<ResponseBody> updateDeviceInfo(@QueryMap Map<String, String> query, @Body RequestBody body);

    /**
     * Takes a query map plus a caller-built body, like deleteTv and registerDevice.
     */
    @Headers("Domain-Name: " + ApiConstants.deviceDomain)
    @POST("/device/push-tv-msg")
    Observable<ResponseBody> pushTvMsg(@QueryMap Map<String, String> query, @Body RequestBody body);

    @POST("/device/register")
    @Headers("Domain-Name: " + ApiConstants.deviceDomain)
    Observable<ResponseBody> registerDevice(@QueryMap Map<String, String> query, @Body RequestBody body);

    /**
     * Reports the device status; the body is not read.
     */
    @GET("/device/report_status")
    @Headers("Domain-Name: " + ApiConstants.deviceDomain)
    Observable<ResponseBody> reportStatus(@QueryMap Map<String, String> query);

    /**
     * A query-only GET; the caller reads the returned body itself.
     */
    @GET("/ota/upgrade/latest")
    @Headers("Domain-Name: " + ApiConstants.deviceDomain)
    Observable<ResponseBody> getLatestUpgrade(@QueryMap Map<String, String> query);
}
