/*
 * Wraps each ApiService endpoint in an asynchronous call that reports back through an
 * ApiResponseHandler. Every endpoint method gets the shared service from ApiManager, builds the
 * Retrofit Call from the caller's arguments, enqueues it and sends both Retrofit callbacks to two
 * private helpers. Transport failures go to handleFailure, and any received HTTP response goes to
 * handleResponse, which unwraps the ApiResponse envelope. ApiManager's Retrofit posts callbacks to
 * the main looper, so the handler methods run on the Android main thread. The methods return at
 * once and keep no per-request state, so several requests can be in flight together.
 */
package com.zalneren.app.net;

import com.zalneren.app.bean.AccountFindBean;
import com.zalneren.app.bean.LoginBean;
import com.zalneren.app.bean.LookPlayBean;
import com.zalneren.app.bean.ShortPlayBean;
import com.zalneren.app.bean.TransferWayBean;
import com.zalneren.app.bean.UpdateBean;
import com.zalneren.app.bean.WithDrawalHistoryBean;
import com.zalneren.app.bean.WithdrawalBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiFun {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final ApiFun instance = new ApiFun();

    private boolean isLogin = false;

    /**
     * Private so that getInstance is the only way to obtain the shared object.
     */
    private ApiFun() {
    }

    public static ApiFun getInstance() {
        return instance;
    }

    /**
     * Turns a Throwable from Retrofit's onFailure into a single message. If the Throwable has no
     * message, string concatenation produces the text Request failed: null.
     */
    private <T> void handleFailure(Throwable t, ApiResponseHandler<T> handler) {
        handler.onFailure("Request failed: " + t.getMessage());
    }

    /**
     * Maps a received HTTP response to exactly one handler call. A 2xx status with envelope code
     * 100 calls onSuccess. A 2xx status with any other envelope code, or with no body, calls
     * onError. A non-2xx status calls onError with the HTTP status.
     */
    private <T> void handleResponse(Response<ApiResponse<T>> response, ApiResponseHandler<T> handler) {
        // isSuccessful is true for statuses 200 to 299, so a 204 reply with no body reaches the
        // null-body branch below.
        if (response.isSuccessful()) {
            ApiResponse<T> apiResponse = response.body();
            // Handle successful response
            if (apiResponse != null) {
                // Only envelope code 100 counts as success. For example, HTTP 200 with code 100
                // passes getData() straight to onSuccess with no null check, so a success that has
                // no data arrives as null.
                if (apiResponse.getCode() == 100) {
                    T data = apiResponse.getData();
                    handler.onSuccess(data);
                } else {
                    // Handle API error
                    String message = apiResponse.getMessage();
                    // For example, HTTP 200 with envelope code 401 and message M calls
                    // onError(401, M). The server message is passed on as it is, even when it is
                    // null.
                    handler.onError(apiResponse.getCode(), message);
                }
            } else {
                // Handle null body
                handler.onError(response.code(), "Response body is null.");
            }
        } else {
            // Handle unsuccessful HTTP response (e.g., 4xx or 5xx errors)
            String errorMessage = "Request failed with HTTP error code " + response.code() + ": " + response.message();
            // For example, HTTP 500 with reason Internal Server Error gives onError(500, "Request
            // failed with HTTP error code 500: Internal Server Error"). The error body is not
            // read.
            handler.onError(response.code(), errorMessage);
        }
    }

    /**
     * Sends no arguments, and the account records arrive as the list passed to onSuccess. Calling
     * ApiManager.getInstance() here builds the HTTP client if no earlier request has built it.
     */
    public void accountFind(final ApiResponseHandler<List<AccountFindBean>> handler) {
        Call<ApiResponse<List<AccountFindBean>>> call = ApiManager.getInstance().getApiService().accountFind();
        // enqueue returns immediately. Retrofit later calls one of the two overrides, and each
        // forwards to the shared helpers, so every endpoint method reports results the same way.
        call.enqueue(new Callback<ApiResponse<List<AccountFindBean>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<AccountFindBean>>> call, Response<ApiResponse<List<AccountFindBean>>> response) {
                handleResponse(response, handler);
            }

            @Override
            public void onFailure(Call<ApiResponse<List<AccountFindBean>>> call, Throwable t) {
                handleFailure(t, handler);
            }
        });
    }

    /**
     * The params map becomes the JSON body of a POST. The result is typed Object, so onSuccess
     * receives whatever generic value Gson built for the data field, such as maps, lists, strings
     * or numbers.
     */
    public void addShortPlayCollect(Map<String, Object> params, final ApiResponseHandler<Object> handler) {
        Call<ApiResponse<Object>> call = ApiManager.getInstance().getApiService().addShortPlayCollect(params);
        call.enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                handleResponse(response, handler);
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                handleFailure(t, handler);
            }
        });
    }

    /**
     * Sends params as a POST body. With an Object result type, callers learn of success from
     * onSuccess firing, not from a typed bean.
     */
    public void addUserFeedBack(Map<String, Object> params, final ApiResponseHandler<Object> handler) {
        Call<ApiResponse<Object>> call = ApiManager.getInstance().getApiService().addUserFeedBack(params);
        call.enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                handleResponse(response, handler);
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                handleFailure(t, handler);
            }
        });
    }

    /**
     * Posts the params map and hands the LookPlayBean parsed from the envelope's data to
     * onSuccess.
     */
    public void addUserLookPlayLog(Map<String, Object> params, final ApiResponseHandler<LookPlayBean> handler) {
        Call<ApiResponse<LookPlayBean>> call = ApiManager.getInstance().getApiService().addUserLookPlayLog(params);
        call.enqueue(new Callback<ApiResponse<LookPlayBean>>() {
            @Override
            public void onResponse(Call<ApiResponse<LookPlayBean>> call, Response<ApiResponse<LookPlayBean>> response) {
                handleResponse(response, handler);
            }

            @Override
            public void onFailure(Call<ApiResponse<LookPlayBean>> call, Throwable t) {
                handleFailure(t, handler);
            }
        });
    }

    /**
     * Unlike the POST methods, this params map is encoded as URL query parameters, because
     * ApiService declares bindZfb as a GET with QueryMap.
     */
    public void bindZfb(Map<String, Object> params, final ApiResponseHandler<Object> handler) {
        Call<ApiResponse<Object>> call = ApiManager.getInstance().getApiService().bindZfb(params);
        call.enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                handleResponse(response, handler);
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                handleFailure(t, handler);
            }
        });
    }

    /**
     * Params also travel as query parameters. The result is untyped, so callers must inspect the
     * Gson value themselves.
     */
    public void getConFigByTypeList(Map<String, Object> params, final ApiResponseHandler<Object> handler) {
        Call<ApiResponse<Object>> call = ApiManager.getInstance().getApiService().getConFigByTypeList(params);
        call.enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                handleResponse(response, handler);
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                handleFailure(t, handler);
            }
        });
    }

    /**
     * Sends no arguments, and the UpdateBean comes back as the onSuccess data.
     */
    public void getForcePackage(final ApiResponseHandler<UpdateBean> handler) {
        Call<ApiResponse<UpdateBean>> call = ApiManager.getInstance().getApiService().getForcePackage();
        call.enqueue(new Callback<ApiResponse<UpdateBean>>() {
            @Override
            public void onResponse(Call<ApiResponse<UpdateBean>> call, Response<ApiResponse<UpdateBean>> response) {
                handleResponse(response, handler);
            }

            @Override
            public void onFailure(Call<ApiResponse<UpdateBean>> call, Throwable t) {
                handleFailure(t, handler);
            }
        });
    }

    /**
     * Returns a list of WithdrawalBean items. An empty list is still a success and is passed
     * through unchanged.
     */
    public void getNoviceTask(final ApiResponseHandler<List<WithdrawalBean>> handler) {
        Call<ApiResponse<List<WithdrawalBean>>> call = ApiManager.getInstance().getApiService().getNoviceTask();
        call.enqueue(new Callback<ApiResponse<List<WithdrawalBean>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<WithdrawalBean>>> call, Response<ApiResponse<List<WithdrawalBean>>> response) {
                handleResponse(response, handler);
            }

            @Override
            public void onFailure(Call<ApiResponse<List<WithdrawalBean>>> call, Throwable t) {
                handleFailure(t, handler);
            }
        });
    }

    /**
     * Takes no arguments and returns an untyped result, like getConFigByTypeList but without a
     * query map.
     */
    public void getTransferList(final ApiResponseHandler<Object> handler) {
        Call<ApiResponse<Object>> call = ApiManager.getInstance().getApiService().getTransferList();
        call.enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                handleResponse(response, handler);
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                handleFailure(t, handler);
            }
        });
    }

    /**
     * Sends no arguments. The TransferWayBean parsed from data goes to onSuccess.
     */
    public void getTransferWay(final ApiResponseHandler<TransferWayBean> handler) {
        Call<ApiResponse<TransferWayBean>> call = ApiManager.getInstance().getApiService().getTransferWay();
        call.enqueue(new Callback<ApiResponse<TransferWayBean>>() {
            @Override
            public void onResponse(Call<ApiResponse<TransferWayBean>> call, Response<ApiResponse<TransferWayBean>> response) {
                handleResponse(response, handler);
            }

            @Override
            public void onFailure(Call<ApiResponse<TransferWayBean>> call, Throwable t) {
                handleFailure(t, handler);
            }
        });
    }

    /**
     * Shares the LoginBean result type with login, so one handler type can process both. Nothing
     * is sent beyond the headers that ApiManager's interceptor adds.
     */
    public void getUserInfo(final ApiResponseHandler<LoginBean> handler) {
        Call<ApiResponse<LoginBean>> call = ApiManager.getInstance().getApiService().getUserInfo();
        call.enqueue(new Callback<ApiResponse<LoginBean>>() {
            @Override
            public void onResponse(Call<ApiResponse<LoginBean>> call, Response<ApiResponse<LoginBean>> response) {
                handleResponse(response, handler);
            }

            @Override
            public void onFailure(Call<ApiResponse<LoginBean>> call, Throwable t) {
                handleFailure(t, handler);
            }
        });
    }

    /**
     * The collection list arrives as onSuccess data. An empty list counts as success.
     */
    public void listShortPlayCollect(final ApiResponseHandler<List<ShortPlayBean>> handler) {
        Call<ApiResponse<List<ShortPlayBean>>> call = ApiManager.getInstance().getApiService().listShortPlayCollect();
        call.enqueue(new Callback<ApiResponse<List<ShortPlayBean>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<ShortPlayBean>>> call, Response<ApiResponse<List<ShortPlayBean>>> response) {
                handleResponse(response, handler);
            }

            @Override
            public void onFailure(Call<ApiResponse<List<ShortPlayBean>>> call, Throwable t) {
                handleFailure(t, handler);
            }
        });
    }

    /**
     * Returns the withdrawal history as a list of WithDrawalHistoryBean items taken directly from
     * the envelope.
     */
    public void listTransferOrder(final ApiResponseHandler<List<WithDrawalHistoryBean>> handler) {
        Call<ApiResponse<List<WithDrawalHistoryBean>>> call = ApiManager.getInstance().getApiService().listTransferOrder();
        call.enqueue(new Callback<ApiResponse<List<WithDrawalHistoryBean>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<WithDrawalHistoryBean>>> call, Response<ApiResponse<List<WithDrawalHistoryBean>>> response) {
                handleResponse(response, handler);
            }

            @Override
            public void onFailure(Call<ApiResponse<List<WithDrawalHistoryBean>>> call, Throwable t) {
                handleFailure(t, handler);
            }
        });
    }

    /**
     * Posts the params map as the login body. The returned LoginBean is only handed to onSuccess;
     * nothing here stores it or changes any field of this class.
     */
    public void login(Map<String, Object> params, final ApiResponseHandler<LoginBean> handler) {
        Call<ApiResponse<LoginBean>> call = ApiManager.getInstance().getApiService().login(params);
        call.enqueue(new Callback<ApiResponse<LoginBean>>() {
            @Override
            public void onResponse(Call<ApiResponse<LoginBean>> call, Response<ApiResponse<LoginBean>> response) {
                handleResponse(response, handler);
            }

            @Override
            public void onFailure(Call<ApiResponse<LoginBean>> call, Throwable t) {
                handleFailure(t, handler);
            }
        });
    }

    /**
     * Takes a single id instead of a map, sent as the playId query parameter of a GET. Retrofit
     * leaves a null playId out of the URL.
     */
    public void removeShortPlayCollect(String playId, final ApiResponseHandler<Object> handler) {
        Call<ApiResponse<Object>> call = ApiManager.getInstance().getApiService().removeShortPlayCollect(playId);
        call.enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                handleResponse(response, handler);
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                handleFailure(t, handler);
            }
        });
    }

    /**
     * Posts the params map and returns a single ShortPlayBean as onSuccess data.
     */
    public void shortPlay(Map<String, Object> params, final ApiResponseHandler<ShortPlayBean> handler) {
        Call<ApiResponse<ShortPlayBean>> call = ApiManager.getInstance().getApiService().shortPlay(params);
        call.enqueue(new Callback<ApiResponse<ShortPlayBean>>() {
            @Override
            public void onResponse(Call<ApiResponse<ShortPlayBean>> call, Response<ApiResponse<ShortPlayBean>> response) {
                handleResponse(response, handler);
            }

            @Override
            public void onFailure(Call<ApiResponse<ShortPlayBean>> call, Throwable t) {
                handleFailure(t, handler);
            }
        });
    }

    /**
     * The result is the list of integers read directly from the envelope's data field.
     */
    public void shortPlayUnlock(Map<String, Object> params, final ApiResponseHandler<List<Integer>> handler) {
        Call<ApiResponse<List<Integer>>> call = ApiManager.getInstance().getApiService().shortPlayUnlock(params);
        call.enqueue(new Callback<ApiResponse<List<Integer>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<Integer>>> call, Response<ApiResponse<List<Integer>>> response) {
                handleResponse(response, handler);
            }

            @Override
            public void onFailure(Call<ApiResponse<List<Integer>>> call, Throwable t) {
                handleFailure(t, handler);
            }
        });
    }

    /**
     * Posts params as the order body. The result is untyped, so onSuccess firing is the signal
     * that the server accepted the order.
     */
    public void taskTransferOrder(Map<String, Object> params, final ApiResponseHandler<Object> handler) {
        Call<ApiResponse<Object>> call = ApiManager.getInstance().getApiService().taskTransferOrder(params);
        call.enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                handleResponse(response, handler);
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                handleFailure(t, handler);
            }
        });
    }

}
