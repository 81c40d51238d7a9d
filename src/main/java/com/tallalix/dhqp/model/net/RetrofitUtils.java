/*
 * Creates Retrofit clients whose calls return RxJava 2 Observables and whose JSON bodies are
 * decoded with Gson. Each getInstance call builds a new Retrofit bound to the given base URL, with
 * a fresh OkHttp client that has a 5-second connect timeout and a Logger interceptor. Callers then
 * take getRetrofit() to create service interfaces such as FoodService.
 */
package com.tallalix.dhqp.model.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {
    public static String BASE_URL = "http://v.juhe.cn/jztk/";
    public static String SWITCH_URL = "https://switch.example/web/user/getAppMsg/";
    public static String SWITCJ_51_URL = "http://config-host.example/api/";
    private final Retrofit retrofit;
    private static OkHttpClient getOkHttpClient(){
        return new OkHttpClient.Builder().connectTimeout(5000, TimeUnit.MILLISECONDS)
                .addInterceptor(new Logger()).build();
    }
    private static volatile RetrofitUtils instance;
    private RetrofitUtils(String baseUrl){
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Builds a new instance for the given base URL on every call.
     */
    public static RetrofitUtils getInstance(String url){
        // This overwrites the static field, so after calls with two different URLs it holds only
        // the second. Objects returned earlier keep working.
        instance = new RetrofitUtils(url);
        return instance;
    }
    public Retrofit getRetrofit(){
        return retrofit;
    }
}
