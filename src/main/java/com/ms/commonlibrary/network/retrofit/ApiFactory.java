/*
 * Builds one shared Retrofit instance on an OkHttp client that caches responses on disk, rewrites
 * cache headers and adds signed headers. init must run before the first retrofit() call, because
 * it sets both the cache and the Context that the offline check uses. Requests pass through
 * optional debug logging, then an online/offline cache switch, then AddHeadersInterceptor.
 * Responses fetched from the network get a 10-second max-age.
 */
package com.ms.commonlibrary.network.retrofit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.ms.commonlibrary.BaseApp;
import com.ms.commonlibrary.base.ApiConfig;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory {

    private final static int DEFAULT_TIMEOUT = 30;
    private final static int READ_TIMEOUT = 30;
    private final static int WRITE_TIMEOUT = 30;
    /**
     * Built on the first retrofit() call and returned unchanged afterwards, so later calls to init
     * or changes to the debug flag do not affect it.
     */
    public static Retrofit mRetrofit = null;
    private static File cacheDirectory = null;
    private static Cache cache = null;

    @SuppressLint("StaticFieldLeak")
    private static Context mContext = null;
    public static void init(Context context) {
        mContext = context;
        cacheDirectory = new File(mContext.getApplicationContext().getCacheDir()
                .getAbsolutePath(), "MyCache");
        // The disk cache holds 10 * 1024 * 1024 = 10,485,760 bytes under the MyCache folder inside
        // the app's cache directory.
        cache = new Cache(cacheDirectory, 10 * 1024 * 1024);
    }

    public static Retrofit retrofit() {
        if (mRetrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (BaseApp.isDebug()) {
                HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;

                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {

                    @Override
                    public void log(String message) {
                        Log.i("Http请求参数：", message);
                    }
                });
                interceptor.setLevel(level);
                // Logging is added first, so as the outermost application interceptor it logs
                // requests before the cache control and signed headers below are applied.
                builder.addInterceptor(interceptor);
            }
            //设置 请求的缓存的大小跟位置
            builder.cache(cache);
            // Connect, read and write each time out after 30 seconds.
            builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
            builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
            builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
            builder.retryOnConnectionFailure(true);

            builder.addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Response response = chain.proceed(chain.request());
                    CacheControl.Builder b = new CacheControl.Builder();
                    b.maxAge(10, TimeUnit.SECONDS);
                    CacheControl cc = b.build();
                    Response.Builder newBuilder = response.newBuilder();
                    newBuilder.removeHeader("Pragma");
                    newBuilder.removeHeader("Cache-Control");
                    newBuilder.header("Cache-Control", cc.toString());
                    return newBuilder.build();

                }
            });
            //添加应用拦截器
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    request.newBuilder();
                    // With no active network, the request asks for cached data only and accepts
                    // entries up to 60*60*24*28 = 2,419,200 seconds stale. If there is no cached
                    // entry, OkHttp answers with a 504.
                    if (!ApiFactory.isNetworkConnected(mContext)) {
                        CacheControl.Builder b = new CacheControl.Builder();
                        b.onlyIfCached();
                        b.maxStale(60 * 60 * 24 * 28, TimeUnit.SECONDS);
                        CacheControl cc = b.build();
                        Request.Builder builder = request.newBuilder();
                        builder.cacheControl(cc);
                        return chain.proceed(builder.build());
                    } else {
                        Request.Builder bu = request.newBuilder();
                        // When online, FORCE_NETWORK skips reading from the cache, but the
                        // rewritten max-age still lets the response be stored for later offline
                        // use.
                        bu.cacheControl(CacheControl.FORCE_NETWORK);
                        return chain.proceed(bu.build());
                    }
                }
            });

            // This is the innermost application interceptor, so its token, sn and device headers
            // are added after the cache-control choice and are not shown by the logging
            // interceptor.
            builder.addInterceptor(new AddHeadersInterceptor());
            OkHttpClient client = builder.build();
            // The base URL is read from ApiConfig once, at build time. Gson converts the bodies,
            // and the RxJava2 adapter lets service methods return types that an ApiCallBack can
            // observe.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(ApiConfig.getBaseUrlWithApi())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        }
        return mRetrofit;

    }

    /**
     * 检测网络是否可用
     *
     * @param context context
     * @return 布尔值
     */
    private static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline; otherwise the result is whether that network
        // reports itself connected.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null) {
            return netInfo.isConnected();
        }
        return false;
    }
}
