package com.valrezo.dqk.fragmentation.router;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @功能：使用路由分发，设置拦截，回调需在拦截里自行实现，如果使用系统默认的路由，不用设置此注解。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Router {

    //是否需要拦截，默认拦截，需要在router的类上标注
    boolean intercepter() default true;

    //是否基础Activity需要拦截(例如登录页面)
    boolean isSpecial() default false;
}
