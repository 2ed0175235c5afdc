/*
 * Retrofit call-adapter factory that makes service methods block: each Call runs on the caller's
 * thread, its body is returned directly, and any failure is rethrown as ApiException.
 */
package app.network2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class SyncCallAdapterFactory extends CallAdapter.Factory {

	public static synchronized CallAdapter.Factory getInstance() {
		if (instance == null) {
			instance = new SyncCallAdapterFactory();
		}
		return instance;
	}

	@Override
	public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
		// Accepts every return type, so all methods of a service built with this factory become
		// synchronous.
		return new SyncCallAdapter(type);
	}

	public static class SyncCallAdapter implements CallAdapter {

		public Type type;

		public SyncCallAdapter(Type type) {this.type = type;}

		@Override
		public Object adapt(Call call) {
			try {
				// A non-2xx response does not throw here; body() is then null and null is
				// returned.
				return call.execute().body();
			} catch (Exception e) {
				throw new ApiException(e);
			}
		}

		@Override
		public Type responseType() {
			return type;
		}
	}

	public static SyncCallAdapterFactory instance;
}
