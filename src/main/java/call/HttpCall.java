package call;

import retrofit2.Call;

/**
 * A Retrofit call for a streamed download (HomeApi.download).
 */
public interface HttpCall<T> extends Call<T> {
}
