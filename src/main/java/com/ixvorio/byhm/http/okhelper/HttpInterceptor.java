/*
 * OkHttp interceptor that forwards each request down the chain unchanged and returns the response
 * as it was received.
 */
package com.ixvorio.byhm.http.okhelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpInterceptor implements Interceptor{
    @Override
    public Response intercept(Chain chain) throws IOException {
        StringBuffer buffer = new StringBuffer();
        long t1=System.nanoTime();
        Request request=chain.request();
        // proceed runs the later interceptors and the network call; its IOException propagates to
        // the caller.
        Response response = chain.proceed(request);

        long t2=System.nanoTime();
        response.headers();
        return response;
    }
}
