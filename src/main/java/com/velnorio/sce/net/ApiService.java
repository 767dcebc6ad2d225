/*
 * Retrofit API that POSTs to the home endpoint for wrapped HomeBean data.
 */
package com.velnorio.sce.net;

import com.velnorio.sce.bean.HomeBean;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface ApiService {
    @POST("main/index.html")
    Observable<HttpResponse<HomeBean>> home();
}
