/*
 * Builds the Retrofit client used for API calls: Gson conversion, the configured base URL and a
 * 120-second timeout for connecting, reading and writing.
 */
package all.black.dating.api;

import all.black.dating.config.ApiConfig;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Each getClient call replaces this with a newly built instance; it is never reused.
     */
    private static Retrofit retrofitInstance;

    public static Retrofit getClient() {


        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();

        // retryOnConnectionFailure(false) makes a failed connection surface immediately as a call
        // failure.
        OkHttpClient mOkHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();

        retrofitInstance = new Retrofit.Builder()
                .baseUrl(ApiConfig.baseUrl)
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        return retrofitInstance;
    }
}
