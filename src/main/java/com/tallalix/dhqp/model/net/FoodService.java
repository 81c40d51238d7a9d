package com.tallalix.dhqp.model.net;

import com.tallalix.dhqp.model.entity.ResultEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Paths below are relative, so each method resolves against the base URL of the Retrofit instance
 * that creates this service.
 */
public interface FoodService {
    /**
     *
     * @param cid       分类id
     * @param pn        当前页码
     * @param rn        每页数量
     */
    @GET("index")
    Observable<ResultEntity> getData(@Query("cid") Integer cid, @Query("pn") Integer pn, @Query("rn") Integer rn);
    @GET("category")
    Observable<ResultEntity> getCategory();

    /**
     *
     * @param menu  搜索的名称，比如：西红柿
     * @param pn    当前页码
     * @param rn    每页数量
     */
    @GET("query.php")
    Observable<ResultEntity> searchData(@Query("menu") String menu, @Query("pn") Integer pn, @Query("rn") Integer rn);

    /**
     * This path segment is sent exactly as written and takes no query parameters.
     */
    @GET("5509a785b3db4052b319b4e6df8f47fc")
    Observable<ResultEntity> getSwitch();

    /**
     * A null id makes Retrofit leave the id parameter out of the request.
     */
    @GET("queryid")
    Observable<ResultEntity> getFoodById(@Query("id") Integer id);

    /**
     *
     * @param subject   科目id，比如科目1
     * @param model     车辆类型，比如c1
     * @param testType  测试类型，比如 rand
     */
    @GET("query")
    Observable<ResultEntity>  getCardData(@Query("subject")Integer subject, @Query("model")String model,
                                          @Query("testType")String testType);
}
