/*
 * Builds one Retrofit WebInterface for the app's HTTP calls against baseURL and keeps it in the
 * static webInterface field. getWebClient creates it the first time it is called, using the
 * OkHttpClient from provideOkHttpClient and a Gson JSON converter. Every later call returns that
 * same instance.
 */
package mitavel.doit_sundarbazar_lumjung.RetroFitHelper;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WebClient {
    public static String baseURL = "http://municipality.example/";

    public static WebInterface webInterface;

    public static WebInterface getWebClient() {
        // Once webInterface exists, later changes to baseURL have no effect, because the cached
        // instance keeps the URL it was built with.
        if (webInterface == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseURL)
                    .client(provideOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            webInterface = retrofit.create(WebInterface.class);
        }
        return webInterface;
    }

    public static OkHttpClient provideOkHttpClient() {


        OkHttpClient okHttpClient = new OkHttpClient.Builder()

                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();

                        // The request is rebuilt with its own method and body, so it goes on to
                        // the server unchanged.
                        Request.Builder requestBuilder = original.newBuilder()
                                .method(original.method(), original.body());

                        Request request = requestBuilder.build();
                        return chain.proceed(request);
                    }
                })
                .connectTimeout(1, TimeUnit.MINUTES)
                .addNetworkInterceptor(new StethoInterceptor())
                .build();
        return okHttpClient;
    }

}
