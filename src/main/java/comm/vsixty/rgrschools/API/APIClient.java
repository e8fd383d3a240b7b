package comm.vsixty.rgrschools.API;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance for the school server. BASE_URL is a setting: it points at the
 * stand-in server on this machine by default, and tests point it at the one they start.
 */
public class APIClient {

    public static String BASE_URL = "http://localhost:8080/";

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        // Rebuilt whenever BASE_URL has been changed since the last call.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(BASE_URL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
