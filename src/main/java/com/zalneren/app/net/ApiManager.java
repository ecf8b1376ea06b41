/*
 * Builds and holds the one Retrofit ApiService that ApiFun uses. The constructor sets up an OkHttp
 * client with body logging, a header interceptor and 60-second timeouts. It then creates a
 * Retrofit instance with a Gson converter whose callbacks are posted to the Android main thread.
 * getInstance creates this on its first call, and later calls reuse it, so all requests share one
 * client and one service.
 */
package com.zalneren.app.net;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.zalneren.app.BaseApplication;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import common.DeviceInfo;

import com.orhanobut.logger.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

public class ApiManager {
    /**
     * Read once at class load. The JVM system property api.url overrides the built-in default.
     */
    private static final String BASE_URL = System.getProperty("api.url", "https://api.shortvideo.example");

    private static final int TIMEOUT_SECONDS = 60;
    /**
     * Stays null until the first getInstance call.
     */
    private static ApiManager instance = null;

    private ApiService apiService;

    private ApiManager() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Logging is added before the header interceptor, so it records each request as Retrofit
        // built it, without the headers added below. BODY includes full bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .addInterceptor(getHeaderInterceptor())
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    private Interceptor getHeaderInterceptor() {
        return new Interceptor() {
            @NonNull
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                builder.addHeader("Content-Type", "text/plain;charset=UTF-8");
                Logger.i("Token--***");
                // Headers are read from DeviceInfo on every request, so a changed token takes
                // effect on the next call without rebuilding the client.
                builder.addHeader("Authorization", DeviceInfo.getToken());
                builder.addHeader("channle", DeviceInfo.getChannel(BaseApplication.getAppContext()));
                // Appending an empty string turns a null version name into the text null instead
                // of passing null.
                builder.addHeader("version", AppUtils.getAppVersionName() + "");

                return chain.proceed(builder.build());
            }
        };
    }

    public static ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
