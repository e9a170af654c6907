package com.cyvolio.common.net;

import com.cyvolio.common.net.interceptor.HeadersInterceptor;
import com.cyvolio.common.net.interceptor.HttpErrorInterceptor;
import com.cyvolio.common.net.interceptor.LocalServerInterceptor;
import com.cyvolio.library.net.interceptor.HttpLogInterceptor;
import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the HttpMethods classes. A service whose calls return
 * Observable&lt;Object&gt; hands each response over as its JSON text, which the callers read with
 * new JSONObject(o.toString()).
 */
public class ServiceGenerator {

    private static final Gson GSON = new Gson();

    private static OkHttpClient sClient;
    private static OkHttpClient sClientNoHeaders;

    public static <S> S createService(Class<S> serviceClass, String baseUrl) {
        return createService(serviceClass, baseUrl, true);
    }

    /**
     * @param addHeaders whether the requests carry the app's headers (token, user, device...)
     */
    public static <S> S createService(Class<S> serviceClass, String baseUrl, boolean addHeaders) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getClient(addHeaders))
                .addConverterFactory(new JsonTextConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }

    private static synchronized OkHttpClient getClient(boolean addHeaders) {
        if (addHeaders) {
            if (sClient == null) {
                sClient = newClientBuilder().addInterceptor(new HeadersInterceptor(null))
                        .addInterceptor(new HttpErrorInterceptor())
                        .addInterceptor(new HttpLogInterceptor()).build();
            }
            return sClient;
        }
        if (sClientNoHeaders == null) {
            sClientNoHeaders = newClientBuilder().addInterceptor(new HttpErrorInterceptor())
                    .addInterceptor(new HttpLogInterceptor()).build();
        }
        return sClientNoHeaders;
    }

    private static OkHttpClient.Builder newClientBuilder() {
        return new OkHttpClient.Builder()
                .addInterceptor(new LocalServerInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
    }

    /**
     * Requests run on the io scheduler, results arrive on the main thread.
     */
    public static <T> ObservableTransformer<T, T> uiScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Hands each response on as JSON text; a value that is not text yet is written out with Gson.
     */
    public static ObservableTransformer<Object, Object> toJsonText() {
        return upstream -> upstream.map(o -> o instanceof String ? o : GSON.toJson(o));
    }

    /**
     * Reads a body declared as Object or String as its plain text, so the JSON keeps its numbers
     * and nesting exactly as the server sent them.
     */
    private static class JsonTextConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type == Object.class || type == String.class) {
                return (Converter<ResponseBody, Object>) ResponseBody::string;
            }
            return null;
        }
    }
}
