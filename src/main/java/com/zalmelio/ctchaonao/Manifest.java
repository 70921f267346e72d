package com.zalmelio.ctchaonao;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    public static final class permission {
        /**
         * Permission name prefixed with the application id.
         */
        public static final String JPUSH_MESSAGE="com.zalmelio.ctchaonao.permission.JPUSH_MESSAGE";
    }
}
